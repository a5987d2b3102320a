package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts the fragment's static supplyO to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionDFragmentSupplierO implements Function0 {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentSupplierO(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionDFragment.supplyO(this.fragment);
    }
}
