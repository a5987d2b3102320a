package photoresult;

import kotlin.jvm.functions.Function0;
import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultSupplier implements Function0 {
    public final PhotoResultFragment fragment;

    public PhotoResultSupplier(PhotoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return PhotoResultFragment.provideValue(this.fragment);
    }
}
