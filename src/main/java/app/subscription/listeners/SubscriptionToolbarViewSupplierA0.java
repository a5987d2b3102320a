package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

/**
 * Adapts the toolbar's static supplyA0 to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionToolbarViewSupplierA0 implements Function0 {
    public final SubscriptionToolbarView toolbar;

    public SubscriptionToolbarViewSupplierA0(final SubscriptionToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        return SubscriptionToolbarView.supplyA0(this.toolbar);
    }
}
