package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts the fragment's static supplyP to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionJFragmentSupplierP implements Function0 {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentSupplierP(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionJFragment.supplyP(this.fragment);
    }
}
