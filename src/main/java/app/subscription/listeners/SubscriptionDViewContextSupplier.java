package app.subscription.listeners;

import android.content.Context;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionDView;

/**
 * Holds the Context given at construction and passes that same one to supplyFromContext on every
 * get call.
 */
public final class SubscriptionDViewContextSupplier implements Supplier {
    public final Context context;

    public SubscriptionDViewContextSupplier(final Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return SubscriptionDView.supplyFromContext(this.context);
    }
}
