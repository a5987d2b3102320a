/*
 * Turns a portrait API result into loaded images. A failure goes straight to onError, and a
 * success is cast to photo records that are either downloaded as videos or loaded through
 * ThumbnailCache, depending on the filter. The repository and the cache come from Koin's global
 * container, so Koin must be started before this runs.
 */
package app.glide

import android.media.MediaMetadataRetriever
import app.collage.Filter
import app.collage.ImageData
import app.collage.ThumbnailCache
import app.data.PortraitRepository
import app.photo.RemoteUploadUtils
import com.soldatro.soldatro.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.IOException

/**
 * Hands each result of a generate call, made with filter, to onResult as a bitmap in storage
 * (ThumbnailCache loads images, the crop first when there are several), or the failure to
 * onError. A video is fetched whole into storage, with its first frame as the bitmap. No result
 * that loads is a failure too.
 */
suspend fun ResultStream<Any>.collectResults(
    filter: Filter?,
    onResult: suspend (ImageData) -> Unit,
    onError: suspend (Throwable) -> Unit
) {
    when (this) {
        is ResultStream.Failure -> onError(error)
        is ResultStream.Success -> {
            // The cast checks only that the value is a List, so a wrong element type fails only
            // later, when an element is used.
            @Suppress("UNCHECKED_CAST")
            val photos = value as List<PortraitRepository.PhotoData>
            val koin = GlobalContext.get()
            // A null filter takes the image path.
            val images = if (filter?.isVideoSupported == true) {
                photos.mapNotNull { fetchVideo(koin.get(), it) }
            } else {
                koin.get<ThumbnailCache>().loadAll(filter, photos)
            }
            // An empty list means that every video download failed or the cache gave back no
            // image, and it is reported as a single IOException.
            if (images.isEmpty()) onError(IOException("No result could be loaded")) else images.forEach { onResult(it) }
        }
    }
}

private suspend fun fetchVideo(repository: PortraitRepository, photo: PortraitRepository.PhotoData): ImageData? =
    withContext(Dispatchers.IO) {
        val body = (repository.download(repository.buildUrl(photo.fileName)) as? ResultStream.Success)?.value as? ResponseBody
        val file = File(App.getStorageDir(), photo.fileName)
        // A missing body or a failed write drops this photo. The write's progress callback does
        // nothing here.
        if (body == null || !RemoteUploadUtils(body) {}.writeTo(file)) return@withContext null
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.path)
            // The frame at time zero becomes the bitmap. A null frame, or a RuntimeException from
            // the retriever, gives null for this photo.
            retriever.getFrameAtTime(0)?.let { ImageData(it, photo.fileName, photo.styleId) }
        } catch (e: RuntimeException) {
            null
        } finally {
            // Released on every path, including a failure, so the retriever's resources are freed.
            retriever.release()
        }
    }
