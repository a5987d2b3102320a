package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyB to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierB implements Function0 {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierB(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionEFragment.supplyB(this.fragment);
    }
}
