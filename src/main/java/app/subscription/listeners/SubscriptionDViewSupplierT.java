/*
 * Kotlin Function0 bound to one SubscriptionDView. Each invoke calls the static
 * SubscriptionDView.supplyT on it again and returns the result without caching it.
 */
package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

public final class SubscriptionDViewSupplierT implements Function0 {
    public final SubscriptionDView view;

    public SubscriptionDViewSupplierT(final SubscriptionDView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SubscriptionDView.supplyT(this.view);
    }
}
