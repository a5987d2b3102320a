package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

/**
 * Adapts the toolbar's static supplyX to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionToolbarViewSupplierX implements Function0 {
    public final SubscriptionToolbarView toolbar;

    public SubscriptionToolbarViewSupplierX(final SubscriptionToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final Object invoke() {
        return SubscriptionToolbarView.supplyX(this.toolbar);
    }
}
