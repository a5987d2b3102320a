/*
 * Pins down that MimeTypes.instance accepts only image/jpeg and video/mp4 plus their wildcard
 * forms: image/png fails as an image, and an image type fails as a video.
 */
package app.res

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MimeTypesTest {
    @Test
    fun matchesOnlyTheExactImageAndVideoTypes() {
        assertTrue(MimeTypes.instance.isImageType("image/jpeg"))
        assertTrue(MimeTypes.instance.isImageType("image/*"))
        assertFalse(MimeTypes.instance.isImageType("image/png"))
        assertTrue(MimeTypes.instance.isVideoType("video/mp4"))
        assertTrue(MimeTypes.instance.isVideoType("video/*"))
        assertFalse(MimeTypes.instance.isVideoType("image/jpeg"))
    }
}
