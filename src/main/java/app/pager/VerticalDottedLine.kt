/*
 * Builds a Shape made of full-width ovals stacked down the height, spaced about `step` apart, so
 * clipping or filling with it draws a dotted vertical line.
 */
package app.pager

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class VerticalDottedLine(private val step: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline.Generic {
        val path = Path()
        val stepPx = with(density) { step.toPx() }
        // The slot count is rounded, and the height is then split evenly among the slots. For
        // example, 100px with an 9px step gives 11 slots of about 9.09px, each holding a
        // 4.55px-tall oval at its top. A height below half a step gives count 0, so no oval is
        // added.
        val count = (size.height / stepPx).roundToInt()
        val h = size.height / count
        (0 until count).forEach {
            path.addOval(
                Rect(
                    offset = Offset(
                        x =0f,
                        y= it * h
                    ),
                    size = Size(size.width, h / 2)
                )
            )
        }
        path.close()
        return Outline.Generic(path)
    }
}
