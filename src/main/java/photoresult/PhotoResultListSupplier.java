/*
 * Kotlin Function0 that, on each invoke, returns the photo list the photo result fragment's static
 * getter gives for the held fragment.
 */
package photoresult;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

import kotlin.jvm.functions.Function0;

public final class PhotoResultListSupplier implements Function0 {

    public final PhotoResultFragment fragment;

    public PhotoResultListSupplier(PhotoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return PhotoResultFragment.getPhotoList(fragment);
    }
}
