/*
 * Click listener bound to one result holder and the photo result fragment; each click, holder
 * first, goes to the fragment's static portrait handler.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultHolderSecondClickListener implements View.OnClickListener {

    public final PhotoResultFragment.ResultHolder holder;

    public final PhotoResultFragment fragment;

    public PhotoResultHolderSecondClickListener(PhotoResultFragment.ResultHolder holder, PhotoResultFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PhotoResultFragment.onPortraitClick(holder, fragment, view);
    }
}
