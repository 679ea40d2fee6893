/*
 * Builds, once per layout size, everything the dashed border needs and hands it to a
 * DashedBorderDrawer that runs around the content. Rectangles get only a dashed stroke, which the
 * drawer places half a stroke inside the bounds. Other shapes get a wider stroke along an outline
 * shrunk by an inset, plus a clip path from the full-size outline. Unless the shape is a rounded
 * rectangle with uniform corners, they also get a pre-shifted path to stroke. When the stroke or
 * the smaller side is zero, every value stays null and only the content is drawn.
 */
package app.modifiers

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class DashedBorderCache(
    private val shape: Shape,
    private val strokeWidth: Dp,
    private val dashOn: Dp,
    private val dashOff: Dp,
    private val brush: Brush
) : (CacheDrawScope) -> DrawResult {

    override fun invoke(cacheDrawScope: CacheDrawScope): DrawResult {
        val outline = shape.createOutline(cacheDrawScope.size, cacheDrawScope.layoutDirection, cacheDrawScope)
        // Dp.Hairline maps to exactly one pixel instead of being converted through density.
        val stroke = if (strokeWidth == Dp.Hairline) 1f else with(cacheDrawScope) { strokeWidth.toPx() }

        var borderStroke: Stroke? = null
        var borderOutline: Outline? = null
        var borderClipPath: Path? = null
        var inset = 0f
        var dashedPath: Path? = null

        if (stroke > 0f && cacheDrawScope.size.minDimension > 0f) {
            if (outline is Outline.Rectangle) {
                // For a rectangle no outline or clip path is kept, which sends the drawer to its
                // plain drawRect branch. The dash intervals alternate dashOn painted, then dashOff
                // gap, in pixels.
                borderStroke = Stroke(
                    width = stroke,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            with(cacheDrawScope) { dashOn.toPx() },
                            with(cacheDrawScope) { dashOff.toPx() }
                        )
                    )
                )
            } else {
                // Other shapes are stroked along an inset outline, clipped to the original outline
                val inflation = stroke * 1.2f
                // The inset works out to 0.4 of the stroke. For example, a 10px stroke gives an
                // inflation of 12 and an inset of 4. The 12px stroke centred on an outline 4px in
                // spans from -2 to 10, and the clip removes the part outside the shape, leaving a
                // visible band exactly 10px wide at the edge.
                inset = stroke - inflation / 2
                val size = Size(
                    cacheDrawScope.size.width - inset * 2,
                    cacheDrawScope.size.height - inset * 2
                )
                // Recomputed for the shrunk size, so its coordinates start at 0 and must later be
                // shifted by the inset.
                borderOutline = shape.createOutline(size, cacheDrawScope.layoutDirection, cacheDrawScope)
                borderStroke = Stroke(
                    width = inflation,
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            with(cacheDrawScope) { dashOn.toPx() },
                            with(cacheDrawScope) { dashOff.toPx() }
                        )
                    )
                )

                // The clip always comes from the full-size outline. Any other outline kind leaves
                // the clip null, which makes the drawer fall back to its rectangle branch.
                when (outline) {
                    is Outline.Rounded -> {
                        borderClipPath = Path().apply { addRoundRect(outline.roundRect) }
                    }
                    is Outline.Generic -> borderClipPath = outline.path
                    else -> {}
                }

                when (val o = borderOutline) {
                    is Outline.Rounded -> {
                        // Uniform-corner round rects are left to the drawer's drawRoundRect, which
                        // applies the inset itself. Only mixed corners need a path, shifted here.
                        if (!o.roundRect.isSimple) {
                            dashedPath = Path().apply {
                                addRoundRect(o.roundRect)
                                translate(Offset(inset, inset))
                            }
                        }
                    }
                    is Outline.Generic -> {
                        dashedPath = Path().apply {
                            addPath(o.path, Offset(inset, inset))
                        }
                    }
                    else -> {}
                }
            }
        }

        // The drawer is kept and reused for every draw until the cache block runs again.
        return cacheDrawScope.onDrawWithContent(
            DashedBorderDrawer(
                stroke = borderStroke,
                outline = borderOutline,
                clipPath = borderClipPath,
                brush = brush,
                inset = inset,
                dashedPath = dashedPath
            )
        )
    }
}
