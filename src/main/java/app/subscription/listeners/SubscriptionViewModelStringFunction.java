/*
 * Function1 holding one TextAbTestComponents. Its invoke casts the argument to String and returns
 * what the static SubscriptionViewModel.applyTextC produces for those components and that string.
 */
package app.subscription.listeners;

import kotlin.jvm.functions.Function1;

import com.soldatro.soldatro.subscription.ui.SubscriptionViewModel;

public final class SubscriptionViewModelStringFunction implements Function1 {
    public final TextAbTestComponents components;

    public SubscriptionViewModelStringFunction(final TextAbTestComponents components) {
        this.components = components;
    }

    @Override
    public final Object invoke(final Object o) {
        return SubscriptionViewModel.applyTextC(this.components, (String) o);
    }
}
