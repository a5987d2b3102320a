/*
 * Runnable that holds only a preview view and, when run, passes it to the camera fragment's static
 * apply-preview routine.
 */
package photoresult;

import androidx.camera.view.PreviewView;

import com.soldatro.soldatro.fragments.CameraFragment;

public final class CameraPreviewRunnable implements Runnable {

    public final PreviewView preview;

    public CameraPreviewRunnable(PreviewView preview) {
        this.preview = preview;
    }

    @Override
    public final void run() {
       CameraFragment.applyPreview(preview);
    }
}
