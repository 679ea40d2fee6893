package video.player.controls

/** The player started ([isPlaying]) or stopped playing. */
data class PlayPauseEvent(val isPlaying: Boolean)
