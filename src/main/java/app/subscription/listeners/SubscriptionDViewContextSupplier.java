package app.subscription.listeners;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

/**
 * Holds the Context given at construction and passes that same one to supplyFromContext on every
 * call.
 */
public final class SubscriptionDViewContextSupplier implements Function0 {
    public final Context context;

    public SubscriptionDViewContextSupplier(final Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return SubscriptionDView.supplyFromContext(this.context);
    }
}
