/*
 * Click listener bound to one result holder and the photo result fragment; each click goes to the
 * fragment's static collage handler.
 */
package photoresult;

import android.view.View;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultHolderClickListener implements View.OnClickListener {

    public final PhotoResultFragment.ResultHolder holder;

    public final PhotoResultFragment fragment;

    public PhotoResultHolderClickListener(PhotoResultFragment.ResultHolder holder, PhotoResultFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The holder is passed first here, unlike the observers and mapper, which pass the
        // fragment first.
        PhotoResultFragment.onCollageClick(holder, fragment, view);
    }
}
