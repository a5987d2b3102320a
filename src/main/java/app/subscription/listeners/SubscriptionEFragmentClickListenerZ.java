/*
 * Click listener bound to one SubscriptionEFragment. Each click calls the static
 * SubscriptionEFragment.onClickZ with that fragment and the clicked view, and nothing is kept
 * between clicks.
 */
package app.subscription.listeners;

import android.view.View;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

public final class SubscriptionEFragmentClickListenerZ implements View.OnClickListener {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentClickListenerZ(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionEFragment.onClickZ(this.fragment, view);
    }
}
