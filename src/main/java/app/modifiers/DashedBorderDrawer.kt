/*
 * Draws the composable's content and then the dashed border prepared by DashedBorderCache,
 * choosing a branch from which values the cache filled in. A null stroke means nothing is drawn
 * beyond the content. A kept outline with a clip path leads to a clipped round-rect or path
 * stroke. Otherwise the stroke goes around a plain rectangle.
 */
package app.modifiers

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

class DashedBorderDrawer(
    private val stroke: Stroke?,
    private val outline: Outline?,
    private val clipPath: Path?,
    private val brush: Brush,
    private val inset: Float,
    private val dashedPath: Path?
) : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // The content is drawn first so the border is painted on top of it.
            drawContent()
            val border = stroke ?: return@with
            if (outline != null && clipPath != null) {
                val isSimple = outline is Outline.Rounded && outline.roundRect.isSimple

                // The clip is applied before the translation, so it stays in full-size coordinates
                // while the stroke itself is shifted by the inset.
                withTransform({
                    clipPath(clipPath)
                    if (isSimple) {
                        translate(inset, inset)
                    }
                }) {
                    if (isSimple) {
                        // A simple round rect has one radius on all four corners, so the top-left
                        // radius stands for every corner.
                        val roundRect = (outline as Outline.Rounded).roundRect
                        drawRoundRect(
                            brush = brush,
                            topLeft = Offset(roundRect.left, roundRect.top),
                            size = Size(roundRect.width, roundRect.height),
                            cornerRadius = roundRect.topLeftCornerRadius,
                            style = border
                        )
                    } else {
                        // This path already carries the inset offset, so it is drawn without any
                        // translation.
                        if (dashedPath != null) {
                            drawPath(dashedPath, brush, style = border)
                        }
                    }
                }
            } else {
                // Rectangles: stroke centred half a stroke width inside the bounds
                val borderWidth = border.width
                // For example, width 4 on a 100x50 area draws a 96x46 rect from (2,2), so the
                // outer edge of the stroke meets the bounds.
                val halfWidth = borderWidth / 2
                drawRect(
                    brush = brush,
                    topLeft = Offset(halfWidth, halfWidth),
                    size = Size(size.width - borderWidth, size.height - borderWidth),
                    style = border
                )
            }
        }
    }
}
