/*
 * Kotlin Function0 that, on each invoke, returns the permission state the camera fragment's static
 * getter reports for the held fragment.
 */
package photoresult;

import com.soldatro.soldatro.fragments.CameraFragment;

import kotlin.jvm.functions.Function0;

public final class CameraStateSupplier implements Function0 {

    public final CameraFragment fragment;

    public CameraStateSupplier(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return CameraFragment.getPermissionState(fragment);
    }
}
