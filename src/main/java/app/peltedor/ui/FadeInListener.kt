/*
 * The holder's container is shown as the fade begins, and the drawable's 600 ms crossfade starts
 * only once the fade has finished.
 */
package app.peltedor.ui

import android.animation.Animator
import android.graphics.drawable.TransitionDrawable
import android.view.View

class FadeInListener(
    private val holder: TransitionAnimator.ViewHolderAnimator3,
    private val transition: TransitionDrawable
) : TransitionAnimator.FadeAnimationListener() {

    override fun onAnimationStart(animation: Animator?) {
        holder.container.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator?) {
        transition.startTransition(600)
    }

}
