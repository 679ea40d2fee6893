package shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A dotted line across the width: dashes of half the step, one every step, the full height tall.
 */
class DottedShape(private val step: Dp) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val stepPx = with(density) { step.toPx() }.coerceAtLeast(1f)
        val path = Path()
        var x = 0f
        while (x < size.width) {
            path.addRect(Rect(x, 0f, minOf(x + stepPx / 2, size.width), size.height))
            x += stepPx
        }
        return Outline.Generic(path)
    }
}
