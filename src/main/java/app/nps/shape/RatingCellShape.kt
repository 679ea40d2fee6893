package app.nps.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The outline of one cell of a rating row: its top, start and bottom edges, open at the end so the
 * next cell's start edge closes it and neighbouring borders are not drawn twice. cornerRadius
 * (dp) rounds the start corners; endInset (px) pulls the open end in.
 */
class RatingCellShape(private val cornerRadius: Int, private val endInset: Float = 0f) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toFloat() * this.density }.coerceAtMost(size.height / 2)
        val end = size.width - endInset
        val path = Path().apply {
            moveTo(end, 0f)
            lineTo(radius, 0f)
            if (radius > 0f) quadraticBezierTo(0f, 0f, 0f, radius)
            lineTo(0f, size.height - radius)
            if (radius > 0f) quadraticBezierTo(0f, size.height, radius, size.height)
            lineTo(end, size.height)
        }
        return Outline.Generic(path)
    }
}
