package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

/**
 * Each get re-invokes SubscriptionDView.supplyT on the bound view; nothing is cached.
 */
public final class SubscriptionDViewSupplierT implements Supplier {
    public final SubscriptionDView view;

    public SubscriptionDViewSupplierT(final SubscriptionDView view) {
        this.view = view;
    }

    @Override
    public final Object get() {
        return SubscriptionDView.supplyT(this.view);
    }
}
