/*
 * Drives PortraitViewModel inside a real MainActivity under Robolectric, with a local portrait API
 * server and a reset purchase store for each test. start waits until the view model is
 * initialized, then records every list it reloads and every navigation event. latest and isLoading
 * read those records and the UI state. Tests cover styles and pricing from remote values, results
 * for a selected style, a local collage, offer and ad timing from remote counts, and saving,
 * downloading and resetting. stop ends the server and resets remote values.
 */
package app.photo

import ads.InterstitialAd
import analytics.AnalyticsTracker
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.collage.CollageType
import app.storage.PhotoStorage
import app.subscription.SubscriptionNavigation.NavigationReason
import app.subscription.SubstitutionState
import com.android.billingclient.api.StandInStore
import com.soldatro.soldatro.App
import com.soldatro.soldatro.MainActivity
import com.soldatro.soldatro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import portraitapi.PortraitApiServer
import testing.facePhoto
import testing.resetRemote
import testing.setRemote
import testing.startPortraitApi
import testing.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitViewModelTest {

    private lateinit var server: PortraitApiServer
    private lateinit var activity: MainActivity
    private lateinit var vm: PortraitViewModel
    private val items = mutableListOf<List<PortraitViewModel.PhotoItem>>()
    private val navigation = mutableListOf<PortraitViewModel.NavigationEvent>()

    @Before
    fun start() {
        StandInStore.reset()
        // The tracker's count is a shared singleton, so it starts from zero in every test.
        AnalyticsTracker.TrackerConfig.INSTANCE.count = 0
        server = startPortraitApi()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        vm = ViewModelProvider(activity).get(PortraitViewModel::class.java)
        waitFor { vm.initialized.value == true }
        // Each emitted list is appended, so the last entry is the newest and earlier states stay
        // available.
        vm.shouldReload.observeForever { items += it }
        vm.navigation.observeForever { navigation += it }
    }

    @After
    fun stop() {
        server.stop()
        resetRemote()
    }

    /**
     * Empty both before any reload and after a reload to an empty list.
     */
    private fun latest() = items.lastOrNull().orEmpty()

    /**
     * Loading means either the Loading object or any BitmapLoading state.
     */
    private fun isLoading() = vm.uiState.value.let { it == PortraitViewModel.UiState.Loading || it is PortraitViewModel.UiState.BitmapLoading }

    /** A photo taken, as the camera screen hands it on: stored, then processed. */
    private fun takePhoto() {
        val saved = PhotoStorage(App.context).save(facePhoto())
        waitFor { saved.value == true }
        vm.startProcessing(facePhoto(), AnalyticsTracker.ImageSource.CAMERA)
    }

    @Test
    fun theStartLoadsTheStylesAndThePricing() {
        val options = vm.styleOptions.value!!
        assertEquals(listOf("0", "1", "2", "5", "6", "10"), options.map { it.styleId })
        // With no purchase, only style 2 is locked.
        assertEquals(listOf("2"), options.filter { it.getLocked() }.map { it.styleId })
        assertEquals("yearly_subscription" to "monthly_subscription", App.billing.yearlySku to App.billing.monthlySku)

        setRemote("A_PRICING_VERSION" to 2L)
        // Refetching with pricing version 2 must replace both product ids; the wait watches the
        // yearly one, and the monthly one is checked after.
        vm.fetchRemoteConfig()
        waitFor { App.billing.yearlySku == "monthly_19.99_t3days" }
        assertEquals("weekly_4.99_tno", App.billing.monthlySku)
    }

    @Test
    fun aPhotoGivesResultsForTheSelectedStyle() {
        takePhoto()
        waitFor { latest().isNotEmpty() }
        vm.selectStyle("0")
        waitFor { latest().any { it.type?.styleId == "0" } }
        // Exactly one result must remain after style 0 is selected.
        val result = latest().single()
        assertFalse(result.isCollage)
        assertEquals("0", result.styleId)
        assertTrue(File(App.getStorageDir(), result.fileName).isFile)
        assertTrue(vm.uiState.value !is PortraitViewModel.UiState.Error)
    }

    @Test
    fun fourResultsOfALocalStyleMakeACollage() {
        // The purchase comes first so that style 2 is unlocked; refreshStyleOptions re-reads the
        // locks once the subscription is seen.
        StandInStore.recordPurchase("yearly_subscription")
        waitFor { vm.isSubscribed() }
        vm.refreshStyleOptions()
        takePhoto()
        waitFor { latest().isNotEmpty() }
        vm.selectStyle("2")
        assertEquals(CollageType.LOCAL, vm.findCurrentStyle()?.collageType)
        // Each init requests style 2 again and adds one result, so three more requests after the
        // first make four.
        for (count in 1..4) {
            waitFor { latest().count { it.type?.styleId == "2" } == count }
            if (count < 4) vm.init()
        }
        assertTrue(vm.isCollageEligible())
        vm.toggleCollage()
        waitFor { latest().any { it.isCollage } }
        val collage = latest().single()
        // The collage's style id joins its four source styles with commas.
        assertEquals("2,2,2,2", collage.styleId)
        assertTrue(File(App.getStorageDir(), collage.fileName).isFile)
    }

    @Test
    fun offersAndAdsFollowTheRemoteCounts() {
        setRemote(
            "A_SUBS_AFTER_PHOTO" to "first_time", "A_SUBS_PROCESSING" to "C",
            "ANDROID_FREE_PORTRAIT_LIMIT" to 3L, "ANDROID_AD_START_AFTER_N_PORTRAITS" to 2L,
            "ANDROID_AD_SHOW_AFTER_EACH_N_PORTRAITS" to 2L
        )
        var loads = 0
        vm.initialized.observeForever { loads++ }
        vm.fetchRemoteConfig()
        // initialized delivers its current value as soon as it is observed and again after the
        // refetch, so two means the new values are loaded.
        waitFor { loads == 2 }
        val subscription = PortraitViewModel.NavigationEvent.ShowSubscription(SubstitutionState.C, NavigationReason.PROCESSING)
        val ad = PortraitViewModel.NavigationEvent.ShowAd
        val idle = PortraitViewModel.NavigationEvent.Idle
        // The shown-ads counter is not reset between tests, so the check is relative.
        val adsBefore = InterstitialAd.getShownCount()
        // Drops the events from start-up and the refetch.
        navigation.clear()

        takePhoto() // photo 1: the offer after the first photo
        waitFor { latest().isNotEmpty() }
        fun request() {
            vm.init()
            waitFor { !isLoading() }
        }
        request() // request 1, photo 1: nothing
        vm.startProcessing(facePhoto(), AnalyticsTracker.ImageSource.GALLERY)
        waitFor { !isLoading() }
        request() // photo 2 = the ad start
        request() // request 3: every third request brings the offer
        repeat(2) {
            vm.startProcessing(facePhoto(), AnalyticsTracker.ImageSource.GALLERY)
            waitFor { !isLoading() }
        }
        request() // photo 4: two after the start
        // One event per step, in order: the offer after the first photo, Idle for a request with
        // nothing due, the ad at the start photo, the offer on the third request, and the ad two
        // photos later.
        assertEquals(listOf(subscription, idle, ad, subscription, ad), navigation)
        // The tracker's count, zeroed in start, must end at 2.
        assertEquals(2, AnalyticsTracker.TrackerConfig.INSTANCE.count)
        // the activity shows the ads and opens the subscription screen
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(adsBefore + 2, InterstitialAd.getShownCount())
        // The last ShowSubscription must leave the nav host on the subscription screen.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        assertEquals(R.id.subscriptionFragment, nav.currentDestination?.id)
    }

    @Test
    fun savesToTheGalleryDownloadsAndResets() {
        val file = File(App.getStorageDir(), "portrait.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        vm.copyFileToGallery(file, "image/jpeg")
        waitFor { vm.events.value == PortraitViewModel.Event.FileSaved }
        // Robolectric records content resolver inserts, and the last one is the gallery entry.
        val inserted = shadowOf(App.context.contentResolver).insertStatements.last()
        // _display_name and relative_path are MediaStore column names.
        assertEquals("portrait.jpg", inserted.contentValues.getAsString("_display_name"))
        assertEquals("Pictures/ArtCam", inserted.contentValues.getAsString("relative_path"))

        takePhoto()
        waitFor { latest().isNotEmpty() }
        val name = latest().first().fileName
        val downloaded = mutableListOf<String>()
        kotlinx.coroutines.runBlocking {
            // The callback gets the saved name, the body and a third value; only calls that have a
            // body are counted.
            vm.downloadFile("copy.jpg", server.imagesUrl + "/" + name) { saved, body, _ -> if (body != null) downloaded += saved }
        }
        assertEquals(listOf("copy.jpg"), downloaded)
        assertTrue(File(App.getStorageDir(), "copy.jpg").length() > 0)

        // resetState must empty the results, delete the result files and clear the stored photo.
        vm.resetState()
        waitFor { latest().isEmpty() }
        assertFalse(File(App.getStorageDir(), name).exists())
        assertNull(PhotoStorage(App.context).currentBitmap())
    }
}
