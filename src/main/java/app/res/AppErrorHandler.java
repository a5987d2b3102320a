package app.res;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.soldatro.soldatro.App;

public final class AppErrorHandler implements Function1 {
    public final Function2 onError;

    public AppErrorHandler(Function2 onError) {
        this.onError = onError;
    }

    /**
     * The argument must be a Throwable; it goes with the stored onError to reportDefaultsFailure.
     */
    @Override
    public final Object invoke(Object error) {
        return App.reportDefaultsFailure(this.onError, (Throwable) error);
    }
}
