package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts the fragment's static supplyS to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionJFragmentSupplierS implements Supplier {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentSupplierS(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionJFragment.supplyS(this.fragment);
    }
}
