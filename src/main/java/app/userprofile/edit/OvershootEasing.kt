/*
 * Adapts Android's OvershootInterpolator to a Compose Easing, so an animation passes its target
 * and then settles back.
 */
package app.userprofile.edit

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Easing

internal object OvershootEasing : Easing {
    /**
     * A tension of 4 gives a stronger overshoot than the interpolator's default of 2.
     */
    private val overshoot = OvershootInterpolator(4f)
    override fun transform(fraction: Float): Float {
        return overshoot.getInterpolation(fraction)
    }
}
