/*
 * Click listener bound to one SubscriptionEFragment. Each click calls the static
 * SubscriptionEFragment.onClickI with that fragment and the clicked view, and nothing is kept
 * between clicks.
 */
package app.subscription.listeners;

import android.view.View;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

public final class SubscriptionEFragmentClickListenerI implements View.OnClickListener {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentClickListenerI(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionEFragment.onClickI(this.fragment, view);
    }
}
