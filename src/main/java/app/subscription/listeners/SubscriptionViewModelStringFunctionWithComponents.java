/*
 * Function1 that carries both a SubscriptionViewModel and a TextAbTestComponents. It forwards each
 * String argument, together with both, to the static applyTextD and returns that call's result.
 */
package app.subscription.listeners;

import kotlin.jvm.functions.Function1;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

public final class SubscriptionViewModelStringFunctionWithComponents implements Function1 {
    public final TextAbTestComponents components;
    public final SubscriptionViewModel viewModel;

    /**
     * The constructor takes the view model first, although the fields are declared in the opposite
     * order.
     */
    public SubscriptionViewModelStringFunctionWithComponents(final SubscriptionViewModel viewModel, final TextAbTestComponents components) {
        this.viewModel = viewModel;
        this.components = components;
    }

    @Override
    public final Object invoke(final Object o) {
        return SubscriptionViewModel.applyTextD(this.viewModel, this.components, (String) o);
    }
}
