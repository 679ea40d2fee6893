package ca.talletra

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/** The news card pages' small animations: a button popping in, a page opening out from its centre. */
object AnimationHelper {

    private const val POP_DURATION = 300L

    /** Grows the view from nothing to its size. */
    @JvmStatic
    fun animateView(view: View) {
        val pop = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        pop.duration = POP_DURATION
        view.startAnimation(pop)
    }

    /** Opens the view out from its centre while fading it in, over [duration] ms; returns the started animation. */
    @JvmStatic
    fun revealView(view: View, duration: Int): Animation {
        val reveal = AnimationSet(true).apply {
            addAnimation(ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
            addAnimation(AlphaAnimation(0f, 1f))
            this.duration = duration.toLong()
        }
        view.startAnimation(reveal)
        return reveal
    }
}
