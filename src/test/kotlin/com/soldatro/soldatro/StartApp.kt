/*
 * Drives one start of MainActivity and records each screen it reaches in two ways. The first is an
 * indented dump of visible views, with their resource ids and texts, on standard output. The
 * second is a PNG drawn from the decor view. The optional tour walks through the permission grant,
 * the camera and a capture, draining the looper in real time between steps rather than only once.
 */
package com.soldatro.soldatro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import portraitapi.PortraitApiServer
import java.io.File

/**
 * The app's start under Robolectric (README: `mvn -q test -Pstart`): the portrait API stand-in,
 * App and MainActivity start, and what the first screen shows is printed and saved to
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // the portrait API stand-in, where the remote-config defaults point
        val server = PortraitApiServer.start(PortraitApiServer.DEFAULT_PORT)
        println("Portrait API stand-in: ${server.apiUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work already queued on the main thread before the first screen is printed and
        // drawn.
        shadowOf(Looper.getMainLooper()).idle()
        show(activity, "start")
        // -Dtour: on as a new user goes, to the results of a photo
        if (System.getProperty("tour") != null) {
            activity.findViewById<View>(R.id.permissionsButton).performClick()
            val request = shadowOf(activity).lastRequestedPermission
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
            idleFor(1000)
            show(activity, "camera")
            activity.findViewById<View>(R.id.captureButton).performClick()
            idleFor(4000)
            show(activity, "results")
        }
        server.stop()
    }

    /**
     * Unlike a single idle(), this keeps draining the main looper for the given wall-clock time,
     * so work posted during the wait also runs; 1000 ms gives about 50 rounds of idle plus a 20 ms
     * sleep.
     */
    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun show(activity: MainActivity, name: String) {
        val root = activity.window.decorView
        println("Screen: ${activity.title}")
        printViews(root, 0)
        // createBitmap throws for a zero width or height, so show needs a window that has been
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Creates target/screenshots on first use; reusing a name overwrites the earlier
        // screenshot.
        val file = File("target/screenshots/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }

    private fun printViews(view: View, depth: Int) {
        // Hidden views are skipped along with their children, matching what the screen shows.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids that are not resources, and runCatching turns that
        // into no id in the printout.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }
}
