package app.portrait.binding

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
import org.robolectric.annotation.Config
import testing.resetRemote
import testing.setRemote
import testing.waitFor
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocalizationTest {

    private fun inflatedItemText(activity: MainActivity): String {
        val item = activity.layoutInflater.inflate(R.layout.portrait_selection_item, null) as PortraitSelectionItem
        return (item.getChildAt(1) as TextView).text.toString()
    }

    @Test
    fun theLoaderReadsEachLocalesAssetAndLogsTheMissingOnes() {
        val logged = mutableListOf<String>()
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
        assertEquals(setOf(Locale.ENGLISH, Locale.GERMAN), localizations.keys)
        assertEquals("Stil", (localizations[Locale.GERMAN] as Map<*, *>)["style_placeholder"])
        assertEquals("Camera access", (localizations[Locale.ENGLISH] as Map<*, *>)["permissions_title"])
        assertTrue(logged.contains("Failed to load localization for fr"))
        assertEquals(18, logged.count { it.startsWith("Failed to load localization for") })
    }

    @Test
    @Config(qualifiers = "de")
    fun aStyleItemShowsTheTranslationForTheDevicesLanguage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Stil", inflatedItemText(activity))

        // A_NO_TRANSLATION = 1: the app's own strings
        setRemote("A_NO_TRANSLATION" to 1L)
        try {
            ViewModelProvider(activity).get(PortraitViewModel::class.java).fetchRemoteConfig()
            waitFor { inflatedItemText(activity) == "Style" }
        } finally {
            resetRemote()
        }
    }

    @Test
    fun inEnglishTheEnglishText() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Style", inflatedItemText(activity))
    }
}
