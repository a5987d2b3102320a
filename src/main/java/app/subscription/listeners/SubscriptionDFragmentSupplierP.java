package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts the fragment's static supplyP to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionDFragmentSupplierP implements Supplier {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentSupplierP(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        return SubscriptionDFragment.supplyP(this.fragment);
    }
}
