package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts the fragment's static supplyO to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionJFragmentSupplierO implements Supplier {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentSupplierO(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionJFragment.supplyO(this.fragment);
    }
}
