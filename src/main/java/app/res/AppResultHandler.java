package app.res;

import kotlin.jvm.functions.Function1;

import com.soldatro.soldatro.App;

import org.koin.core.KoinApplication;

public final class AppResultHandler implements Function1 {
    public final App app;

    public AppResultHandler(App app) {
        this.app = app;
    }

    /**
     * Casts its argument to KoinApplication; any other type throws ClassCastException before
     * applySetup.
     */
    @Override
    public final Object invoke(Object setup) {
        return App.applySetup(this.app, (KoinApplication) setup);
    }
}
