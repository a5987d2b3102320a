/*
 * Click listener that forwards every click, with the clicked view, to the camera fragment's static
 * capture handler for the fragment it holds.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.CameraFragment;

public final class CameraCaptureClickListener implements View.OnClickListener {

    public final CameraFragment fragment;

    public CameraCaptureClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment.onCaptureClick(fragment, view);
    }
}
