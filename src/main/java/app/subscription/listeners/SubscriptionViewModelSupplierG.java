package app.subscription.listeners;

import kotlin.jvm.functions.Function0;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

/**
 * Adapts the view model's static supplyG to Function0; every call re-invokes it and nothing is
 * cached.
 */
public final class SubscriptionViewModelSupplierG implements Function0 {
    public final SubscriptionViewModel viewModel;

    public SubscriptionViewModelSupplierG(final SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return SubscriptionViewModel.supplyG(this.viewModel);
    }
}
