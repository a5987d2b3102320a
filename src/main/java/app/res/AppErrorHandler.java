package app.res;

import app.functions.BinaryFunction;
import app.functions.UnaryFunction;

import com.soldatro.soldatro.App;

public final class AppErrorHandler implements UnaryFunction {
    public final BinaryFunction onError;

    public AppErrorHandler(BinaryFunction onError) {
        this.onError = onError;
    }

    /**
     * The argument must be a Throwable; it goes with the stored onError to handleError.
     */
    @Override
    public final Object invoke(Object p1) {
        return App.handleError(this.onError, (Throwable) p1);
    }
}
