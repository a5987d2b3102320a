/*
 * Handles a photo-processing Outcome. Each handler stops progress and logs any failure to
 * analytics. On success the photos are stored and passed to the current style: video styles show
 * only the first photo, and other styles go through the stylizer. handleImageLoad and
 * handleSendPhoto count processed photos, and on failure they clear isBusy and keep only the
 * latest error.
 */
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

/**
 * Result handlers of another version of the view model (progress, stylizer, events.PhotoSent,
 * Outcome of Photo): nothing here calls them and they need that version's state. Kept out of the
 * build (README).
 */
class PortraitViewModel {

    /**
     * On success it shows results for the current style; on failure it records the error and ends
     * the busy state.
     */
    suspend fun handleImageLoad(result: Outcome<List<PortraitRepository.Photo>>) {
        result.onResult(
            { loaded ->
                progress.stop()
                processedCount++
                photos = loaded
                // With no current style the photos are still stored and counted, but nothing is
                // shown.
                val style = findCurrentStyle() ?: return@onResult
                // An empty list shows nothing but still returns before the stylizer.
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
                // A null message is logged as Unknown Error.
                AnalyticsTracker.logError(e.message ?: "Unknown Error", analyticsScreen)
                isBusy = false
                // The list is replaced, not appended to, so only the latest failure is kept.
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
                    // Success is logged only when trackSuccess is set, but every failure is
                    // logged.
                    AnalyticsTracker.logSuccess(analyticsScreen)
                }
                // Each successful call overwrites photos, so after several calls it holds only the
                // last batch.
                photos = loaded
                progress.stop()
                // With no current style the photos are stored, but nothing is added to results.
                val style = findCurrentStyle()
                if (style != null) {
                    results.addAll(stylizer.process(style, loaded))
                }
            },
            { e ->
                progress.stop()
                AnalyticsTracker.logError(e.message ?: "Unknown Error", analyticsScreen)
                // Nothing is written to the view model's logger here, unlike in the other two
                // handlers.
                failures.add(e)
            }
        )
    }

    /**
     * Follows the same flow as handleImageLoad, and adds an analytics success log and the sent
     * event.
     */
    suspend fun handleSendPhoto(result: Outcome<List<PortraitRepository.Photo>>) {
        result.onResult(
            { loaded ->
                progress.stop()
                AnalyticsTracker.logSuccess(analyticsScreen)
                // Counted before the style check, so every success counts even when no style is
                // current.
                processedCount++
                val style = findCurrentStyle()
                if (style == null) {
                    // With no current style the event still fires, even though nothing is shown.
                    events.post(Event.PhotoSent)
                    return@onResult
                }
                if (style.isVideoSupported()) {
                    loaded.firstOrNull()?.let {
                        showPhoto(it.id, repository.imageUrl(it.id), it.style)
                    }
                    // Video styles post the event right after showing the first photo.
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
}
