package playback

import com.google.android.exoplayer2.ExoPlayer
import player.VideoPlayer

/** The stories' video player over ExoPlayer. */
class DefaultVideoPlayer(private val exoPlayer: ExoPlayer) : VideoPlayer {

    override val isPlaying: Boolean get() = exoPlayer.isPlaying
    override val currentPosition: Long get() = exoPlayer.currentPosition
    override val duration: Long get() = exoPlayer.duration
    /** The video's length in milliseconds, in the call form the video layer's listener uses. */
    fun duration(): Long = duration

    override fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs)
    override fun setPlayWhenReady(playWhenReady: Boolean) { exoPlayer.playWhenReady = playWhenReady }
    override fun stop() = exoPlayer.stop()
    override fun release() = exoPlayer.release()
}
