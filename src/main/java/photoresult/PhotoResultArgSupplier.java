/*
 * Zero-argument callback that captures a PhotoResultFragment holder and fragment. When invoked, it
 * returns whatever PhotoResultFragment.providePagerAdapter builds from that pair, which is fixed
 * at construction.
 */
package photoresult;

import kotlin.jvm.functions.Function0;
import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultArgSupplier implements Function0 {
    public final PhotoResultFragment.Holder holder;
    public final PhotoResultFragment fragment;

    public PhotoResultArgSupplier(PhotoResultFragment.Holder holder, PhotoResultFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return PhotoResultFragment.providePagerAdapter(this.holder, this.fragment);
    }
}
