/*
 * Lifecycle observer that forwards each emitted value, cast to PortraitViewModel.UiState, to
 * PhotoResultFragment.onUiStateChanged along with the holder and fragment it was created with.
 */
package photoresult;

import androidx.lifecycle.Observer;

import app.photo.PortraitViewModel;
import com.soldatro.soldatro.fragments.PhotoResultFragment;

public final class PhotoResultObserver implements Observer {
    public final PhotoResultFragment.Holder holder;
    public final PhotoResultFragment fragment;

    public PhotoResultObserver(PhotoResultFragment.Holder holder, PhotoResultFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object state) {
        // A null emission passes through the cast unchanged.
        PhotoResultFragment.onUiStateChanged(this.holder, this.fragment, (PortraitViewModel.UiState) state);
    }
}
