/*
 * Modifier extensions that delegate drawing to the other classes in this package. The shadow
 * functions turn one colour into two ARGB ints, one carrying the requested alpha and one fully
 * transparent, and draw a ShadowDrawer behind the content. The dashed-border functions route a
 * colour through SolidColor into a single brush-based version. That version registers inspector
 * data and installs a DashedBorderCache through drawWithCache.
 */
package app.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.20f,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = composed {
    // The shadow colour keeps the requested alpha (0.20 by default). The paint's own fill gets
    // alpha 0, so the filled rectangle stays invisible and only its blurred shadow shows.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparentColor = color.copy(alpha = 0f).toArgb()

    // drawBehind runs before the content is drawn, so the shadow lies underneath the composable
    // rather than over it.
    this.drawBehind(
        ShadowDrawer(transparentColor, blurRadius, offsetX, offsetY, shadowColor, cornerRadius)
    )
}

/** The pass and coupon promos' form: the shadow's corner radius named borderRadius. */
@JvmName("coloredShadowWithBorderRadius")
fun Modifier.coloredShadow(
    color: Color,
    borderRadius: Dp,
    blurRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    alpha: Float = 0.20f,
): Modifier = coloredShadow(color, alpha, borderRadius, blurRadius, offsetY, offsetX)

/**
 * Only wraps the colour in a SolidColor brush. dashOn is the painted length of each dash and
 * dashOff the gap after it.
 */
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape,
    dashOn: Dp,
    dashOff: Dp,
): Modifier = dashedBorder(
    width = width,
    brush = SolidColor(color),
    shape = shape,
    dashOn = dashOn,
    dashOff = dashOff,
)


fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    dashOn: Dp,
    dashOff: Dp,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "border"
        properties["width"] = width
        // For a solid brush the inspector reports the colour as the modifier's value. Any other
        // brush is listed only as a property.
        if (brush is SolidColor) {
            properties["color"] = brush.value
            value = brush.value
        } else {
            properties["brush"] = brush
        }
        properties["shape"] = shape
    },
) {
    // drawWithCache reruns the cache block when the size changes, so outlines and paths are
    // rebuilt then and not on every draw.
    this.then(Modifier.drawWithCache(DashedBorderCache(shape, width, dashOn, dashOff, brush)))
}
