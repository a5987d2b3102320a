/*
 * Runs PortraitRepository against a local portrait API server started for each test instance and
 * stopped after each test, with the server URLs restored. photos calls generatePortrait with a
 * face photo and casts the ResultStream success value to the photo list, so a failure makes the
 * cast throw. Tests cover how each style's results map to other style ids, video and API collage
 * results, the server's refusal message, the request numbering sent with best first on, and the
 * file URL helpers.
 */
package app.data

import app.collage.CollageType
import app.collage.Filter
import app.glide.RemoteValues
import app.glide.ResultStream
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.facePhoto
import testing.flatPhoto
import testing.setRemote
import testing.startPortraitApi

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PortraitRepositoryTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server and
     * repository.
     */
    private val server = startPortraitApi()
    private val repository = PortraitRepository(RemoteValues(FirebaseRemoteConfig.getInstance()))

    @After
    fun stop() {
        server.stop()
        setRemote("A_API_URL" to null, "A_IMAGES_URL" to null)
    }

    private fun style(id: String, video: Boolean = false) =
        Filter(id, "Style $id", null, false, CollageType.NONE, video, true, false)

    @Suppress("UNCHECKED_CAST")
    private fun photos(filter: Filter, number: Int = 3, collage: Boolean = false): List<PortraitRepository.PhotoData> {
        val result = runBlocking { repository.generatePortrait(facePhoto(), false, collage, filter, false, number, false) }
        return (result as ResultStream.Success<*>).value as List<PortraitRepository.PhotoData>
    }

    @Test
    fun eachStyleGetsTheResultsItsRoutingPromises() {
        val ordinary = photos(style("0"))
        assertEquals(listOf("0", "0", "0"), ordinary.map { it.styleId })
        // Names such as "p3-_1.jpg": digits, then "-_", then one digit, then .jpg.
        assertTrue(ordinary.all { it.fileName.matches(Regex("p\\d+-_\\d\\.jpg")) })
        // 5: one "7" and two "9" requests, one image each; 6: "7" and "8"; 7: three "7"
        assertEquals(listOf("7", "9", "9"), photos(style("5")).map { it.styleId }.sorted())
        assertEquals(listOf("7", "8", "8"), photos(style("6")).map { it.styleId }.sorted())
        // Asking style 6 for one image gives only the 8 result.
        assertEquals(listOf("8"), photos(style("6"), number = 1).map { it.styleId })
        assertEquals(listOf("7", "7", "7"), photos(style("7")).map { it.styleId })
        // an API collage is one image
        assertEquals(1, photos(style("1"), collage = true).size)

        val video = photos(style("10", video = true))
        assertEquals(1, video.size)
        assertTrue(video[0].fileName.endsWith(".mp4"))
        // A video result carries an empty style id.
        assertEquals("", video[0].styleId)
    }

    @Test
    fun aRefusedPhotoFailsWithTheServersMessage() {
        val result = runBlocking { repository.generatePortrait(flatPhoto(), false, false, style("0"), false, 3, false) }
        assertEquals("No face found in the photo", (result as ResultStream.Failure).error.message)
    }

    @Test
    fun requestsOfTheFiltersOwnStyleAreNumberedWhenThreeAreAskedForAndBestFirstIsOn() {
        setRemote("A_BEST_FIRST" to 1L)
        try {
            photos(style("0"))
            photos(style("0"))
            photos(style("0"), number = 1)
            // Resets the counter, so the next numbered request is sent as 0 again.
            repository.setRequestCounter(0)
            photos(style("7"))
            photos(style("6"))
        } finally {
            setRemote("A_BEST_FIRST" to null)
        }
        // The n field of each form the server received, or null where none was sent. The
        // three-image style 0 calls are numbered 0 and 1, and the one-image call sends no n.
        val numbers = server.receivedForms.map { it["n"] }
        // 7: one request, numbered 0, is sent three times; 6: what it sends is of styles 7 and 8,
        // not 6
        assertEquals(listOf("0", "1", null, "0", "0", "0", null, null, null), numbers)
    }

    @Test
    fun urlsOfTheServedFiles() {
        // toCropUrl drops any path and replaces "-_" and the digits after it with "_crop", keeping
        // the extension.
        assertEquals("abc_crop.jpg", repository.toCropUrl("http://host/port/abc-_1.jpg"))
        assertEquals("abc_crop.jpg", repository.toCropUrl("abc-_12.jpg"))
        // buildUrl joins the server's images URL and the name with a slash.
        assertEquals(server.imagesUrl + "/abc-_1.jpg", repository.buildUrl("abc-_1.jpg"))
    }
}
