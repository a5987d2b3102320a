package app.subscription.listeners;

import android.view.View;

import app.functions.UnaryFunction;

import com.soldatro.soldatro.subscription.ui.SubscriptionEFragment;

/**
 * Adapts SubscriptionEFragment.applyToView to UnaryFunction, bound to one fragment.
 */
public final class SubscriptionEFragmentViewFunction implements UnaryFunction {
    public final SubscriptionEFragment fragment;

    public SubscriptionEFragmentViewFunction(final SubscriptionEFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a View or null; any other type throws ClassCastException.
        return SubscriptionEFragment.applyToView(this.fragment, (View) o);
    }
}
