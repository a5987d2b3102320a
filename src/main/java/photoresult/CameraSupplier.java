/*
 * Kotlin Function0 that, on each invoke, returns the camera object the camera fragment's static
 * getter reports for the held fragment.
 */
package photoresult;

import com.soldatro.soldatro.fragments.CameraFragment;

import kotlin.jvm.functions.Function0;

public final class CameraSupplier implements Function0 {

    public final CameraFragment fragment;

    public CameraSupplier(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return CameraFragment.getCamera(fragment);
    }
}
