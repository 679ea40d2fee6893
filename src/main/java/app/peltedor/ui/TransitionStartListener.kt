/*
 * At the start of the animation, begins the drawable's 600 ms crossfade and shows the holder's
 * container, so both run alongside the animation.
 */
package app.peltedor.ui

import android.animation.Animator
import android.graphics.drawable.TransitionDrawable
import android.view.View

class TransitionStartListener(
    private val transition: TransitionDrawable,
    private val holder: TransitionAnimator.ViewHolderAnimator2
) : TransitionAnimator.FadeAnimationListener() {

    override fun onAnimationStart(animation: Animator?) {
        transition.startTransition(600)
        holder.container.visibility = View.VISIBLE
    }

}
