/*
 * Kotlin Function1 bound to the photo result fragment and one result holder, returning what the
 * fragment's static holder mapper gives for each analysis result.
 */
package photoresult;

import app.selection.AnalysisResult;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

import kotlin.jvm.functions.Function1;

public final class PhotoResultHolderMapper implements Function1 {

    public final PhotoResultFragment fragment;

    public final PhotoResultFragment.ResultHolder holder;

    public PhotoResultHolderMapper(PhotoResultFragment fragment, PhotoResultFragment.ResultHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is cast to AnalysisResult, so any other input type throws
        // ClassCastException.
        return PhotoResultFragment.mapHolder(fragment, holder, (AnalysisResult) object);
    }
}
