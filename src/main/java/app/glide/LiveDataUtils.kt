/*
 * Sets a LiveData list directly on the main thread and posts the value from any other thread.
 * append builds a new list from the current value, or from an empty list when it is unset, plus
 * the item.
 */
package app.glide

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** List updates for LiveData, from any thread (posted off the main thread). */
object LiveDataUtils {
    fun <T> replace(data: MutableLiveData<List<T>>, items: List<T>) = set(data, items)

    fun <T> append(data: MutableLiveData<List<T>>, item: T) = set(data, data.value.orEmpty() + item)

    private fun <T> set(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
