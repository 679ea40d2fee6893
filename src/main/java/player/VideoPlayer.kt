package player

import com.google.android.exoplayer2.video.VideoSize
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError

/** The stories' video player, as their video layer (app.peltedor.ui.PeltedorVideoView) drives it. */
interface VideoPlayer {
    val isPlaying: Boolean

    /** Where playback is, and how long the video is, in milliseconds. */
    val currentPosition: Long
    val duration: Long

    fun seekTo(positionMs: Long)
    fun setPlayWhenReady(playWhenReady: Boolean)
    fun stop()
    fun release()

    /** What the video layer hears from the player (app.peltedor.ui.PlayerListener). */
    interface EventListener {
        fun onPlayerError(error: PlayerError)
        /** 1 idle, 2 buffering, 3 ready, 4 ended. */
        fun onPlaybackStateChanged(playbackState: Int)
        fun onVideoSizeChanged(videoSize: VideoSize)
        fun onRenderedFirstFrame()
    }
}
