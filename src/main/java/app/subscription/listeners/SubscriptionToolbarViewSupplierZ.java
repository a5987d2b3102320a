package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

/**
 * Adapts the toolbar's static supplyZ to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionToolbarViewSupplierZ implements Function0 {
    public final SubscriptionToolbarView toolbar;

    public SubscriptionToolbarViewSupplierZ(final SubscriptionToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        return SubscriptionToolbarView.supplyZ(this.toolbar);
    }
}
