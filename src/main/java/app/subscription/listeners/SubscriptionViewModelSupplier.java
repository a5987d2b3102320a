package app.subscription.listeners;

import app.functions.Supplier;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

/**
 * Adapts the view model's static supplyB to Supplier; every get call re-invokes it.
 */
public final class SubscriptionViewModelSupplier implements Supplier {
    public final SubscriptionViewModel viewModel;

    public SubscriptionViewModelSupplier(final SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        return SubscriptionViewModel.supplyB(this.viewModel);
    }
}
