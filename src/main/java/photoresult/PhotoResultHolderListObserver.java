/*
 * Lifecycle observer bound to the photo result fragment and one result holder; each emission goes
 * to the fragment's static holder-list handler.
 */
package photoresult;

import com.soldatro.soldatro.fragments.PhotoResultFragment;

import androidx.lifecycle.Observer;

import java.util.List;

public final class PhotoResultHolderListObserver implements Observer {

    public final PhotoResultFragment fragment;

    public final PhotoResultFragment.ResultHolder holder;

    public PhotoResultHolderListObserver(PhotoResultFragment fragment, PhotoResultFragment.ResultHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object object) {
        // The value is cast to a raw List, so element types are not checked at this point.
        PhotoResultFragment.onHolderListChanged(fragment, holder, (List) object);
    }
}
