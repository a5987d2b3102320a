/*
 * Rating bar listener that forwards each rating change, with its value and fromUser flag, to
 * PhotoResultFragment.onRatingChanged. The fragment and dialog captured at construction go along
 * with it, so the handler can act on that dialog.
 */
package photoresult;

import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final PhotoResultFragment fragment;
    public final AlertDialog dialog;

    public RatingChangeListener(PhotoResultFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        PhotoResultFragment.onRatingChanged(this.fragment, this.dialog, ratingBar, rating, fromUser);
    }
}
