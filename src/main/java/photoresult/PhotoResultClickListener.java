/*
 * Click listener that routes each click to PhotoResultFragment.onRetryClick, together with the
 * fragment and holder captured at construction. This tells the static handler which fragment and
 * holder the click belongs to.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultClickListener implements View.OnClickListener {
    public final PhotoResultFragment fragment;
    public final PhotoResultFragment.Holder holder;

    public PhotoResultClickListener(PhotoResultFragment fragment, PhotoResultFragment.Holder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PhotoResultFragment.onRetryClick(this.fragment, this.holder, view);
    }
}
