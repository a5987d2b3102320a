/*
 * Click listener wrapping a Kotlin Function1. Each click hands that function and the clicked view
 * to the static SubscriptionToolbarView.onClickU, which receives the function rather than a
 * toolbar instance.
 */
package app.subscription.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.soldatro.soldatro.subscription.ui.SubscriptionToolbarView;

public final class SubscriptionToolbarViewClickListenerU implements View.OnClickListener {
    public final Function1 function;

    public SubscriptionToolbarViewClickListenerU(final Function1 function) {
        this.function = function;
    }

    @Override
    public final void onClick(final View view) {
        SubscriptionToolbarView.onClickU(this.function, view);
    }
}
