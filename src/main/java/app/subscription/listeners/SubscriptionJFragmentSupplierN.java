package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts the fragment's static supplyN to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionJFragmentSupplierN implements Supplier {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentSupplierN(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionJFragment.supplyN(this.fragment);
    }
}
