package video.player.controls

/** What the player helper reports; each callback does nothing unless overridden. */
interface PlayerEventListener {
    fun onSpeedChanged(speed: Long) {}
    fun onPlayerError(message: String?) {}
    fun onConnectionLost() {}
    fun onConnectionBack() {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onStatusCode(state: Int) {}
    fun onStatusMessage(state: String?) {}
    fun onReset() {}
    fun onCurrentPosition(duration: Long?) {}
    /** ExoPlayer's states: 1 idle, 2 buffering, 3 ready, 4 ended. */
    fun onPlaybackStateChanged(state: Int) {}
}
