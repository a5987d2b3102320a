package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

/**
 * Adapts the view model's static supplyG to Supplier; every get call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionViewModelSupplierG implements Supplier {
    public final SubscriptionViewModel viewModel;

    public SubscriptionViewModelSupplierG(final SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        return SubscriptionViewModel.supplyG(this.viewModel);
    }
}
