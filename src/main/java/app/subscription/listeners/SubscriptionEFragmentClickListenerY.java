/*
 * Click listener bound to one SubscriptionEFragment. Each click calls the static
 * SubscriptionEFragment.onClickY with that fragment and the clicked view, and nothing is kept
 * between clicks.
 */
package app.subscription.listeners;

import android.view.View;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

public final class SubscriptionEFragmentClickListenerY implements View.OnClickListener {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentClickListenerY(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionEFragment.onClickY(this.fragment, view);
    }
}
