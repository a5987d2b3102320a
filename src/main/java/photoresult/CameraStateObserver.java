/*
 * Lifecycle observer that casts each emitted value to the portrait view model's UiState and
 * forwards it, with the held fragment, to the fragment's state handler.
 */
package photoresult;

import app.photo.PortraitViewModel;

import com.soldatro.soldatro.fragments.CameraFragment;

import androidx.lifecycle.Observer;

public final class CameraStateObserver implements Observer {

    public final CameraFragment fragment;

    public CameraStateObserver(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        CameraFragment.onUiStateChanged(fragment, (PortraitViewModel.UiState) object);
    }
}
