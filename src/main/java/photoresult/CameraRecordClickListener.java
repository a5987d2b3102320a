/*
 * Click listener that passes each click and its view to the camera fragment's static record
 * handler, along with the fragment it holds.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.CameraFragment;

public final class CameraRecordClickListener implements View.OnClickListener {

    public final CameraFragment fragment;

    public CameraRecordClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment.onRecordClick(fragment, view);
    }
}
