package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

/**
 * Each get re-invokes SubscriptionDView.supplyS on the bound view; nothing is cached.
 */
public final class SubscriptionDViewSupplierS implements Supplier {
    public final SubscriptionDView view;

    public SubscriptionDViewSupplierS(final SubscriptionDView view) {
        this.view = view;
    }

    @Override
    public final Object get() {
        return SubscriptionDView.supplyS(this.view);
    }
}
