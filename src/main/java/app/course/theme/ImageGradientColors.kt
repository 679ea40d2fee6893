package app.course.theme

import androidx.compose.ui.graphics.Color
import app.compose.swatch18
import app.compose.swatch22

/** The dark-theme ring behind a speaker's photo: a gradient between two greys. */
val imageGradientStartColor: Color get() = swatch18
val imageGradientEndColor: Color get() = swatch22
