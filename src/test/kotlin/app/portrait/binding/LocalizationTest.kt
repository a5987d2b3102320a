/*
 * Checks that the app's text follows the device language. The loader's per-locale maps and its
 * logged failures are read directly. A helper then drives MainActivity from the permissions
 * screen, through a camera grant, to a flash click, collecting the visible texts at each step. The
 * German and English runs compare those texts with expected translations, and one German run turns
 * A_NO_TRANSLATION on and expects English instead.
 */
package app.portrait.binding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.photo.PortraitViewModel
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.platformLogWriter
import com.soldatro.soldatro.App
import com.soldatro.soldatro.MainActivity
import com.soldatro.soldatro.R
import com.soldatro.soldatro.views.PortraitSelectionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.resetRemote
import testing.setRemote
import testing.waitFor
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocalizationTest {

    /**
     * Inflates a fresh portrait_selection_item with no parent and reads the text of its second
     * child, so a style item's label can be checked even though the screens walked here show none;
     * it throws ClassCastException if child 1 is not a TextView.
     */
    private fun inflatedItemText(activity: MainActivity): String {
        val item = activity.layoutInflater.inflate(R.layout.portrait_selection_item, null) as PortraitSelectionItem
        return (item.getChildAt(1) as TextView).text.toString()
    }

    @Test
    fun theLoaderReadsEachLocalesAssetAndLogsTheMissingOnes() {
        val logged = mutableListOf<String>()
        // Captures every logged message in the list; the finally block swaps the platform writer
        // back even if loading throws, so later tests do not keep logging into this list.
        Logger.setLogWriters(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
                logged += message
            }
        })
        val localizations = try {
            LocalizationLoader().loadLocalizations(App.context)
        } finally {
            Logger.setLogWriters(platformLogWriter())
        }
        // Only English and German load; every other locale the loader tries must fail and be
        // logged, French among them, 18 failures in all.
        assertEquals(setOf(Locale.ENGLISH, Locale.GERMAN), localizations.keys)
        assertEquals("Stil", (localizations[Locale.GERMAN] as Map<*, *>)["style_placeholder"])
        assertEquals("Camera access", (localizations[Locale.ENGLISH] as Map<*, *>)["permissions_title"])
        assertTrue(logged.contains("Failed to load localization for fr"))
        assertEquals(18, logged.count { it.startsWith("Failed to load localization for") })
    }

    /**
     * From the start: the texts of the permissions screen, of the camera screen once the camera is
     * allowed, and of the flash button after a click; then the text of a style item.
     */
    private fun screens(): List<List<String>> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Texts are read only after the view model reports initialized, so the first screen is not
        // captured half set up.
        waitFor { ViewModelProvider(activity).get(PortraitViewModel::class.java).initialized.value == true }
        val permissions = texts(activity.window.decorView)
        activity.findViewById<View>(R.id.permissionsButton).performClick()
        // Grants exactly the permissions the activity last asked for, then passes result 0
        // (PackageManager.PERMISSION_GRANTED), so the app moves on to the camera screen whose
        // flash button the next wait looks for.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        waitFor { activity.findViewById<View>(R.id.flashButton) != null }
        val camera = texts(activity.window.decorView)
        activity.findViewById<View>(R.id.flashButton).performClick()
        // The third list holds the flash button's text after the click, then the inflated style
        // item's text; the tests' destructuring and list comparisons rely on this order.
        return listOf(permissions, camera, listOf(activity.findViewById<Button>(R.id.flashButton).text.toString(), inflatedItemText(activity)))
    }

    /**
     * Walks the tree depth first and drops any view that is not VISIBLE together with everything
     * under it, so hidden labels never count; containsAll in the tests then ignores order and
     * extra texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The de qualifier sets the device language, so every screen and the style item must show
     * German.
     */
    @Test
    @Config(qualifiers = "de")
    fun theScreensShowTheTranslationsForTheDevicesLanguage() {
        val (permissions, camera, later) = screens()
        assertTrue(permissions.toString(), permissions.containsAll(listOf("Kamerazugriff", "Kamera erlauben")))
        assertTrue(camera.toString(), camera.containsAll(listOf("Foto aufnehmen", "Blitz aus")))
        assertEquals(listOf("Blitz an", "Stil"), later)
    }

    @Test
    @Config(qualifiers = "de")
    fun withNoTranslationTheAppsOwnStrings() {
        // 1L turns the flag on; the finally block resets the remote values even when an assertion
        // fails, so the next test starts from the defaults.
        setRemote("A_NO_TRANSLATION" to 1L)
        try {
            // loaded after the first screen is up, the value turns its translations off too
            val (permissions, camera, later) = screens()
            assertTrue(permissions.toString(), permissions.containsAll(listOf("Camera access", "Allow camera")))
            assertTrue(camera.toString(), camera.containsAll(listOf("Take photo", "Flash off")))
            assertEquals(listOf("Flash on", "Style"), later)
        } finally {
            resetRemote()
        }
    }

    /**
     * No locale qualifier here, so Robolectric's default English locale applies and the expected
     * strings are the same as in the no-translation run.
     */
    @Test
    fun inEnglishTheEnglishText() {
        val (permissions, camera, later) = screens()
        assertTrue(permissions.toString(), permissions.containsAll(listOf("Camera access", "Allow camera")))
        assertTrue(camera.toString(), camera.containsAll(listOf("Take photo", "Flash off")))
        assertEquals(listOf("Flash on", "Style"), later)
    }
}
