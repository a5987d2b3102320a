package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyF to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierF implements Supplier {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierF(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionEFragment.supplyF(this.fragment);
    }
}
