/*
 * Checks the events AnalyticsTracker sends to FirebaseAnalytics. It covers their names and string
 * parameters, the source added from TrackerConfig, one share event per style id, and the purchase
 * and generated-portrait events the running app sends. The tracker and its config are singletons
 * shared by every test, so noSource clears the source and marks how many events already exist.
 * logged returns only what came after that mark and moves the mark on each call. The test that
 * starts a local portrait API server stops it and resets remote values in a finally block.
 */
package analytics

import android.os.Bundle
import android.os.Looper
import app.analytics.events.GeneratedPortraitEvent
import app.analytics.events.PurchasedSubscriptionEvent
import app.analytics.events.StyledGeneratedPortraitEvent
import app.collage.CollageType
import app.collage.Filter
import androidx.lifecycle.ViewModelProvider
import app.photo.PortraitViewModel
import app.storage.PhotoStorage
import app.subscription.SubscriptionNavigation.NavigationReason
import com.android.billingclient.api.StandInStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.soldatro.soldatro.App
import com.soldatro.soldatro.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.facePhoto
import testing.resetRemote
import testing.setRemote
import testing.startPortraitApi
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val tracker = AnalyticsTracker.INSTANCE
    private val config = AnalyticsTracker.TrackerConfig.INSTANCE
    private val firebase = FirebaseAnalytics.getInstance(App.context)
    /**
     * Count of events already returned by logged or recorded before the test began.
     */
    private var seen = 0

    @Before
    fun noSource() {
        config.source = null
        seen = firebase.events.size
    }

    /** The events logged since the last call, as name and params. */
    private fun logged(): List<Pair<String, Map<String, String?>>> {
        val events = firebase.events
        // Moves the mark to the end, so a second call straight after returns an empty list.
        return events.drop(seen).also { seen = events.size }.map { it.name to it.params.toMap() }
    }

    /**
     * Every value is read with getString, so a parameter stored as a non-string type reads as
     * null; the assertions therefore also check that values are sent as text.
     */
    private fun Bundle.toMap() = keySet().associateWith { getString(it) }

    /**
     * The default name "Style <id>" matches no real style name, so an expected name such as
     * PortraitPlus must come from the tracker, not the filter.
     */
    private fun filter(id: String, name: String = "Style $id", pro: Boolean = false) =
        Filter(id, name, null, pro, CollageType.NONE, false, true, false)

    @Test
    fun theStartReportsTheRemoteConfigLoadAndTheFirstScreen() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the posted main-thread work so start-up events are logged before reading.
        shadowOf(Looper.getMainLooper()).idle()
        val events = logged()
        val load = events.single { it.first == "remote_config_load_time" }.second
        assertEquals("1", load["attempt"])
        // Passes only if time is a plain whole number as text: "0123" would reprint as "123", and
        // non-digits make toLong throw.
        assertEquals(load["time"], load["time"]!!.toLong().toString())
        assertEquals(listOf("screen_view" to mapOf("screen_name" to "PermissionsFragment")), events.filter { it.first == "screen_view" })
    }

    @Test
    fun sourceIsSentOnlyOnceTheConfigHoldsOne() {
        // With no source set, the events carry no source key at all rather than an empty one.
        tracker.trackAppOpen()
        tracker.trackError("Timeout", 3)
        config.source = AnalyticsTracker.ImageSource.GALLERY
        tracker.trackAppOpen()
        tracker.trackError("Timeout", 4)
        assertEquals(listOf(
            "uploaded_photo" to mapOf(),
            "server_error" to mapOf("message" to "Timeout", "photoN" to "3"),
            "uploaded_photo" to mapOf("source" to "GALLERY"),
            "server_error" to mapOf("message" to "Timeout", "photoN" to "4", "source" to "GALLERY")
        ), logged())
    }

    @Test
    fun sharesNameKnownStylesAndSendOneEventPerStyleId() {
        config.source = AnalyticsTracker.ImageSource.CAMERA
        // "4,,7" is split on commas into three events, and the empty middle id is kept as styleID
        // "".
        tracker.trackShare(AnalyticsTracker.ShareKind.COLLAGE, "instagram", filter("1"), "4,,7")
        val shares = logged().map { it.second }
        assertEquals(listOf("4", "", "7"), shares.map { it["styleID"] })
        // For filter "1" the tracker reports the name PortraitPlus. styleId2 joins Basic, the
        // share kind and the share's own style 4.
        assertEquals(mapOf("filter" to "PortraitPlus", "view" to "COLLAGE", "styleID" to "4", "typeid" to "1",
            "styleId2" to "Basic,COLLAGE,4", "destination" to "instagram", "source" to "CAMERA"), shares[0])

        tracker.trackShare(AnalyticsTracker.ShareKind.PORTRAIT, "other", filter("6"), "6")
        tracker.trackShare(AnalyticsTracker.ShareKind.PORTRAIT, "other", filter("9", "Sketch", pro = true), "9")
        // With no filter, filter and typeid become empty strings, while styleId2 is still sent.
        tracker.trackShare(AnalyticsTracker.ShareKind.PORTRAIT, "other", null, "9")
        val (cartoon, sketch, none) = logged().map { it.second }
        assertEquals("Cartoon" to null, cartoon["filter"] to cartoon["styleId2"])
        assertEquals("Sketch" to "Pro,PORTRAIT,9", sketch["filter"] to sketch["styleId2"])
        assertEquals(Triple("", "", "Pro,PORTRAIT,9"), Triple(none["filter"], none["typeid"], none["styleId2"]))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAppSendsItsGeneratedPortraitsAndAPurchaseWithThePlaceThatAskedForIt() {
        StandInStore.reset()
        val server = startPortraitApi()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val vm = ViewModelProvider(activity).get(PortraitViewModel::class.java)
            waitFor { vm.initialized.value == true }
            var items: List<PortraitViewModel.PhotoItem> = emptyList()
            vm.shouldReload.observeForever { items = it }
            val saved = PhotoStorage(App.context).save(facePhoto()) // as the camera screen stores it
            waitFor { saved.value == true }
            vm.startProcessing(facePhoto(), AnalyticsTracker.ImageSource.CAMERA)
            waitFor { items.isNotEmpty() }
            // Discards the start-up and first-photo events, so the counts below see only the style
            // selections.
            logged()

            // Also asserts how many generated_portrait events arrived, so any extra or missing
            // event fails here.
            fun generated(count: Int) = logged().filter { it.first == "generated_portrait" }.also { assertEquals(count, it.size) }.map { it.second }
            vm.selectStyle("0")
            waitFor { items.any { it.type?.styleId == "0" } }
            assertEquals(mapOf("view" to "PORTRAIT", "filter" to "Portrait", "typeid" to "0", "source" to "CAMERA"), generated(1).single())
            // best first: an event per result of style 0's next request
            setRemote("A_BEST_FIRST" to 1L)
            // With best first on, init requests style 0 again; waiting for two items shows that it
            // added one result.
            vm.init()
            waitFor { items.size == 2 }
            assertEquals(items.drop(1).map { mapOf("view" to "PORTRAIT", "filter" to "Portrait", "typeid" to "0", "source" to "CAMERA",
                "styleId2" to "Basic,PORTRAIT,${it.styleId}") }, generated(1))

            vm.selectStyle("2") // locked: the subscription screen opens instead
            shadowOf(Looper.getMainLooper()).idle()
            // The purchase is made while the locked style's subscription screen is open. Its event
            // must carry force_subscription as its place and the tracker's current count as
            // processingN.
            StandInStore.recordPurchase("yearly_subscription")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(mapOf("product" to "yearly_subscription", "place" to "force_subscription", "processingN" to config.count.toString())),
                logged().filter { it.first == "purchased_subscrition" }.map { it.second })
        } finally {
            server.stop()
            resetRemote()
        }
    }

    @Test
    fun countsPurchasesAndGeneratedPortraits() {
        tracker.trackDuration(5)
        tracker.track(PurchasedSubscriptionEvent("yearly_subscription", NavigationReason.PROCESSING, 2))
        // With no reason, place is sent as an empty string and processingN is left out.
        tracker.track(PurchasedSubscriptionEvent("monthly_subscription", null, null))
        tracker.track(GeneratedPortraitEvent(AnalyticsTracker.ShareKind.PORTRAIT, "Portrait", "0"))
        // Only the event whose second argument is true adds styleId2 (Pro,COLLAGE,3); the false
        // one is sent like a plain generated_portrait.
        tracker.track(StyledGeneratedPortraitEvent("0", true, "3", AnalyticsTracker.ShareKind.COLLAGE, "Portrait", "0"))
        tracker.track(StyledGeneratedPortraitEvent("5", false, "9", AnalyticsTracker.ShareKind.COLLAGE, "Cartoon+", "5"))
        assertEquals(listOf(
            "no_error" to mapOf("photoN" to "5"),
            "purchased_subscrition" to mapOf("product" to "yearly_subscription", "place" to "processing", "processingN" to "2"),
            "purchased_subscrition" to mapOf("product" to "monthly_subscription", "place" to ""),
            "generated_portrait" to mapOf("view" to "PORTRAIT", "filter" to "Portrait", "typeid" to "0"),
            "generated_portrait" to mapOf("view" to "COLLAGE", "filter" to "Portrait", "typeid" to "0", "styleId2" to "Pro,COLLAGE,3"),
            "generated_portrait" to mapOf("view" to "COLLAGE", "filter" to "Cartoon+", "typeid" to "5")
        ), logged())
    }
}
