/*
 * One-argument callback bound to a PhotoResultFragment. It casts its argument to AnalysisResult
 * and returns the result of PhotoResultFragment.onAnalysisResult for that fragment.
 */
package photoresult;

import kotlin.jvm.functions.Function1;
import app.selection.AnalysisResult;
import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultFunction implements Function1 {
    public final PhotoResultFragment fragment;

    public PhotoResultFunction(PhotoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object style) {
        // Any other argument type throws ClassCastException.
        return PhotoResultFragment.onAnalysisResult(this.fragment, (AnalysisResult) style);
    }
}
