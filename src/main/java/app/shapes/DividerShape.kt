/*
 * Gives Compose a rounded-rectangle outline that covers the full size it is drawn at, with all
 * four corners at one radius.
 */
package app.shapes

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A divider line's shape: the bar with its ends rounded by [cornerRadius]. */
class DividerShape(private val cornerRadius: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Dp becomes pixels through the given density, so 2.dp at density 3 is a 6px radius, which
        // fully rounds the ends of a 12px-tall bar.
        val radius = with(density) { cornerRadius.toPx() }
        return Outline.Rounded(RoundRect(0f, 0f, size.width, size.height, CornerRadius(radius, radius)))
    }
}
