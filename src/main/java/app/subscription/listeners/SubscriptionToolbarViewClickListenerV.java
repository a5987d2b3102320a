package app.subscription.listeners;

import android.view.View;

import app.functions.UnaryFunction;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

/**
 * Holds only the given function, not a toolbar; each click passes it and the clicked view to
 * onClickV.
 */
public final class SubscriptionToolbarViewClickListenerV implements View.OnClickListener {
    public final UnaryFunction function;

    public SubscriptionToolbarViewClickListenerV(final UnaryFunction function) {
        this.function = function;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionToolbarView.onClickV(this.function, view);
    }
}
