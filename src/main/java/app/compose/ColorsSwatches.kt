package app.compose

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The palette's swatches read off the theme's colours (MaterialTheme.colors.swatchNN). */
val Colors.swatch31: Color get() = app.compose.swatch31
