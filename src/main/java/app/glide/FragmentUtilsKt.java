package app.glide;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import runtime.Checks;

public abstract class FragmentUtilsKt {
    // Removes a fragment already shown under the tag before showing the dialog.
    public static final void showDialogFragment(DialogFragment dialogFragment, FragmentManager fragmentManager, String tag) {
        Checks.checkParameter(dialogFragment, "<this>");
        Checks.checkParameter(fragmentManager, "fragmentManager");
        Checks.checkParameter(tag, "tag");
        // A null result means no fragment uses this tag, and the dialog is shown straight away.
        // Otherwise at most one fragment holds the tag when the dialog is shown.
        Fragment fragmentFindFragmentByTag = fragmentManager.findFragmentByTag(tag);
        if (fragmentFindFragmentByTag != null) {
            fragmentManager.p().m(fragmentFindFragmentByTag).g();
        }
        dialogFragment.j2(fragmentManager, tag);
    }
}
