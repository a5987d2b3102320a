/*
 * Lifecycle Observer bound to one SubscriptionViewModel. Each emitted value is cast to String and
 * passed, with the view model, to the static onStringChanged.
 */
package app.subscription.listeners;

import androidx.lifecycle.Observer;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

public final class SubscriptionViewModelStringObserver implements Observer {
    public final SubscriptionViewModel viewModel;

    public SubscriptionViewModelStringObserver(final SubscriptionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        // A non-String value throws ClassCastException here, while null passes the cast unchanged.
        SubscriptionViewModel.onStringChanged(this.viewModel, (String) o);
    }
}
