/*
 * Function2 adapter that holds an App and passes each error and message pair to App.reportError.
 */
package app.res;

import kotlin.jvm.functions.Function2;

import com.soldatro.soldatro.App;

public final class AppErrorHandler2 implements Function2 {
    public final App app;

    public AppErrorHandler2(App app) {
        this.app = app;
    }

    @Override
    public final Object invoke(Object error, Object message) {
        // The first argument must be a Throwable and the second a String, and null passes both
        // casts.
        return App.reportError(this.app, (Throwable) error, (String) message);
    }
}
