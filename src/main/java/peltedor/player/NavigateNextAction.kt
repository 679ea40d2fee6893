/*
 * Exposes StoryPlayer.navigateNext as a no-argument callback.
 */
package peltedor.player

class NavigateNextAction(
    private val player : StoryPlayer
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        player.navigateNext()
    }
}
