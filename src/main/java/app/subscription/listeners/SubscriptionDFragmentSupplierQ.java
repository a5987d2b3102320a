package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts the fragment's static supplyQ to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionDFragmentSupplierQ implements Supplier {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentSupplierQ(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionDFragment.supplyQ(this.fragment);
    }
}
