/*
 * Draws a rounded, elevated, clickable surface inset 16dp horizontally from the caller's modifier.
 * It fills the surface with the verified-number message from VerifiedToastComposables.
 */
package app.verify.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.ThemeColors
import app.ui2.ElevatedClickableSurface

object SectionDivider {
    @JvmStatic
    @Composable
    fun render(modifier: Modifier) {
        val elevation: Dp = 5.dp
        val color: Color = ThemeColors.swatch18
        val cornerShape: RoundedCornerShape = RoundedCornerShape(8.dp)
        // The padding is added to the caller's modifier before it is passed to the surface, so the
        // inset applies outside the surface's shape and elevation. The onClick handler is empty,
        // so taps do nothing.
        modifier.padding(horizontal = 16.dp)
            .let {
                ElevatedClickableSurface(
                    onClick = { },
                    modifier = it,
                    color = color,
                    shape = cornerShape,
                    elevation = elevation,
                    content = VerifiedToastComposables.content
                )
            }
    }
}
