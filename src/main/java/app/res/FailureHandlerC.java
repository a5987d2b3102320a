package app.res;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.soldatro.soldatro.App;

public final class FailureHandlerC implements Function1 {
    public final Function2 onError;

    public FailureHandlerC(Function2 onError) {
        this.onError = onError;
    }

    /**
     * The Throwable cast happens here; the stored onError and the error pass to reportRetryFailure.
     */
    @Override
    public final Object invoke(Object error) {
        return App.reportRetryFailure(this.onError, (Throwable) error);
    }
}
