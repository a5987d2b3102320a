package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

/**
 * Each get re-invokes SubscriptionDView.supplyU on the bound view; nothing is cached.
 */
public final class SubscriptionDViewSupplierU implements Supplier {
    public final SubscriptionDView view;

    public SubscriptionDViewSupplierU(final SubscriptionDView view) {
        this.view = view;
    }

    @Override
    public final Object get() {
        return SubscriptionDView.supplyU(this.view);
    }
}
