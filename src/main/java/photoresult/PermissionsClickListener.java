/*
 * Click listener that forwards each click, with the clicked view, to the permissions fragment's
 * static click handler for the fragment it holds.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.PermissionsFragment;

public final class PermissionsClickListener implements View.OnClickListener {

    public final PermissionsFragment fragment;

    public PermissionsClickListener(PermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PermissionsFragment.onPermissionsClick(fragment, view);
    }
}
