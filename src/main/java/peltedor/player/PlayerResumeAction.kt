/*
 * Exposes StoryPlayer.resume as a no-argument callback that always resumes.
 */
package peltedor.player

class PlayerResumeAction(
    private val player : StoryPlayer
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        player.resume()
    }
}
