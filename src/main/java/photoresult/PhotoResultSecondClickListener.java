/*
 * Click listener that sends each click, with its view, to the photo result fragment's static
 * share-click handler for the fragment it holds.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultSecondClickListener implements View.OnClickListener {

    public final PhotoResultFragment fragment;

    public PhotoResultSecondClickListener(PhotoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PhotoResultFragment.onShareClick(fragment, view);
    }
}
