/*
 * Builds a ticket-like outline: a rectangle whose corners are rounded by depth, with a
 * semicircular notch cut into the middle of each side and a row of dots cut along the bottom edge.
 * createOutline converts the Dp radius and depth to pixels and passes them to buildDottedPath.
 * buildDottedPath gathers all the circles into one path and subtracts it from the rectangle.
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

class DottedNotchShape(
    private val radius: Dp, private val depth: Dp
) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radiusPx = with(density) { radius.toPx() }
        val depthPx = with(density) { depth.toPx() }
        val path = buildDottedPath(size, depthPx, radiusPx)
        return Outline.Generic(path)
    }

    fun buildDottedPath(size: Size, depth: Float, radius: Float): Path {
        // This is the vertical centre, where both notch circles are centred.
        val height = size.height / 2
        val rect = Rect(Offset.Zero, size)
        val rectPath = Path().apply { addRoundRect(RoundRect(rect, CornerRadius(depth))) }
        val dotsPath = Path().apply {
            // Each circle is radius*2 across. The left one is centred on x=0 and the right one on
            // rect.right, so half of each falls inside the card and is cut away.
            val circleSize = Size(radius, radius) * 2f
            // Left Notch
            val leftCircleRect = Rect(
                offset = Offset(
                    0 - circleSize.width * (1 - 0.5f),
                    height - circleSize.height / 2
                ), size = circleSize
            )
            // Right Notch
            val rightCircleRect = Rect(
                offset = Offset(
                    rect.right - circleSize.width * 0.5f,
                    height - circleSize.height / 2
                ), size = circleSize
            )
            addOval(leftCircleRect)
            addOval(rightCircleRect)

            // Dotted Pattern, laid out in whole pixels along the bottom edge
            val dotSize = circleSize.width.toInt()
            val dotSpacing = 10
            // The dot pitch is the notch diameter plus 10px, fitted into the width minus 20px. For
            // example, width 300 with radius 8 gives dotSize 16 and 280/26 = 10 dots. A width too
            // small for one dot gives a count of zero or less, and then no dots are drawn.
            val dotsCount = (size.width.toInt() - 20) / (dotSize + dotSpacing)

            val totalDotsWidth = (dotSize + dotSpacing) * dotsCount
            // Leftover width is split evenly so the row is centred. Continuing the example, the
            // dots cover 260, so extraSpacing is 20, startX is 25, and the last dot spans 259 to
            // 275.
            val extraSpacing = (size.width.toInt() - totalDotsWidth) / 2
            val startX = extraSpacing + dotSpacing / 2

            for (i in 0 until dotsCount) {
                val dotX = (dotSize + dotSpacing) * i + startX
                // Each dot's top sits a third of its diameter above the bottom edge, so only that
                // upper third overlaps the card and is cut out as a scallop.
                val dotY = size.height - circleSize.width * 0.33f
                val dotRect = Rect(
                    offset = Offset(dotX.toFloat(), dotY), size = circleSize
                )
                addOval(dotRect)
            }
        }
        return Path().apply {
            // Difference removes every circle from the rounded rectangle in one operation, leaving
            // the notched, dotted outline.
            op(rectPath, dotsPath, PathOperation.Difference)
        }
    }
}
