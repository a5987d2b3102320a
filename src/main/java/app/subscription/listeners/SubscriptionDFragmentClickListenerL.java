/*
 * Click listener bound to one SubscriptionDFragment. Each click calls the static
 * SubscriptionDFragment.onClickL with that fragment and the clicked view, and nothing is kept
 * between clicks.
 */
package app.subscription.listeners;

import android.view.View;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

public final class SubscriptionDFragmentClickListenerL implements View.OnClickListener {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentClickListenerL(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionDFragment.onClickL(this.fragment, view);
    }
}
