/*
 * Binds one gallery item, showing either a Glide-loaded thumbnail image or a video played through
 * the player passed into the holder. bind picks the path from the item's type. bindVideo turns the
 * stored file into a FileProvider URI and hands it to preparePlayer, which configures the media
 * source and starts playback. It also swaps in a fresh Player.Listener. Player errors are reported
 * through dataLoadedListener's error event and a toast, and state changes are forwarded to a
 * PlayerEventListener.
 */
package app.media.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.photo.PortraitViewModel.PhotoItem
import app.player.PlayerItemListener
import app.player.call
import app.res.StringIds
import app.res.ViewIds
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.soldatro.soldatro.App
import java.io.File

class VideoViewHolder(view: View, val player: SimpleExoPlayer, val dataLoadedListener: PlayerItemListener) :
    RecyclerView.ViewHolder(view) {

    /**
     * preparePlayer maps these callbacks: buffering calls onPlayerReleased, ready calls
     * onPlayerSeeked with the current position, and ready with playWhenReady calls
     * onPlayerPrepared.
     */
    interface PlayerEventListener {
        fun onPlayerPrepared(player: Player)
        fun onPlayerReleased(player: Player)
        fun onPlayerSeeked(position: Long, player: Player)
    }

    /**
     * bindVideo passes this, so the state callbacks have no effect on that path.
     */
    private class NoOpPlayerEventListener : PlayerEventListener {
        override fun onPlayerPrepared(player: Player) {}
        override fun onPlayerReleased(player: Player) {}
        override fun onPlayerSeeked(position: Long, player: Player) {}
    }

    /**
     * Each view is looked up by id on first access and cached for the life of this holder.
     */
    private val videoViewLazy = lazy { getVideoViewOf(this) }
    private val thumbnailViewLazy = lazy { getThumbnailOf(this) }

    private val videoView: PlayerView
        get() {
            return videoViewLazy.value
        }
    private val thumbnailView: ImageView
        get() {
            return thumbnailViewLazy.value
        }

    companion object {
        private fun findVideoView(holder: VideoViewHolder): PlayerView =
            holder.itemView.findViewById(ViewIds.playerView)

        private fun findThumbnailView(holder: VideoViewHolder): ImageView =
            holder.itemView.findViewById(ViewIds.thumbnailView)

        fun getVideoViewOf(holder: VideoViewHolder): PlayerView = findVideoView(holder)

        fun getThumbnailOf(holder: VideoViewHolder): ImageView = findThumbnailView(holder)
    }

    /** The listener this holder last added to the shared player. */
    private var playerEventsListener: Player.Listener? = null

    private fun preparePlayer(
        context: Context,
        playerView: PlayerView,
        uri: Uri,
        playerListener: PlayerEventListener
    ) {
        // Keeps the last frame on screen when the player resets and hides the playback controls.
        playerView.setKeepContentOnPlayerReset(true)
        playerView.setUseController(false)
        // The data source factory can read the content URI that bindVideo builds through
        // FileProvider.
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "SoldaTro"))
        player.setMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri)))
        player.prepare()
        // Playback starts by itself as soon as the prepared source is ready.
        player.playWhenReady = true
        playerView.player = this.player
        // Each call replaces the listener this holder added before. Only the error and state
        // handlers add behaviour.
        playerEventsListener?.let { player.removeListener(it) }
        // Here playerView.player is the same instance assigned just above.
        playerView.player!!.addListener(object : Player.Listener {
            override fun onPlayerError(error: ExoPlaybackException) {
                // The error event fires before the toast is shown, on every player error.
                dataLoadedListener.getErrorEvent().call()
                val toast = Toast.makeText(
                    playerView.context,
                    context.getString(StringIds.playbackError),
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_BUFFERING) {
                    playerListener.onPlayerReleased(this@VideoViewHolder.player)
                }

                if (playbackState == Player.STATE_READY) {
                    playerListener.onPlayerSeeked(
                        (playerView.player as SimpleExoPlayer).currentPosition,
                        this@VideoViewHolder.player
                    )
                }

                // Ready alone only reports the position; onPlayerPrepared additionally needs
                // playWhenReady to be set.
                if (playbackState == Player.STATE_READY && this@VideoViewHolder.player.playWhenReady) {
                    playerListener.onPlayerPrepared(this@VideoViewHolder.player)
                }
            }
        }.also { playerEventsListener = it })
    }

    private fun bindImage(view: View, item: PhotoItem) {
        // A recycled holder may have been showing video, so the visibility of both views is reset
        // on every bind.
        videoView.visibility = View.GONE
        thumbnailView.visibility = View.VISIBLE
        val file = File(App.getStorageDir(), item.fileName)
        // When portrait mode is enabled at bind time, the image is circle-cropped.
        val request = com.bumptech.glide.Glide.with(thumbnailView).load(file)
        (if (dataLoadedListener.isPortraitEnabledNow()) request.circleCrop() else request).into(thumbnailView)
    }

    private fun bindVideo(view: View, item: PhotoItem) {
        thumbnailView.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        // A failure, such as a file outside the provider's configured paths, is only printed. The
        // video view stays visible, and the player is not reconfigured.
        try {
            val file = File(App.getStorageDir(), item.fileName)
            val videoUri =
                FileProvider.getUriForFile(view.context, "com.soldatro.soldatro.fileprovider", file)
            preparePlayer(view.context, videoView, videoUri, NoOpPlayerEventListener())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The video path is used only when the item's style (type) is non-null and supports video. The return inside
     * the inline also exits bind itself, so bindImage is skipped.
     */
    fun bind(item: PhotoItem) {
        val view = this.itemView
        item.type?.also { style ->
            if (style.isVideoSupported) {
                bindVideo(view, item)
                return
            }
        }
        // Reached when the type is null or does not support video.
        bindImage(view, item)
    }
}
