/*
 * Observer bound to one MainActivity that forwards each emitted value to
 * MainActivity.handleNavigationEvent together with that activity.
 */
package app.res;

import androidx.lifecycle.Observer;

import app.photo.PortraitViewModel;

import com.soldatro.soldatro.MainActivity;

public final class ActivityStateObserver implements Observer {
    public final MainActivity mainActivity;

    public ActivityStateObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(Object event) {
        // The cast means only PortraitViewModel.NavigationEvent values or null may be emitted, and
        // any other type throws ClassCastException here.
        MainActivity.handleNavigationEvent(this.mainActivity, (PortraitViewModel.NavigationEvent) event);
    }
}
