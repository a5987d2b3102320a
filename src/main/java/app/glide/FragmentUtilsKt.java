/*
 * Shows a dialog fragment under a tag after removing any fragment the manager already holds under
 * that tag.
 */
package app.glide;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentUtilsKt {
    // Removes a fragment already shown under the tag before showing the dialog.
    public static final void showDialogFragment(DialogFragment dialogFragment, FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(dialogFragment, "<this>");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Fragment shownFragment = fragmentManager.findFragmentByTag(tag);
        if (shownFragment != null) {
            // commit only schedules the removal. show commits its own transaction after this one,
            // and the manager runs them in commit order.
            fragmentManager.beginTransaction().remove(shownFragment).commit();
        }
        dialogFragment.show(fragmentManager, tag);
    }
}
