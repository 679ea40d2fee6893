package animation

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

// Default animation spec for transitioning between colors.
private val defaultColorSpec = spring<Color>()


/**
 * Builds an Animatable that starts at color and interpolates in that color's own color space, not
 * a fixed one.
 */
public fun colorToVector(color: Color): Animatable<Color, AnimationVector4D> {
    return Animatable(color, (Color.VectorConverter)(color.colorSpace))
}

/*Common color animation for Colors
* @param targetValue target color value
* @param animationSpec define which animation we need to apply on this Anim State changes.
* @param finishedListener called once transition finishes
* @return the animation value associated with current target color value
*/

@Composable
public fun animateColorAsState(
    targetValue: Color,
    animationSpec: AnimationSpec<Color> = defaultColorSpec,
    finishedListener: ((Color) -> Unit)? = null
): State<Color> {
    // The converter is rebuilt only when the target's color space changes. Same-space targets
    // reuse it, so recomposition allocates nothing new.
    var converter = remember(targetValue.colorSpace) {
        (Color.VectorConverter)(targetValue.colorSpace)
    }

    // Animates toward each new targetValue using the caller's spec; finishedListener receives the
    // settled color.
    return androidx.compose.animation.core.animateValueAsState(
        targetValue = targetValue,
        typeConverter = converter,
        animationSpec = animationSpec,
        finishedListener = finishedListener
    )
}
