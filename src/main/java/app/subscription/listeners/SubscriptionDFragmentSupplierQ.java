package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts the fragment's static supplyQ to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionDFragmentSupplierQ implements Function0 {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentSupplierQ(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionDFragment.supplyQ(this.fragment);
    }
}
