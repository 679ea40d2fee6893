package app.peltedor.ui

import android.animation.Animator
import android.view.View
import app.emoji.EmojiTextView

/**
 * Implementation of the Animator.AnimatorListener that restores the properties of the view to
 * their default values and hides it when the animation ends.
 */
class HideViewAnimatorListener(
    private val view: EmojiTextView,
    private val endY: Float
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}

    /**
     * Android animators call onAnimationEnd after a cancel, so a cancelled animation still gets
     * the reset below.
     */
    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.y = endY
        view.alpha = 1f
        // INVISIBLE keeps the view's layout space, unlike GONE.
        view.visibility = View.INVISIBLE
    }
}
