/*
 * Gives an isosceles triangle outline, with its apex at the top centre and its base along the
 * bottom edge, for use wherever a Shape is accepted.
 */
package app.pager

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.geometry.Size

class TriangleShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val shapePath = Path().apply {
            // Only `size` is used, so the outline is the same in both layout directions.
            moveTo(size.width / 2f, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        }
        return Outline.Generic(shapePath)
    }
}
