package player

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
}
