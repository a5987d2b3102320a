package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyE to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierE implements Supplier {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierE(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionEFragment.supplyE(this.fragment);
    }
}
