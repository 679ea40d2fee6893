/*
 * Forwards a seek-ended callback to StoryPlayer.onSeekEnded.
 */
package peltedor.player

class SeekEndedHandler(private val receiver: StoryPlayer) : Function0<Unit> {
    override fun invoke() = receiver.onSeekEnded()
}
