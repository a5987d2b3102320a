package app.res;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import com.soldatro.soldatro.App;

public final class FailureHandlerA implements UnaryFunction {
    public final BinaryFunction onError;

    public FailureHandlerA(BinaryFunction onError) {
        this.onError = onError;
    }

    /**
     * Needs a Throwable argument; it goes with the stored onError to App.handleFailure.
     */
    @Override
    public final Object invoke(Object p1) {
        return App.handleFailure(this.onError, (Throwable) p1);
    }
}
