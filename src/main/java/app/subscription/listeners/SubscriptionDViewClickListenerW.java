/*
 * Click listener holding one BooleanCallback. Each click passes that callback and the clicked view
 * to the static SubscriptionDView.onClickW.
 */
package app.subscription.listeners;

import android.view.View;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

public final class SubscriptionDViewClickListenerW implements View.OnClickListener {
    public final BooleanCallback callback;

    public SubscriptionDViewClickListenerW(final BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionDView.onClickW(this.callback, view);
    }
}
