package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

/**
 * Adapts the toolbar's static supplyZ to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionToolbarViewSupplierZ implements Supplier {
    public final SubscriptionToolbarView toolbar;

    public SubscriptionToolbarViewSupplierZ(final SubscriptionToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final Object get() {
        return SubscriptionToolbarView.supplyZ(this.toolbar);
    }
}
