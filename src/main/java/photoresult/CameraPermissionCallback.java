/*
 * Activity result callback that casts the delivered result to Boolean and hands it, with the held
 * fragment, to the camera fragment's static permission-result handler.
 */
package photoresult;

import androidx.activity.result.ActivityResultCallback;

import com.soldatro.soldatro.fragments.CameraFragment;

public final class CameraPermissionCallback implements ActivityResultCallback {

    public final CameraFragment fragment;

    public CameraPermissionCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        CameraFragment.onPermissionResult(fragment, (Boolean) object);
    }
}
