/*
 * Returns an offset provider that keeps the vertical position of stars and fixes the horizontal at
 * zero.
 */
package app.nps.style

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

fun OffsetLambda(
    stars: State<IntOffset>
): Density.() -> IntOffset {
    return {
        IntOffset(0, stars.value.y)
    }
}
