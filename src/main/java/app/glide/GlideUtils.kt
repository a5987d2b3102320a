/*
 * Bridges Glide's callback loading to coroutines. loadWithSize builds a bitmap request with an
 * optional size override, and awaitGlideTarget submits the request and suspends until its listener
 * fires. Because a failure resumes with null, callers see a missing bitmap instead of an
 * exception. suspendCoroutine is not cancellable, so a cancelled caller still waits for Glide to
 * finish.
 */
package app.glide

import android.graphics.Bitmap
import co.touchlab.kermit.Logger
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * resultPair holds width first, then height, for override; null keeps the default sizing.
 */
suspend fun RequestManager.loadWithSize(obj: Any?, resultPair: Pair<Int, Int>? = null): Bitmap? =
    asBitmap().load(obj)
        .let { if (resultPair != null) it.override(resultPair.first, resultPair.second) else it }
        .awaitGlideTarget()

// Suspends until the load finishes; resumes with the resource, or with null on failure.
suspend fun <T> RequestBuilder<T>.awaitGlideTarget(): T? =
    // The continuation resumes at most once: one listener call ends the suspension.
    suspendCoroutine { continuation ->
        listener(object : RequestListener<T> {
            override fun onResourceReady(
                resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                continuation.resume(resource)
                // Returning true marks the result as handled, so Glide does not pass it on to the
                // target.
                return true
            }

            // Runs instead of onResourceReady when decoding or fetching fails.
            override fun onLoadFailed(
                exception: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean
            ): Boolean {
                // Only the top-level message is logged, not the exception's root causes.
                Logger.withTag("Glide").e("Glide load failed: ${exception?.localizedMessage}")
                // A failure resumes with success(null), never with an exception, so callers must
                // check for null.
                continuation.resume(null)
                // As on success, returning true marks the failure as handled, so the target's own
                // failure callback is not run.
                return true
            }
        }).submit()
    }
