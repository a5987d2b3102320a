/*
 * Runnable that keeps a MainActivity and, when run, calls MainActivity.skipGrantedPermissions with
 * that activity.
 */
package app.res;

import com.soldatro.soldatro.MainActivity;

public final class MainActivityRunnable implements Runnable {
    /**
     * This strong reference keeps the activity reachable for as long as this runnable is
     * reachable.
     */
    public final MainActivity mainActivity;

    public MainActivityRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Holds the activity until run, which delegates to MainActivity.skipGrantedPermissions.
     */
    @Override
    public final void run() {
        MainActivity.skipGrantedPermissions(this.mainActivity);
    }
}
