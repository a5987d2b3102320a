package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

/**
 * Adapts the toolbar's static supplyA0 to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionToolbarViewSupplierA0 implements Supplier {
    public final SubscriptionToolbarView toolbar;

    public SubscriptionToolbarViewSupplierA0(final SubscriptionToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final Object get() {
        return SubscriptionToolbarView.supplyA0(this.toolbar);
    }
}
