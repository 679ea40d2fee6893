/*
 * Passes its single Boolean argument straight to StoryPlayer.onNextClick.
 */
package peltedor.player

class NextClickHandler(private val receiver: StoryPlayer) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) = receiver.onNextClick(p1)

}
