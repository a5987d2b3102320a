package app.subscription.listeners;

import android.view.View;

import app.functions.UnaryFunction;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts SubscriptionJFragment.applyToView to UnaryFunction, bound to one fragment.
 */
public final class SubscriptionJFragmentViewFunction implements UnaryFunction {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentViewFunction(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a View or null; any other type throws ClassCastException.
        return SubscriptionJFragment.applyToView(this.fragment, (View) o);
    }
}
