package palette

import androidx.compose.ui.graphics.Color
import app.compose.swatch18
import app.compose.swatch22

/** The dark-theme ring behind an instructor's photo: a gradient between two greys. */
fun gradientStartColor(): Color = swatch18
fun gradientEndColor(): Color = swatch22

/** The same two colours in property form: the goal selection page's loading strip, a gradient between them. */
val gradientStartColor: Color get() = gradientStartColor()
val gradientEndColor: Color get() = gradientEndColor()
