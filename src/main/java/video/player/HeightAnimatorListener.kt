/*
 * Copies each animated integer into the layout height of both the given view and the fragment's
 * player view, then requests layout on each so they resize together.
 */
package video.player

import android.animation.ValueAnimator
import android.view.View

class HeightAnimatorListener(private val view: View, private val fragment: SimpleExoPlayerFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newVal = animation.animatedValue as Int
        view.layoutParams.height = newVal
        fragment.binding?.playerView?.layoutParams?.height = newVal
        view.requestLayout()
        fragment.binding?.playerView?.requestLayout()
    }
}
