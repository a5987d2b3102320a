/*
 * Stateless touch listener that hands each view and MotionEvent to
 * ScrollableImageView.handleTouch. Its boolean result is returned as onTouch's consumed flag.
 */
package app.subscription.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.soldatro.soldatro.subscription.ui.ScrollableImageView;

public final class ScrollableImageViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return ScrollableImageView.handleTouch(view, motionEvent);
    }
}
