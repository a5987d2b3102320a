/*
 * Activity result callback that casts the delivered result to a Uri and hands it, with the held
 * fragment, to the camera fragment's static URI handler.
 */
package photoresult;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.soldatro.soldatro.fragments.CameraFragment;

public final class CameraUriCallback implements ActivityResultCallback {

    public final CameraFragment fragment;

    public CameraUriCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        CameraFragment.onUriResult(fragment, (Uri) object);
    }
}
