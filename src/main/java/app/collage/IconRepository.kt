/*
 * Loads one icon per style key in parallel and keeps them in a map that callers read afterwards.
 * prefetchIcons reads the icon path and version from remote config, resets both rotating counters,
 * clears the map and then runs loadIcon for every key. getCachedIcon returns something only after
 * that has finished. Each icon comes from the first source that gives one: the remote path through
 * Glide, then a fixed drawable for a few keys, then a four-step rotation of drawables.
 */
package app.collage

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.glide.awaitGlideTarget
import app.res.DrawableIds
import app.tracking.LoadTracker
import app.tracking.TrackedLoad
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.util.Collections

class IconRepository(
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig
) {
    private var startIndex = 0
    private var cachePrefix: String? = null
    /**
     * Position in the rotation used by nextStyleIcon; it runs from 0 to 3 and returns to
     * startIndex after 3.
     */
    private var styleIndex = startIndex
    /**
     * Assigned by prefetchIcons before any load starts. loadSavedIcon returns early while
     * cachePrefix is null, so it reads this only after that assignment.
     */
    private lateinit var cacheSignature: Key
    private val maxIndex = 5
    private val minIndex = 1
    /**
     * Number of the next generic remote icon; currentIconIndex keeps it within minIndex..maxIndex.
     */
    private var iconIndex = minIndex
    /**
     * Several coroutines write to this at once during a prefetch. A key for which every source
     * failed is stored with a null value.
     */
    private val iconCache = Collections.synchronizedMap(mutableMapOf<String, Drawable?>())

    /**
     * Reads only what prefetchIcons stored, so a key that was never prefetched gives null.
     */
    suspend fun getCachedIcon(styleKey: String): Drawable? {
        return withContext(Dispatchers.Default) { iconCache[styleKey] }
    }

    private suspend fun loadSavedIcon(styleKey: String): Drawable? {
        return withContext(Dispatchers.Default) {
            if (cachePrefix == null) return@withContext null

            val styleDrawable =
                fetchIcon(
                    context,
                    "$cachePrefix${styleKey}.png",
                    cacheSignature
                )
            if (styleDrawable != null) {
                return@withContext styleDrawable
            }

            // No icon for this style: use the next generic "new" icon from the same path.
            val safeIndex: Int
            // The counter is read and advanced in one locked step, so each concurrent miss gets
            // its own number. Which key gets which number depends on the order in which the
            // coroutines arrive. With iconIndex 5 this returns 5 and leaves 6, so the next miss
            // wraps to 1.
            synchronized(this@IconRepository) {
                safeIndex = currentIconIndex()

                iconIndex = safeIndex + 1
            }

            fetchIcon(
                context,
                "$cachePrefix" + "new${safeIndex}.png",
                cacheSignature
            )
        }
    }

    /**
     * Must be called while holding the instance lock.
     */
    private fun currentIconIndex(): Int {
        if (iconIndex > maxIndex) {
            iconIndex = minIndex
        }
        return iconIndex
    }

    /**
     * Keeps the fetched source data in Glide's disk cache. A new signature value misses entries
     * that were cached under an older one.
     */
    private suspend fun fetchIcon(
        context: Context,
        imageUrl: String,
        signature: Key
    ): Drawable? {
        val icon = Glide.with(context)
            .asDrawable()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .load(imageUrl)
            .signature(signature)
        return icon?.awaitGlideTarget()
    }

    /**
     * A key without an entry here gives null, so loadIcon moves on to the rotation.
     */
    private fun getFallbackIcon(styleKey: String): Drawable? {
        return when (styleKey) {
            "6" -> ContextCompat.getDrawable(context, DrawableIds.drawableId05)
            "5" -> ContextCompat.getDrawable(context, DrawableIds.drawableId06)
            "0" -> ContextCompat.getDrawable(context, DrawableIds.drawableId11)
            "1" -> ContextCompat.getDrawable(context, DrawableIds.drawableId12)
            "2" -> ContextCompat.getDrawable(context, DrawableIds.drawableId13)
            else -> null
        }
    }

    /**
     * When cachePrefix is set, loadSavedIcon already falls back to a generic remote icon. The
     * local sources are reached only if that fetch also gives nothing.
     */
    private suspend fun loadIcon(styleKey: String): Drawable? =
        withContext(Dispatchers.Default) { loadSavedIcon(styleKey) ?: getFallbackIcon(styleKey) ?: nextStyleIcon() }

    /**
     * Uses the same instance monitor as the counter update in loadSavedIcon.
     */
    @Synchronized
    private fun nextStyleIcon(): Drawable? {
        val currentIndex = styleIndex
        styleIndex++

        return when (currentIndex) {
            0 -> ContextCompat.getDrawable(context, DrawableIds.drawableId07)
            1 -> ContextCompat.getDrawable(context, DrawableIds.drawableId08)
            2 -> ContextCompat.getDrawable(context, DrawableIds.drawableId09)
            3 -> {
                styleIndex = startIndex
                ContextCompat.getDrawable(context, DrawableIds.drawableId10)
            }
            else -> null
        }
    }

    suspend fun prefetchIcons(styleKeys: List<String>) =
        withContext(Dispatchers.Default) {
            // An empty path becomes null, which turns off remote loading for every key.
            cachePrefix =
                remoteConfig.getString("A_ICONS_PATH")
                    .ifEmpty { null }

            val version =
                remoteConfig.getString("A_NEW_ICONS")
                    .ifEmpty { "1" }

            val logger = Logger.withTag("FilterIconRepository")
            val message = "Icons version: $version"
            val tag = logger.tag
            val severity = Severity.Info
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, tag, null, message)
            }

            // The version ends up in every Glide request signature; it is "1" when unset.
            cacheSignature = ObjectKey(version)

            // Each prefetch restarts both rotations and drops the icons from the previous run.
            styleIndex = startIndex
            iconIndex = minIndex
            iconCache.clear()

            LoadTracker.begin(TrackedLoad.Icons)

            // All loads run concurrently, and the tracked load ends only after every one has
            // completed.
            awaitAll(*styleKeys.map { styleKey ->
                async {
                    iconCache.put(styleKey, loadIcon(styleKey))
                }
            }.toTypedArray())
            LoadTracker.end(TrackedLoad.Icons)
        }
}
