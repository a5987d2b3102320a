package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts the fragment's static supplyN to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionDFragmentSupplierN implements Supplier {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentSupplierN(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionDFragment.supplyN(this.fragment);
    }
}
