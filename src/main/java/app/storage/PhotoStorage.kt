/*
 * Keeps one photo under a fixed name in the storage directory. save writes it as JPEG at quality
 * 95 on a new thread and posts the result, and currentBitmap decodes whatever file is there.
 */
package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldatro.soldatro.App
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/** The photo being processed, kept in storage so that later runs can take it up again. */
class PhotoStorage(private val context: Context) {

    private val file: File
        get() = File(App.getStorageDir(), "photo.jpg")

    /** Writes the photo off the main thread; the answer is whether it was written. */
    fun save(bitmap: Bitmap): LiveData<Boolean> = MutableLiveData<Boolean>().also { saved ->
        thread {
            saved.postValue(
                try {
                    // The answer is the result of compress, so a bitmap that fails to encode also
                    // gives false.
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                } catch (e: IOException) {
                    false
                }
            )
        }
    }

    /**
     * Null when there is no file or the file cannot be decoded.
     */
    fun currentBitmap(): Bitmap? = file.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }
}
