package app.peltedor.ui

import android.animation.Animator
import android.view.View

/**
 * The stories' layer transitions: a holder's container is faded in, and the listeners of this
 * package (FadeInListener, ShowHolderListener, TransitionStartListener...) show it and start the
 * layer's cross-fade at the animation's start or end.
 */
object TransitionAnimator {

    /** An animator listener whose callbacks do nothing unless a listener overrides them. */
    open class FadeAnimationListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {}
        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationRepeat(animation: Animator?) {}
    }

    /** A holder whose container the transition shows. */
    open class ViewHolderAnimator(val container: View)

    /** A holder whose cross-fade starts with its fade-in. */
    class ViewHolderAnimator2(container: View) : ViewHolderAnimator(container)

    /** A holder whose cross-fade waits for the fade-in to end. */
    class ViewHolderAnimator3(container: View) : ViewHolderAnimator(container)
}
