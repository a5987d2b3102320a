package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyA to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierA implements Supplier {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierA(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionEFragment.supplyA(this.fragment);
    }
}
