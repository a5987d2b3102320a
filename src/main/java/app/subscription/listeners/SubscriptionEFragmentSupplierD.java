package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts the fragment's static supplyD to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionEFragmentSupplierD implements Function0 {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentSupplierD(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return SubscriptionEFragment.supplyD(this.fragment);
    }
}
