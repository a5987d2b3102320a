/*
 * Kotlin Function1 whose invoke casts its argument to View and returns whatever the fragment's
 * static applyToView returns.
 */
package app.subscription.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.soldatro.soldatro.subscription.ui.SubscriptionDFragment;

/**
 * Adapts SubscriptionDFragment.applyToView to Function1, bound to one fragment.
 */
public final class SubscriptionDFragmentViewFunction implements Function1 {
    public final SubscriptionDFragment fragment;

    public SubscriptionDFragmentViewFunction(final SubscriptionDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        // A non-View argument throws ClassCastException here, before applyToView runs.
        return SubscriptionDFragment.applyToView(this.fragment, (View) o);
    }
}
