/*
 * NavController listener bound to a MainActivity that forwards every destination change, with its
 * controller, destination and arguments, to MainActivity.handleDestinationChanged.
 */
package app.res;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.soldatro.soldatro.MainActivity;

public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity mainActivity;

    public NavigationDestinationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The arguments Bundle may be null for destinations opened without one, and it is passed
        // through as is.
        MainActivity.handleDestinationChanged(this.mainActivity, controller, destination, arguments);
    }
}
