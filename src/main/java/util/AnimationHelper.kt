package util

import com.airbnb.lottie.LottieAnimationView

/**
 * Starts the animation of a state view (no network, server error) from its first frame.
 */
object AnimationHelper {
    @JvmStatic
    fun playAnimation(animationView: LottieAnimationView?) {
        animationView ?: return
        animationView.progress = 0f
        animationView.playAnimation()
    }
}
