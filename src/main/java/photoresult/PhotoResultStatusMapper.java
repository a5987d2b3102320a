/*
 * Kotlin Function1 that casts its argument to a collage Outcome and returns the page the photo
 * result fragment's static pageToRestore picks for it.
 */
package photoresult;

import app.collage.Outcome;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

import kotlin.jvm.functions.Function1;

public final class PhotoResultStatusMapper implements Function1 {

    public final PhotoResultFragment fragment;

    public PhotoResultStatusMapper(PhotoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object outcome) {
        return PhotoResultFragment.pageToRestore(fragment, (Outcome) outcome);
    }
}
