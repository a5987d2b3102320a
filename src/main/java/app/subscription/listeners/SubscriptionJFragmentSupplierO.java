package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts the fragment's static supplyO to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionJFragmentSupplierO implements Function0 {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentSupplierO(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionJFragment.supplyO(this.fragment);
    }
}
