package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

/**
 * Adapts the view model's static supplyB to Function0; every call re-invokes it.
 */
public final class SubscriptionViewModelSupplier implements Function0 {
    public final SubscriptionViewModel viewModel;

    public SubscriptionViewModelSupplier(final SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return SubscriptionViewModel.supplyB(this.viewModel);
    }
}
