/*
 * Lifecycle observer built with a bitmap, its image source record and a camera fragment. Each
 * emitted value goes, with those three, to the fragment's static bitmap-saved handler.
 */
package photoresult;

import android.graphics.Bitmap;

import analytics.AnalyticsTracker;

import com.soldatro.soldatro.fragments.CameraFragment;

import androidx.lifecycle.Observer;

public final class CameraBitmapObserver implements Observer {

    public final Bitmap bitmap;

    public final AnalyticsTracker.ImageSource imageRecord;

    public final CameraFragment fragment;

    public CameraBitmapObserver(Bitmap bitmap, AnalyticsTracker.ImageSource imageRecord, CameraFragment fragment) {
        this.bitmap = bitmap;
        this.imageRecord = imageRecord;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // The value is cast to Boolean, so a non-Boolean emission throws ClassCastException here.
        CameraFragment.onBitmapSaved(bitmap, imageRecord, fragment, (Boolean) object);
    }
}
