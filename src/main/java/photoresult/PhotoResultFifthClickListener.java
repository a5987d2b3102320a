/*
 * Click listener that sends each click, with its view, to the photo result fragment's static
 * premium-click handler for the fragment it holds.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultFifthClickListener implements View.OnClickListener {

    public final PhotoResultFragment fragment;

    public PhotoResultFifthClickListener(PhotoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PhotoResultFragment.onPremiumClick(fragment, view);
    }
}
