/*
 * Overrides setValue so that every set, including one made through update, goes directly on the
 * main thread and through postValue elsewhere.
 */
package app.glide

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that may be set from any thread: on the main thread at once, elsewhere
 * posted.
 */
class MutableStateLiveData<T> : MutableLiveData<T>() {
    override fun setValue(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else postValue(value)
    }

    fun update(value: T) = setValue(value)
}
