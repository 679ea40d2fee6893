package themeutils

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The colour as given on a light theme; on a dark one, the same colour dimmed to 40% alpha. */
fun Colors.themedColor(color: Color): Color = if (isLight) color else color.copy(alpha = 0.4f)
