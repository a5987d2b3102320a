package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts the fragment's static supplyN to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionJFragmentSupplierN implements Function0 {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentSupplierN(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionJFragment.supplyN(this.fragment);
    }
}
