/*
 * Builds a Shape whose outline is a row of equal rectangles across the width, each filling the
 * first half of its slot. The slot width is adjusted from the requested step so that a whole
 * number of slots fills the width exactly.
 */
package app.pager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

data class DottedLineShape(private val step: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val stepPx = with(density) { step.toPx() }
        // For example, a width of 100px and a step of 12px give 8.33, which rounds to 8 slots of
        // 12.5px with 6.25px dots; a width under half a step rounds to 0, the loop never runs and
        // the outline is empty.
        val stepCount = (size.width / stepPx).roundToInt()
        val actualStep = size.width / stepCount
        // each dot fills the first half of its step, over the full height
        val dotSize = Size(actualStep / 2f, size.height)
        for (i in 0 until stepCount) {
            val dot = Rect(
                offset = Offset(actualStep * i, 0f),
                size = dotSize
            )
            path.addRect(dot)
        }
        path.close()
        return Outline.Generic(path)
    }

    override fun toString(): String = "DottedLine(step=$step)"
}
