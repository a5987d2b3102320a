package app.res;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.App;

public final class AppValueSupplier implements Function0 {
    /**
     * Stateless; each invoke call delegates straight to App.provideModule without caching.
     */
    @Override
    public final Object invoke() {
        return App.provideModule();
    }
}
