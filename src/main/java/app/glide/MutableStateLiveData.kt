package app.glide

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData whose update may come from any thread: on the main thread it is set at once,
 * elsewhere it is posted.
 */
class MutableStateLiveData<T> : MutableLiveData<T>() {
    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
