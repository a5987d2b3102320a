/*
 * Two-argument callback bound to a PhotoResultFragment. Each invoke casts its arguments to an
 * Integer position and a Boolean flag and forwards them to PhotoResultFragment.onPositionChanged.
 */
package photoresult;

import kotlin.jvm.functions.Function2;
import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultBiFunction implements Function2 {
    public final PhotoResultFragment fragment;

    public PhotoResultBiFunction(PhotoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object position, Object fromUser) {
        // An argument of any other type fails here with ClassCastException.
        return PhotoResultFragment.onPositionChanged(this.fragment, (Integer) position, (Boolean) fromUser);
    }
}
