package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts the fragment's static supplyO to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionDFragmentSupplierO implements Supplier {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentSupplierO(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionDFragment.supplyO(this.fragment);
    }
}
