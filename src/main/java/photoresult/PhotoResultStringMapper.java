/*
 * Stateless Kotlin Function1 that casts its argument to String and returns the fragment's static
 * mimeTypeOf result.
 */
package photoresult;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

import kotlin.jvm.functions.Function1;

public final class PhotoResultStringMapper implements Function1 {

    @Override
    public final Object invoke(Object object) {
        return PhotoResultFragment.mimeTypeOf((String) object);
    }
}
