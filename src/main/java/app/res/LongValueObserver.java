/*
 * Observer bound to one MainActivity that forwards each emitted value to
 * MainActivity.handleNoTranslation.
 */
package app.res;

import androidx.lifecycle.Observer;

import com.soldatro.soldatro.MainActivity;

public final class LongValueObserver implements Observer {
    public final MainActivity mainActivity;

    public LongValueObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onChanged(Object noTranslation) {
        // The cast accepts only a Long or null, and any other type throws ClassCastException.
        MainActivity.handleNoTranslation(this.mainActivity, (Long) noTranslation);
    }
}
