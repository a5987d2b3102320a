/*
 * Lifecycle Observer bound to one SubscriptionViewModel. Each emitted value is cast to Boolean and
 * passed, with the view model, to the static onBooleanChanged.
 */
package app.subscription.listeners;

import androidx.lifecycle.Observer;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

public final class SubscriptionViewModelBooleanObserver implements Observer {
    public final SubscriptionViewModel viewModel;

    public SubscriptionViewModelBooleanObserver(final SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        // A non-Boolean value throws ClassCastException here, while null passes the cast
        // unchanged.
        SubscriptionViewModel.onBooleanChanged(this.viewModel, (Boolean) o);
    }
}
