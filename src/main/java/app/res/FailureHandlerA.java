package app.res;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.soldatro.soldatro.App;

public final class FailureHandlerA implements Function1 {
    public final Function2 onError;

    public FailureHandlerA(Function2 onError) {
        this.onError = onError;
    }

    /**
     * Needs a Throwable argument; it goes with the stored onError to App.reportFetchFailure.
     */
    @Override
    public final Object invoke(Object error) {
        return App.reportFetchFailure(this.onError, (Throwable) error);
    }
}
