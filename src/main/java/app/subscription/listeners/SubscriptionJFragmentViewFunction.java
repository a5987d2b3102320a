/*
 * Kotlin Function1 whose invoke casts its argument to View and returns whatever the fragment's
 * static applyToView returns.
 */
package app.subscription.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.soldatro.soldatro.subscription.ui.SubscriptionJFragment;

/**
 * Adapts SubscriptionJFragment.applyToView to Function1, bound to one fragment.
 */
public final class SubscriptionJFragmentViewFunction implements Function1 {
    public final SubscriptionJFragment fragment;

    public SubscriptionJFragmentViewFunction(final SubscriptionJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        // A non-View argument throws ClassCastException here, before applyToView runs.
        return SubscriptionJFragment.applyToView(this.fragment, (View) o);
    }
}
