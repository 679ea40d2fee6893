package app.ui.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/** Moves the progress of [progressBar] from [from] to [to] over the animation's duration. */
class ProgressBarAnimation(
    private val progressBar: ProgressBar,
    private val from: Float,
    private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        progressBar.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
