/*
 * Global-layout listener bound to one ScrollableImageView. On every layout pass it forwards that
 * view to the static ScrollableImageView.handleGlobalLayout.
 */
package app.subscription.listeners;

import android.view.ViewTreeObserver;

import com.soldatro.soldatro.subscription.ui.ScrollableImageView;

public final class ScrollableImageViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Fixed at construction, so each layout pass acts on the same view.
     */
    public final ScrollableImageView imageView;

    public ScrollableImageViewLayoutListener(final ScrollableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onGlobalLayout() {
        ScrollableImageView.handleGlobalLayout(this.imageView);
    }
}
