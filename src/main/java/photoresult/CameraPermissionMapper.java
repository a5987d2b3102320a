/*
 * Kotlin Function1 that casts its argument to Boolean and returns whatever the camera fragment's
 * static permission mapper gives for the held fragment.
 */
package photoresult;

import com.soldatro.soldatro.fragments.CameraFragment;

import kotlin.jvm.functions.Function1;

public final class CameraPermissionMapper implements Function1 {

    public final CameraFragment fragment;

    public CameraPermissionMapper(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        return CameraFragment.mapPermission(fragment, (Boolean) object);
    }
}
