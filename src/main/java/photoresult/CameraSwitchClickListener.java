/*
 * Click listener that passes each click and its view to the camera fragment's static switch
 * handler, along with the fragment it holds.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.CameraFragment;

public final class CameraSwitchClickListener implements View.OnClickListener {

    public final CameraFragment fragment;

    public CameraSwitchClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment.onSwitchClick(fragment, view);
    }
}
