/*
 * Runnable that holds only a preview view and, when run, passes it to the camera fragment's static
 * preview-restart routine.
 */
package photoresult;

import androidx.camera.view.PreviewView;

import com.soldatro.soldatro.fragments.CameraFragment;

public final class CameraPreviewRestartRunnable implements Runnable {

    public final PreviewView preview;

    public CameraPreviewRestartRunnable(PreviewView preview) {
        this.preview = preview;
    }

    @Override
    public final void run() {
        CameraFragment.restartPreview(preview);
    }
}
