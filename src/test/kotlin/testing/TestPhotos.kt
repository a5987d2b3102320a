/*
 * Helpers for Robolectric tests: bitmaps with and without pixel variation, PortraitApiServer
 * started on port 0 with its URLs put into remote config, remote config values as if fetched, and
 * waits that keep the main looper running. setRemote keeps one map for the whole process and
 * pushes all of it on each call, so a key set once stays until a null drops it or resetRemote
 * clears everything. Both waits poll every 5 ms and idle the main looper each time, so work posted
 * there from other threads runs while the test thread waits.
 */
package testing

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import portraitapi.PortraitApiServer

/** A photo with light and dark in it: the stand-in API finds a face there. */
fun facePhoto(size: Int = 48): Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
    for (y in 0 until size) for (x in 0 until size) setPixel(x, y, Color.rgb(x * 255 / size, y * 255 / size, 128))
}

/** One colour all over: the stand-in API refuses it. */
fun flatPhoto(size: Int = 48): Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }

/** The stand-in portrait API on a free port, with the remote-config URLs pointing at it. */
fun startPortraitApi(): PortraitApiServer = PortraitApiServer.start(0).also {
    setRemote("A_API_URL" to it.apiUrl, "A_IMAGES_URL" to it.imagesUrl)
}

private val remoteValues = mutableMapOf<String, Any>()

/** Remote values as if fetched and activated; a null value drops one, back to its default. */
fun setRemote(vararg values: Pair<String, Any?>) {
    values.forEach { (key, value) -> if (value == null) remoteValues.remove(key) else remoteValues[key] = value }
    FirebaseRemoteConfig.getInstance().apply {
        setServerValues(remoteValues)
        fetch()
        activate()
    }
}

/** Back to the in-app defaults alone. */
fun resetRemote() {
    remoteValues.clear()
    setRemote()
}

/** Runs a suspending call off the main thread while the main looper delivers what it posts. */
fun <T> awaitWithMainLooper(block: suspend CoroutineScope.() -> T): T {
    // Runs on IO so this thread stays free to idle the main looper; await then rethrows any
    // failure of block.
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    while (!result.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}

/** Lets the main looper and the IO threads run until condition holds (10 s at most). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Throws IllegalStateException once 10 s pass; a condition already true returns at once.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
