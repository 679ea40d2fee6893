/*
 * Compose Shape whose outline is one of the CornerPaths shapes, chosen by cornerType. CORNER_LEFT
 * rounds the left corners and CORNER_RIGHT the right ones. Any other value, including the default
 * CORNER_ALL, rounds all four.
 */
package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CornerShape(private val cornerType: Int = CORNER_ALL, private val radius: Float = 8f) : Shape {
    /**
     * The radius is in dp, and a new path is built on every createOutline call.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(
            when (cornerType) {
                CORNER_LEFT -> leftRoundedPath(density, size, radius)
                CORNER_RIGHT -> rightRoundedPath(density, size, radius)
                else -> roundedRectPath(density, size, radius)
            }
        )
    }

    companion object {
        const val CORNER_LEFT = 0
        const val CORNER_RIGHT = 1
        const val CORNER_ALL = 2
    }
}
