/*
 * Loads portrait bitmaps through Glide on the IO dispatcher, writes each to disk with BitmapSaver,
 * and remembers the crop URL of the first image per filter. loadAll first loads that crop serially
 * via loadAndCache, which fills the map read by getCachedKey, then loads every full image in
 * parallel.
 */
package app.collage

import android.graphics.Bitmap
import app.data.PortraitRepository
import app.data.PortraitRepository.PhotoData
import app.glide.BitmapSaver
import app.glide.loadWithSize
import com.bumptech.glide.Glide
import com.soldatro.soldatro.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class ThumbnailCache(private val dataProvider: PortraitRepository) {
    /**
     * Keyed by filter; each loadAll for the same filter overwrites the previous crop URL.
     */
    private val cache = mutableMapOf<Filter?, String>()

    fun getCachedKey(filter: Filter) = cache[filter]

    suspend fun loadWithGlide(source: Any?) =
        Glide.with(App.getInstance()).loadWithSize(source)

    suspend fun loadAll(filter: Filter?, images: List<PhotoData>) = withContext(Dispatchers.IO) {
        val imageDataList = mutableListOf<ImageData>()
        if (images.isNotEmpty()) {
            val image = images[0]
            val data = loadAndCache(filter, image.fileName)
            // With two images the result holds the first crop plus both full images; with one, the
            // crop is cached but only the full image is returned.
            if (images.size > 1)
                data.second?.let {
                    imageDataList.add(ImageData(it, data.first))
                }
        }
        imageDataList.addAll(awaitAll(*images.map { data ->
            async {
                val url = dataProvider.buildUrl(data.fileName)
                val loadWithSize = (loadWithGlide(url)) as Bitmap?
                saveBitmap(loadWithSize, data.fileName)
                loadWithSize?.let {
                    ImageData(it, data.fileName, data.styleId)
                }
            }
        }.toTypedArray()).filterNotNull())
        return@withContext imageDataList
    }

    private suspend fun saveBitmap(bitmap: Bitmap?, fileName: String) =
        withContext(Dispatchers.IO) {
            bitmap?.let {
                BitmapSaver.save(it, fileName)
            }
        }

    private suspend fun loadAndCache(filter: Filter?, key: String): Pair<String, Bitmap?> =
        withContext(Dispatchers.IO) {
            val cropUrl = dataProvider.toCropUrl(key)
            val url = dataProvider.buildUrl(cropUrl)
            val bitmap = loadWithGlide(url) as Bitmap?
            saveBitmap(bitmap, cropUrl)
            cache[filter] = cropUrl
            Pair(cropUrl, bitmap)
        }

}
