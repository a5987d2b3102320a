package app.res;

import analytics.AnalyticsTracker;

import androidx.fragment.app.o_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseScreenFragment extends o_2 {
    @Override
    public void U0() {
        // The superclass runs first, then the runtime subclass's simple name is reported as the
        // screen.
        super.U0();
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        String simpleName = this.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        tracker.trackScreen(simpleName);
    }
}
