package app.res;

import app.functions.UnaryFunction;

import com.soldatro.soldatro.App;

import setup.SetupScope;

public final class AppResultHandler implements UnaryFunction {
    public final App app;

    public AppResultHandler(App app) {
        this.app = app;
    }

    /**
     * Casts its argument to SetupScope; any other type throws ClassCastException before
     * applySetup.
     */
    @Override
    public final Object invoke(Object p1) {
        return App.applySetup(this.app, (SetupScope) p1);
    }
}
