/*
 * Function0 supplier that returns whatever MainActivity.provideNavController yields for the
 * captured activity.
 */
package app.res;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.MainActivity;

public final class MainStateSupplier implements Function0 {
    /**
     * This is fixed at construction, so the supplier always targets this one activity instance and
     * never switches to another.
     */
    public final MainActivity mainActivity;

    public MainStateSupplier(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Holds the activity reference; every invoke call asks
     * MainActivity.provideNavController afresh.
     */
    @Override
    public final Object invoke() {
        return MainActivity.provideNavController(this.mainActivity);
    }
}
