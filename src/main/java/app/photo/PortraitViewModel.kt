package app.photo

import analytics.AnalyticsTracker
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import co.touchlab.kermit.Logger
import com.soldatro.soldatro.App
import app.data.PortraitRepository
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.res.MimeTypes
import okhttp3.ResponseBody
import styles.StyledImage
import util.Outcome
import util.copyFileTo
import util.onResult

class PortraitViewModel {

    suspend fun handleImageLoad(result: Outcome<List<PortraitRepository.Photo>>) {
        result.onResult(
            { loaded ->
                progress.stop()
                processedCount++
                photos = loaded
                // With no current style the photos are still stored and counted, but nothing is
                // shown.
                val style = findCurrentStyle() ?: return@onResult
                if (style.isVideoSupported()) {
                    // Styles that support video show only the first photo and skip the stylizer.
                    loaded.firstOrNull()?.let {
                        showPhoto(it.id, repository.imageUrl(it.id), it.style)
                    }
                    return@onResult
                }
                for (image in stylizer.process(style, loaded)) {
                    showResult(image.id, image.url)
                }
            },
            { e ->
                progress.stop()
                AnalyticsTracker.logError(e.message ?: "Unknown Error", analyticsScreen)
                isBusy = false
                errors = listOf(e)
                logger.e(e) { "Error in handleImageLoad" }
            }
        )
    }

    /**
     * Results and failures are appended to the caller's lists; unlike the other handlers this
     * leaves isBusy and errors unchanged.
     */
    suspend fun collectResults(
        result: Outcome<List<PortraitRepository.Photo>>,
        trackSuccess: Boolean,
        results: MutableList<StyledImage>,
        failures: MutableList<Throwable>
    ) {
        result.onResult(
            { loaded ->
                if (trackSuccess) {
                    AnalyticsTracker.logSuccess(analyticsScreen)
                }
                photos = loaded
                progress.stop()
                val style = findCurrentStyle()
                if (style != null) {
                    results.addAll(stylizer.process(style, loaded))
                }
            },
            { e ->
                progress.stop()
                AnalyticsTracker.logError(e.message ?: "Unknown Error", analyticsScreen)
                failures.add(e)
            }
        )
    }

    suspend fun handleSendPhoto(result: Outcome<List<PortraitRepository.Photo>>) {
        result.onResult(
            { loaded ->
                progress.stop()
                AnalyticsTracker.logSuccess(analyticsScreen)
                processedCount++
                val style = findCurrentStyle()
                if (style == null) {
                    events.post(Event.PhotoSent)
                    return@onResult
                }
                if (style.isVideoSupported()) {
                    loaded.firstOrNull()?.let {
                        showPhoto(it.id, repository.imageUrl(it.id), it.style)
                    }
                    events.post(Event.PhotoSent)
                    return@onResult
                }
                for (image in stylizer.process(style, loaded)) {
                    showResult(image.id, image.url)
                }
                // PhotoSent is posted on every success path and never on failure.
                events.post(Event.PhotoSent)
            },
            { e ->
                progress.stop()
                AnalyticsTracker.logError(e.message ?: "Unknown Error", analyticsScreen)
                isBusy = false
                errors = listOf(e)
                logger.e(e) { "Error in DataProvider.sendPhoto" }
            }
        )
    }

    // Copies the file into the shared Pictures or Movies collection
    suspend fun saveFile(mimeType: String, file: File) {
        withContext(Dispatchers.IO) {
            val isImage = MimeTypes.isImage(mimeType)
            val isVideo = MimeTypes.isVideo(mimeType)
            // A type that is neither image nor video returns without writing anything or posting
            // FileSaved.
            val directory = when {
                isImage -> Environment.DIRECTORY_PICTURES
                isVideo -> Environment.DIRECTORY_MOVIES
                else -> return@withContext
            }

            val values = ContentValues()
            values.put("_display_name", file.name)
            values.put("mime_type", mimeType)
            // date_added is in seconds while datetaken below is in milliseconds; 1,700,000,123,456
            // ms gives 1,700,000,123.
            values.put("date_added", System.currentTimeMillis() / 1000)

            if (Build.VERSION.SDK_INT >= 29) {
                if (isVideo) {
                    values.put("duration", videoDuration(file))
                }
                values.put("datetaken", System.currentTimeMillis())
                // From API 29 the location is given as a path relative to shared storage, such as
                // Pictures/ArtCam, instead of a file path.
                values.put("relative_path", directory + File.separator + "ArtCam")
                val contentResolver = App.context().contentResolver
                var uri: Uri? = null
                try {
                    val collection = when {
                        isImage -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        isVideo -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> return@withContext
                    }
                    uri = contentResolver.insert(collection, values)
                        ?: throw IOException("Failed to create new MediaStore record.")
                    val stream = contentResolver.openOutputStream(uri)
                        ?: throw IOException("Failed to get output stream.")
                    stream.use {
                        copyFileTo(file, it)
                        it.flush()
                        events.post(Event.FileSaved)
                    }
                } catch (e: IOException) {
                    // Drop the half-written MediaStore record
                    if (uri != null) {
                        contentResolver.delete(uri, null, null)
                    }
                    // The record is deleted before rethrowing, so a failed copy leaves no empty
                    // entry in the collection, and the IOException still reaches the caller.
                    throw e
                }
            } else {
                val folder = File(
                    Environment.getExternalStoragePublicDirectory(directory).path + File.separator + "ArtCam"
                )
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                val target = File(folder, file.name)
                // An existing file with the same name is kept and then overwritten by the stream
                // below.
                target.createNewFile()
                // Only FileNotFoundException is caught here; other IOExceptions propagate to the
                // caller.
                try {
                    FileOutputStream(target).use {
                        copyFileTo(file, it)
                        it.flush()
                    }
                    when {
                        isImage -> {
                            // Below API 29 the record points at the copied file through its
                            // absolute path.
                            values.put("_data", target.absolutePath)
                            App.context().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                            events.post(Event.FileSaved)
                        }
                        isVideo -> {
                            values.put("_data", target.absolutePath)
                            App.context().contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                            events.post(Event.FileSaved)
                        }
                        else -> return@withContext
                    }
                } catch (e: FileNotFoundException) {
                    Logger.e(e) { "Error in saveFile" }
                }
            }
        }
    }

    // Downloads the file into app storage unless it is already there
    suspend fun downloadFile(
        fileName: String?,
        url: String,
        onDownloaded: (String, ResponseBody?, Throwable?) -> Unit
    ) = withContext(Dispatchers.IO) {
        // A null fileName does nothing and never invokes onDownloaded.
        fileName?.let { name ->
            val file = File(App.storageDir(), name)
            // An existing file ends the call without invoking onDownloaded, so callers get no
            // callback when the file is already in storage.
            if (file.exists()) return@let
            repository.download(url).onResult(
                { body ->
                    // The flag is true when writing the file failed
                    writeResponse(file, body) { failed ->
                        if (!failed) {
                            onDownloaded(name, body, null)
                        } else {
                            // A write failure and a download failure both report a null body and a
                            // null Throwable, so the error itself is not passed on.
                            onDownloaded(name, null, null)
                        }
                    }
                },
                {
                    onDownloaded(name, null, null)
                }
            )
        }
    }
}
