package app.res;

import app.functions.Supplier;

import com.soldatro.soldatro.MainActivity;

public final class MainStateSupplier implements Supplier {
    public final MainActivity mainActivity;

    public MainStateSupplier(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Holds the activity reference; every get2 call asks MainActivity.provideState afresh.
     */
    @Override
    public final Object get2() {
        return MainActivity.provideState(this.mainActivity);
    }
}
