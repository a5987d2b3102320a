package app.res;

import app.functions.UnaryFunction;

import com.soldatro.soldatro.App;

import org.koin.core.KoinApplication;

public final class AppResultHandler implements UnaryFunction {
    public final App app;

    public AppResultHandler(App app) {
        this.app = app;
    }

    /**
     * Casts its argument to KoinApplication; any other type throws ClassCastException before
     * applySetup.
     */
    @Override
    public final Object invoke(Object p1) {
        return App.applySetup(this.app, (KoinApplication) p1);
    }
}
