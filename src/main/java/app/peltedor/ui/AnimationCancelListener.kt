/*
 * Restores a story item's navigation state when its animator is cancelled; start, end and repeat
 * events are ignored.
 */
package app.peltedor.ui

import android.animation.Animator

class AnimationCancelListener(private val item: StoryItemView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {
        // Clearing the listeners first means later events from this animator no longer reach any
        // of them.
        item.animator?.removeAllListeners()
        item.isCancelled = true
        item.prevButton.isEnabled = true
        item.nextButton.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animator?) {}

}
