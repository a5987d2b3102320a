package app.res;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import com.soldatro.soldatro.App;

public final class FailureHandlerC implements UnaryFunction {
    public final BinaryFunction onError;

    public FailureHandlerC(BinaryFunction onError) {
        this.onError = onError;
    }

    /**
     * The Throwable cast happens here; the stored onError and the error pass to forwardFailure.
     */
    @Override
    public final Object invoke(Object p1) {
        return App.forwardFailure(this.onError, (Throwable) p1);
    }
}
