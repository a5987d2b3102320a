package app.res;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.soldatro.soldatro.App;

public final class FailureHandlerB implements Function1 {
    public final Function2 onError;

    public FailureHandlerB(Function2 onError) {
        this.onError = onError;
    }

    /**
     * Casts to Throwable, so non-Throwable input fails here rather than inside
     * reportActivationFailure.
     */
    @Override
    public final Object invoke(Object error) {
        return App.reportActivationFailure(this.onError, (Throwable) error);
    }
}
