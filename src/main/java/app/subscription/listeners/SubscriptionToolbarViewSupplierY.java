package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

/**
 * Adapts the toolbar's static supplyY to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionToolbarViewSupplierY implements Supplier {
    public final SubscriptionToolbarView toolbar;

    public SubscriptionToolbarViewSupplierY(final SubscriptionToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final Object get() {
        return SubscriptionToolbarView.supplyY(this.toolbar);
    }
}
