/*
 * Kotlin Function0 bound to one SubscriptionDView. Each invoke calls the static
 * SubscriptionDView.supplyS on it again and returns the result without caching it.
 */
package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

public final class SubscriptionDViewSupplierS implements Function0 {
    public final SubscriptionDView view;

    public SubscriptionDViewSupplierS(final SubscriptionDView view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return SubscriptionDView.supplyS(this.view);
    }
}
