package app.compose.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.compose.swatch19
import app.compose.swatch9

/** The main text colour on the theme's background. */
val Colors.primaryTextColor: Color get() = if (isLight) swatch19 else swatch9
