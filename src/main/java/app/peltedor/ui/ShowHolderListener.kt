/*
 * Makes the holder's container visible as the animation starts; no other animation event is
 * overridden here.
 */
package app.peltedor.ui

import android.animation.Animator
import android.view.View

class ShowHolderListener(
    private val holder: TransitionAnimator.ViewHolderAnimator
) : TransitionAnimator.FadeAnimationListener() {

    override fun onAnimationStart(animation: Animator?) {
        holder.container.visibility = View.VISIBLE
    }

}
