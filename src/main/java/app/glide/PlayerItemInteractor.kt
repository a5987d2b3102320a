/*
 * Lets list items get the shared ExoPlayer from their host.
 */
package app.glide

import com.google.android.exoplayer2.SimpleExoPlayer

/** Gives the result list the player its videos play in. */
interface PlayerItemInteractor {
    fun getPlayer(): SimpleExoPlayer
}
