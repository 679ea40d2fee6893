package palette

import androidx.compose.ui.graphics.Color
import app.compose.swatch18
import app.compose.swatch22

/** The dark-theme ring behind an instructor's photo: a gradient between two greys. */
fun gradientStartColor(): Color = swatch18
fun gradientEndColor(): Color = swatch22
