package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyE to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierE implements Function0 {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierE(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionEFragment.supplyE(this.fragment);
    }
}
