package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyB to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierB implements Supplier {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierB(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionEFragment.supplyB(this.fragment);
    }
}
