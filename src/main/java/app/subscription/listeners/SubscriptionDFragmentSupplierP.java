package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts the fragment's static supplyP to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionDFragmentSupplierP implements Function0 {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentSupplierP(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionDFragment.supplyP(this.fragment);
    }
}
