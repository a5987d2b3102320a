/*
 * Checks StyleListLoader, taken from the Koin container, and ThumbnailCache against the remote
 * values the tests run with. buildIconItems must turn the parallel remote lists into six styles
 * with names, bundled icons, collage types and flags. It must return nothing when the lists differ
 * in length. The thumbnail test generates two portraits from a local API server, then loads a crop
 * plus every image through the cache, and restores the server URLs afterwards.
 */
package app.collage

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import app.data.PortraitRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.awaitWithMainLooper
import testing.facePhoto
import testing.setRemote
import testing.startPortraitApi
import java.io.File
import com.soldatro.soldatro.App

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StyleListLoaderTest {

    private val loader: StyleListLoader = GlobalContext.get().get()

    /**
     * Samples the pixel at (24, 24), so the icon must be a BitmapDrawable at least 25 pixels
     * square, or the cast or read throws.
     */
    private fun color(filter: Filter) = (filter.icon as BitmapDrawable).bitmap.getPixel(24, 24)

    @Test
    fun remoteValuesMakeTheStyles() {
        val filters = runBlocking { loader.buildIconItems() }
        // Ids 3, 4 and 7 to 9 are absent, so indexes 4 and 5 below are styles 6 and 10.
        assertEquals(listOf("0", "1", "2", "5", "6", "10"), filters.map { it.styleId })
        assertEquals("PortraitPlusPlus", filters[2].name)
        // bundled icons: own ones for 0, 1, 2, 5, 6, then the rotating set
        assertEquals(Color.rgb(0xFD, 0xD8, 0x35), color(filters[0]))
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), color(filters[4]))
        assertEquals(Color.rgb(0x43, 0xA0, 0x47), color(filters[5]))
        assertEquals(listOf(CollageType.NONE, CollageType.API, CollageType.LOCAL, CollageType.NONE, CollageType.NONE, CollageType.LOCAL),
            filters.map { it.collageType })
        assertEquals(listOf("2"), filters.filter { it.isPro }.map { it.styleId })
        assertEquals(listOf("2"), filters.filter { it.isForceUpsellForLocked }.map { it.styleId })
        assertEquals(listOf("10"), filters.filter { it.isVideoSupported }.map { it.styleId })
        assertTrue(filters.all { it.isCirclePreviewAllowed })
    }

    @Test
    fun listsOfDifferentLengthsMakeNoStyles() {
        // Only the name list is cut to two entries.
        setRemote("A_NAME_STYLES" to "Portrait,PortraitPlus")
        try {
            assertEquals(emptyList<Filter>(), runBlocking { loader.buildIconItems() })
        } finally {
            // Runs even when the assertion fails, so the shortened name list does not reach later
            // tests.
            setRemote("A_NAME_STYLES" to null)
        }
    }

    @Test
    fun thumbnailsLoadTheCropAndEveryImage() {
        val server = startPortraitApi()
        try {
            val repository: PortraitRepository = GlobalContext.get().get()
            val cache: ThumbnailCache = GlobalContext.get().get()
            val filter = Filter("0", "Portrait", null, false, CollageType.NONE, false, true, false)
            @Suppress("UNCHECKED_CAST")
            val photos = runBlocking {
                (repository.generatePortrait(facePhoto(), false, false, filter, false, 2, false) as app.glide.ResultStream.Success<*>).value
            } as List<PortraitRepository.PhotoData>
            val loaded = awaitWithMainLooper { cache.loadAll(filter, photos) }
            // Derives the crop name from the first file: the greedy regex replaces "-_" up to the
            // last dot, so "p12-_0.jpg" becomes "p12_crop.jpg".
            val crop = photos[0].fileName.replace(Regex("-_.+\\."), "_crop.")
            // The crop comes first, followed by each photo in order.
            assertEquals(listOf(crop) + photos.map { it.fileName }, loaded.map { it.fileName })
            assertEquals(48, loaded[0].bitmap.width)
            // The cache records the crop's file name as the filter's key.
            assertEquals(crop, cache.getCachedKey(filter))
            assertTrue(loaded.all { File(App.getStorageDir(), it.fileName).isFile })
        } finally {
            server.stop()
            setRemote("A_API_URL" to null, "A_IMAGES_URL" to null)
        }
    }
}
