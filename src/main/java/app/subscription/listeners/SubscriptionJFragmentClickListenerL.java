/*
 * Click listener bound to one SubscriptionJFragment. Each click calls the static
 * SubscriptionJFragment.onClickL with that fragment and the clicked view, and nothing is kept
 * between clicks.
 */
package app.subscription.listeners;

import android.view.View;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

public final class SubscriptionJFragmentClickListenerL implements View.OnClickListener {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentClickListenerL(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionJFragment.onClickL(this.fragment, view);
    }
}
