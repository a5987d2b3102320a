package app.res;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import com.soldatro.soldatro.App;

public final class FailureHandlerB implements UnaryFunction {
    public final BinaryFunction onError;

    public FailureHandlerB(BinaryFunction onError) {
        this.onError = onError;
    }

    /**
     * Casts to Throwable, so non-Throwable input fails here rather than inside forwardError.
     */
    @Override
    public final Object invoke(Object p1) {
        return App.forwardError(this.onError, (Throwable) p1);
    }
}
