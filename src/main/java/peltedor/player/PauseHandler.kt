/*
 * Pauses the player only when its state is Started; otherwise does nothing.
 */
package peltedor.player

class PauseHandler(private val receiver: StoryPlayer) : Function0<Unit> {
    override fun invoke() {
        if (receiver.state == StoryPlayer.PlayerState.Started) {
            receiver.pause()
        }
    }
}
