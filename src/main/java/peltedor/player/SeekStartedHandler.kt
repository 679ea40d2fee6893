/*
 * Forwards a seek-started callback to StoryPlayer.onSeekStarted.
 */
package peltedor.player

class SeekStartedHandler(private val receiver: StoryPlayer) : Function0<Unit> {
    override fun invoke() = receiver.onSeekStarted()
}
