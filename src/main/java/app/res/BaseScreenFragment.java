/*
 * Base fragment that reports a screen view to AnalyticsTracker each time any subclass resumes.
 */
package app.res;

import analytics.AnalyticsTracker;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseScreenFragment extends Fragment {
    @Override
    public void onResume() {
        // Fragment requires the super call, and the framework throws if it is skipped.
        super.onResume();
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        // Uses the runtime subclass's simple name, so each screen is tracked under its own class
        // name.
        String simpleName = this.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "getSimpleName(...)");
        tracker.trackScreen(simpleName);
    }
}
