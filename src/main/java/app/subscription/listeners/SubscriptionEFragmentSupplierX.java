package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyX to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierX implements Supplier {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierX(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionEFragment.supplyX(this.fragment);
    }
}
