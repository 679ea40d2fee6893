/*
 * Produces a rounded-rectangle outline with a semicircular notch cut from the vertical centre of
 * the left and right edges. It has the same geometry as DottedNotchShape but no row of dots.
 * createOutline converts radius and depth to pixels, then buildPath subtracts both circles from
 * the rectangle.
 */
package app.pager

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect

class NotchShape(
    private val radius: Dp, private val depth: Dp
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radiusPx = with(density) { radius.toPx() }
        val depthPx = with(density) { depth.toPx() }
        val path = buildPath(size, depthPx, radiusPx)
        return Outline.Generic(path)
    }

    fun buildPath(size: Size, depth: Float, radius: Float): Path {
        val height = size.height / 2
        val rect = Rect(Offset.Zero, size)
        // depth serves as the corner radius of the rectangle, while radius sizes the notches.
        val Path1 = Path().apply { addRoundRect(RoundRect(rect, CornerRadius(depth))) }
        val Path2 = Path().apply {
            val circleSize = Size(radius, radius) * 2f
            // The left circle is centred on x=0 and the right one on rect.right, both at
            // mid-height. For example, radius 10 on a 200x100 shape gives circles spanning x
            // -10..10 and 190..210, and y 40..60.
            val leftCircleRect = Rect(
                offset = Offset(
                    0 - circleSize.width * (1 - 0.5f),
                    height - circleSize.height / 2
                ), size = circleSize
            )
            val rightCircleRect = Rect(
                offset = Offset(
                    rect.right - circleSize.width * 0.5f,
                    height - circleSize.height / 2
                ), size = circleSize
            )
            addOval(leftCircleRect)
            addOval(rightCircleRect)
        }

        return Path().apply {
            // Subtracting Path2 from Path1 leaves the rectangle with half of each circle removed
            // from its sides.
            op(Path1, Path2, PathOperation.Difference)
        }
    }
}
