/*
 * Draws a box whose content is clipped to a rounded shape and whose background is the brush, such
 * as a gradient, filled within that same shape.
 */
package cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

/** A card with rounded corners of [cornerRadius] whose background is [brush]. */
@Composable
fun GradientCard(modifier: Modifier, cornerRadius: Dp, brush: Brush, content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(cornerRadius)
    // Clipping comes after the caller's modifier, so any padding or size it sets lies outside the
    // rounded clip.
    Box(modifier = modifier.clip(shape).background(brush, shape)) {
        content()
    }
}
