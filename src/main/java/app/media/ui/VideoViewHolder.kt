package app.media.ui

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.gallery.GalleryItems.PhotoItem
import app.photo.PortraitViewModel
import app.res.StringIds
import app.res.ViewIds
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.soldatro.soldatro.App
import Y2.D_2
import Y2.L_2
import k3.l_2
import n3.s_2
import o3.O_2
import y2.K0_2
import y2.h0_2
import y2.s0_2
import y2.u0_2
import y2.w_2
import java.io.File

/**
 * Shows either a video through the given player or a still image, depending on the item.
 */
class VideoViewHolder(view: View, val player: SimpleExoPlayer, val dataLoadedListener: PortraitViewModel) :
    RecyclerView.ViewHolder(view) {

    interface PlayerEventListener {
        fun onPlayerPrepared(player: Player)
        fun onPlayerReleased(player: Player)
        fun onPlayerSeeked(position: Long, player: Player)
    }

    /**
     * bindVideo passes this listener, so state callbacks have no effect there.
     */
    private class NoOpPlayerEventListener : PlayerEventListener {
        override fun onPlayerPrepared(player: Player) {}
        override fun onPlayerReleased(player: Player) {}
        override fun onPlayerSeeked(position: Long, player: Player) {}
    }

    /**
     * Each view is looked up once per holder, on first access.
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

    private fun preparePlayer(
        context: Context,
        playerView: PlayerView,
        uri: Uri,
        playerListener: PlayerEventListener
    ) {
        // The last frame stays on screen across a player reset, and no playback controls are
        // shown.
        playerView.setKeepContentOnPlayerReset(true)
        playerView.setUseController(false)
        val dataSourceFactory = s_2(context, O_2.d0(context, "SoldaTro"))
        player.I0(D_2.b_2(dataSourceFactory).a(uri))
        player.x(true)
        playerView.player = this.player
        // A new listener is added on each call. Only M and E add behaviour of their own.
        playerView.player!!.r(object : Player.a_2 {
            override fun D(flag: Boolean) {
                u0_2.c(this, flag)
            }

            override fun F(timeline: K0_2, reason: Int) {
                u0_2.s(this, timeline, reason)
            }

            override fun G(value: Int) {
                u0_2.o(this, value)
            }

            override fun I(timeline: K0_2, payload: Any?, reason: Int) {
                u0_2.t(this, timeline, payload, reason)
            }

            override fun K(flag: Boolean, value: Int) {
                u0_2.h(this, flag, value)
            }

            override fun M(error: w_2) {
                u0_2.l(this, error)
                // A playback error signals the view model's error event and shows a short toast.
                dataLoadedListener.getErrorEvent().call()
                val toast = Toast.makeText(
                    playerView.context,
                    context.getString(StringIds.playbackError),
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }

            override fun E(playWhenReady: Boolean, playbackState: Int) {
                u0_2.m(this, playWhenReady, playbackState)
                // These checks are independent, so a ready state can trigger both the seek and
                // prepared callbacks.
                if (playbackState == Player.STATE_BUFFERING) {
                    playerListener.onPlayerReleased(this@VideoViewHolder.player)
                }

                if (playbackState == Player.STATE_READY) {
                    playerListener.onPlayerSeeked(
                        (playerView.player as SimpleExoPlayer).P(),
                        this@VideoViewHolder.player
                    )
                }

                if (playbackState == Player.STATE_READY && this@VideoViewHolder.player.g()) {
                    playerListener.onPlayerPrepared(this@VideoViewHolder.player)
                }
            }

            override fun P(item: h0_2, reason: Int) {
                u0_2.g(this, item, reason)
            }

            override fun R(player: Player, events: Player.b_2) {
                u0_2.a(this, player, events)
            }

            override fun S(flag: Boolean) {
                u0_2.b(this, flag)
            }

            override fun Y(flag: Boolean) {
                u0_2.e(this, flag)
            }

            override fun d(parameters: s0_2) {
                u0_2.i(this, parameters)
            }

            override fun f(value: Int) {
                u0_2.k(this, value)
            }

            override fun h(flag: Boolean) {
                u0_2.f(this, flag)
            }

            override fun q(value: Int) {
                u0_2.n(this, value)
            }

            override fun r(list: MutableList<v3.a_2>) {
                u0_2.r(this, list)
            }

            override fun s(flag: Boolean) {
                u0_2.d(this, flag)
            }

            override fun t() {
                u0_2.p(this)

            }

            override fun u(value: Int) {
                u0_2.j(this, value)
            }

            override fun v(groups: L_2, selections: l_2) {
                u0_2.u(this, groups, selections)
            }

            override fun z(flag: Boolean) {
                u0_2.q(this, flag)
            }
        })
    }

    private fun bindImage(view: View, item: PhotoItem) {
        videoView.visibility = View.GONE
        thumbnailView.visibility = View.VISIBLE
        // The file path is the app storage directory joined with the item's file name.
        val file = File(App.getStorageDir(), item.fileName)
        com.bumptech.glide.Glide.with(thumbnailView).load(file).into(thumbnailView)
    }

    /**
     * The thumbnail is hidden before the video view is shown, so only one is visible at a time.
     */
    private fun bindVideo(view: View, item: PhotoItem) {
        thumbnailView.visibility = View.GONE
        videoView.visibility = View.VISIBLE
        try {
            val file = File(App.getStorageDir(), item.fileName)
            // The authority must match a FileProvider declared for the app. If the file lies
            // outside its configured paths, this throws, and the exception is only printed,
            // leaving the video view visible but empty.
            val videoUri =
                FileProvider.getUriForFile(view.context, "com.soldatro.soldatro.fileprovider", file)
            preparePlayer(view.context, videoView, videoUri, NoOpPlayerEventListener())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The video path is used only when styleType is non-null and supports video. The return inside
     * the inline also exits bind itself, so bindImage is skipped.
     */
    fun bind(item: PhotoItem) {
        val view = this.itemView
        item.styleType?.also { style ->
            if (style.isVideoSupported()) {
                bindVideo(view, item)
                return
            }
        }
        bindImage(view, item)
    }
}
