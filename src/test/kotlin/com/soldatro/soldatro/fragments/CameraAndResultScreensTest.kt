/*
 * Runs MainActivity end to end on the camera and result screens, with a local portrait API server
 * and native graphics. Each test calls open with its remote values and then clicks through one
 * path: capture, a gallery pick, styles, collages, saving, sharing, rating or the subscription
 * offer. Every step waits on the results pager or the navigation destination. Before grants the
 * camera so the app starts on the camera screen. After stops the server, restores the remote
 * values and clears FileProvider's static cache.
 */
package com.soldatro.soldatro.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.collage.CollageType
import app.collage.Filter
import app.photo.PortraitViewModel
import com.android.billingclient.api.StandInStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.soldatro.soldatro.App
import com.soldatro.soldatro.MainActivity
import com.soldatro.soldatro.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import photoresult.PlayerItemAdapter
import portraitapi.PortraitApiServer
import testing.flatPhoto
import testing.resetRemote
import testing.setRemote
import testing.startPortraitApi
import testing.waitFor
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraAndResultScreensTest {

    private lateinit var server: PortraitApiServer
    /**
     * The lateinit fields are set by open, so each test must call it before using activity, nav or
     * vm.
     */
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController
    private lateinit var vm: PortraitViewModel

    @Before
    fun start() {
        StandInStore.reset()
        server = startPortraitApi()
        // allowed at an earlier start: the app opens on the camera
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** Starts the app with these remote values. */
    private fun open(vararg remote: Pair<String, Any?>) {
        // The values must be set before the activity is built so the app reads them on start.
        setRemote(*remote)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController
        vm = ViewModelProvider(activity).get(PortraitViewModel::class.java)
        // the remote values reach the view model too
        waitFor { vm.initialized.value == true && activity.findViewById<PreviewView>(R.id.previewView)?.isStreaming == true }
    }

    @After
    fun stop() {
        server.stop()
        resetRemote()
        // FileProvider caches its roots in the data folder of the test that first asked; each test has its own
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /**
     * Throws NullPointerException if the id is not in the current view tree, so tests click only
     * after waiting for the screen that holds it.
     */
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    private fun pager() = activity.findViewById<RecyclerView>(R.id.resultsPager)

    /** The results the screen's pages hold. */
    private fun shown(): List<PortraitViewModel.PhotoItem> = (pager()?.adapter as? PlayerItemAdapter)?.currentList.orEmpty()

    @Test
    fun theCameraTakesAPhotoAndItsPortraitsShow() {
        open()
        // The flash click turns the torch on and the switch click selects the front camera, both
        // read back from the preview view.
        click(R.id.flashButton)
        click(R.id.switchButton)
        val camera = activity.findViewById<PreviewView>(R.id.previewView)
        assertTrue(camera.isTorchOn && camera.isFrontCamera)
        assertEquals("Flash on", activity.findViewById<Button>(R.id.flashButton).text.toString())
        click(R.id.recordButton)
        assertEquals("Stop", activity.findViewById<Button>(R.id.recordButton).text.toString())
        click(R.id.recordButton) // the recording's last frame is the photo
        // pager() is dereferenced only once the destination check passes, because && stops at the
        // first false.
        waitFor { nav.currentDestination?.id == R.id.photoResultFragment && pager().adapter!!.itemCount > 0 }
        assertEquals(AnalyticsTrackerSource.CAMERA, analytics.AnalyticsTracker.TrackerConfig.INSTANCE.source)
        // The first result must be saved as a real file in the app's storage directory.
        assertTrue(File(App.getStorageDir(), shown()[0].fileName).isFile)
        assertEquals(6, activity.findViewById<RecyclerView>(R.id.stylesList).adapter!!.itemCount)
    }

    @Test
    fun theResultScreenSwitchesStylesMakesCollagesSavesSharesAndRates() {
        open()
        click(R.id.captureButton)
        waitFor { nav.currentDestination?.id == R.id.photoResultFragment && shown().isNotEmpty() }
        // PortraitPlus, an API-collage style: its crop shows first, with dots for the pages
        activity.findViewById<RecyclerView>(R.id.stylesList).getChildAt(1).performClick()
        // Choosing the style replaces the pages with two results that all carry style id 1, and a
        // single item decoration draws the page dots.
        waitFor { shown().size == 2 && shown().all { it.type?.styleId == "1" } }
        assertEquals(1, pager().itemDecorationCount)
        click(R.id.collageToggle)
        waitFor { shown().any { it.isCollage } }

        click(R.id.saveButton)
        waitFor { vm.events.value == PortraitViewModel.Event.FileSaved }
        // The shadow content resolver records the save's insert; its _display_name must be the
        // first result's file name.
        assertEquals(shown()[0].fileName, shadowOf(App.context.contentResolver).insertStatements.last().contentValues.getAsString("_display_name"))

        click(R.id.shareButton)
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND jpeg intent, and the last
        // analytics event records the share with view COLLAGE because the collage is on.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/jpeg", share.action to share.type)
        val shared = FirebaseAnalytics.getInstance(activity).events.last()
        assertEquals("shared" to "COLLAGE", shared.name to shared.params.getString("view"))

        click(R.id.rateButton)
        // The result fragment is the nav host's primary navigation fragment, and the rating dialog
        // lives in its child fragment manager under the tag rating.
        val result = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment!!
        waitFor { result.childFragmentManager.findFragmentByTag("rating") != null }
        val dialog = (result.childFragmentManager.findFragmentByTag("rating") as DialogFragment).dialog!!
        val bar = findRatingBar(dialog.window!!.decorView)
        // Calling the listener with fromUser true acts as a user's five-star tap: the dialog must
        // close and the store page intent must start.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        assertTrue(!dialog.isShowing)
        assertEquals(Uri.parse("market://details?id=com.soldatro.soldatro"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun aPhotoTheServerRefusesShowsTheError() {
        open()
        val file = File(App.getStorageDir(), "picked.jpg")
        // A flatPhoto(64) image saved at JPEG quality 90 becomes the picked file; the server
        // refuses it, so the view model ends in UiState.Error with the retry button and the
        // no-face message shown.
        file.outputStream().use { flatPhoto(64).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        click(R.id.galleryButton)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Delivers the file's Uri to the activity as if the picker had returned RESULT_OK.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { nav.currentDestination?.id == R.id.photoResultFragment && vm.uiState.value is PortraitViewModel.UiState.Error }
        waitFor { activity.findViewById<View>(R.id.retryButton).visibility == View.VISIBLE }
        assertEquals("No face found in the photo", activity.findViewById<TextView>(R.id.resultsStatus).text.toString())
    }

    @Test
    fun theFirstPhotoOpensTheOfferOverItsResults() {
        // first_time opens the offer after the first photo, with the result screen underneath it
        // on the back stack.
        open("A_SUBS_AFTER_PHOTO" to "first_time")
        click(R.id.captureButton)
        waitFor { nav.currentDestination?.id == R.id.subscriptionFragment }
        assertEquals(R.id.photoResultFragment, nav.previousBackStackEntry?.destination?.id)
        // The toolbar's navigation button has no id, so it is found as the first ImageButton
        // child; clicking it returns to the results.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        waitFor { nav.currentDestination?.id == R.id.photoResultFragment && shown().isNotEmpty() }

        // A second photo goes straight to the results with the camera screen underneath, so the
        // offer shows only the first time.
        click(R.id.newPhotoButton)
        waitFor { activity.findViewById<PreviewView>(R.id.previewView)?.isStreaming == true }
        click(R.id.captureButton)
        waitFor { nav.currentDestination?.id == R.id.photoResultFragment && shown().isNotEmpty() }
        assertEquals(R.id.cameraFragment, nav.previousBackStackEntry?.destination?.id)
    }

    /** Whether the page shown draws its result as a circle (clear corners); null until it has loaded. */
    private fun circle(): Boolean? {
        // Only the pager's first child is sampled.
        val image = pager()?.getChildAt(0)?.findViewById<ImageView>(R.id.thumbnailView)
        // A missing drawable, or one that is not a BitmapDrawable, counts as not yet loaded.
        val bitmap = (image?.drawable as? BitmapDrawable)?.bitmap ?: return null
        return Color.alpha(bitmap.getPixel(0, 0)) == 0
    }

    @Test
    fun thePortraitToggleShowsThePagesAsCirclesWhereTheStyleAllowsIt() {
        open("A_CODEUI_STYLES" to "2,1,4g,2,3,4") // Cartoon (6) without the circle preview
        click(R.id.captureButton)
        waitFor { nav.currentDestination?.id == R.id.photoResultFragment && shown().isNotEmpty() }
        val toggle = activity.findViewById<CompoundButton>(R.id.portraitToggle)
        // Scrolls so the holder at that position exists, clicks it, and waits until every page
        // carries the chosen style id.
        fun choose(position: Int, id: String) {
            val styles = activity.findViewById<RecyclerView>(R.id.stylesList).apply { scrollToPosition(position) }
            waitFor { styles.findViewHolderForAdapterPosition(position) != null }
            styles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            waitFor { shown().isNotEmpty() && shown().all { it.type?.styleId == id } }
        }
        // Style 0 allows circles, so the toggle starts enabled and checked, and each click flips
        // the pages between circle and square.
        choose(0, "0")
        waitFor { circle() == true }
        assertTrue(toggle.isEnabled && toggle.isChecked)
        toggle.performClick()
        waitFor { circle() == false }
        assertFalse(toggle.isChecked)
        toggle.performClick()
        waitFor { circle() == true }

        // Position 4 holds style 6, which disables and unchecks the toggle; style 1 brings circles
        // back, and a collage turns the toggle off again.
        choose(4, "6")
        waitFor { circle() == false }
        assertFalse(toggle.isEnabled || toggle.isChecked)
        choose(1, "1")
        waitFor { circle() == true }
        click(R.id.collageToggle)
        waitFor { shown().any { it.isCollage } && circle() == false }
        assertFalse(toggle.isEnabled || toggle.isChecked)
    }

    @Test
    fun aVideoThatCannotPlayShowsItsErrorOnceForEachTimeItsPageIsBound() {
        open()
        click(R.id.captureButton)
        waitFor { nav.currentDestination?.id == R.id.photoResultFragment && shown().isNotEmpty() }
        // A local video filter on a file that does not exist, so the player fails as soon as the
        // page binds.
        val video = Filter("10", "Video", null, false, CollageType.LOCAL, true, true, false)
        (pager().adapter as PlayerItemAdapter).submitList(listOf(PortraitViewModel.PhotoItem(0, "gone.mp4", video, null, false, "")))
        // the player's thread waits on the clock, so the clock moves on
        fun toasts(): Int {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            return ShadowToast.shownToastCount()
        }
        // One failed bind shows one toast; rebinding through the portrait toggle must add exactly
        // one more, never repeat it.
        waitFor { toasts() == 1 }
        click(R.id.portraitToggle) // binds the page again
        waitFor { toasts() >= 2 }
        assertEquals(2, toasts())
        assertEquals("The video could not be played.", activity.findViewById<TextView>(R.id.resultsStatus).text.toString())
    }

    /**
     * Searches depth first and returns the first RatingBar. A leaf that is not a RatingBar fails
     * the ViewGroup cast, and runCatching turns that into null so the search goes on;
     * firstNotNullOf throws if no child yields one.
     */
    private fun findRatingBar(view: View): RatingBar =
        view as? RatingBar ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
            runCatching { findRatingBar(view.getChildAt(it)) }.getOrNull()
        }
}

/**
 * Lets the camera test name the ImageSource type without its full package path.
 */
private typealias AnalyticsTrackerSource = analytics.AnalyticsTracker.ImageSource
