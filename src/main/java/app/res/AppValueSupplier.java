package app.res;

import app.functions.Supplier;

import com.soldatro.soldatro.App;

public final class AppValueSupplier implements Supplier {
    /**
     * Stateless; each get2 call delegates straight to App.provideValue without caching.
     */
    @Override
    public final Object get2() {
        return App.provideValue();
    }
}
