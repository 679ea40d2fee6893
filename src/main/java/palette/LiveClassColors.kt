package palette

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.compose.swatch9
import app.compose.swatch10
import app.compose.swatch11
import app.compose.swatch12
import app.compose.swatch18
import app.compose.swatch19
import app.compose.swatch21
import app.compose.swatch22

// The live-class card's header row (background, logo tile, title, round arrow) and its dividers,
// on the light and the dark palette.
fun Colors.dividerColor(): Color = if (isLight) swatch12 else swatch21
fun Colors.headerBackgroundColor(): Color = if (isLight) swatch10 else swatch22
fun Colors.logoBackgroundColor(): Color = if (isLight) swatch9 else swatch18
fun Colors.groupTitleColor(): Color = if (isLight) swatch19 else swatch9
fun Colors.arrowBackgroundColor(): Color = if (isLight) swatch11 else swatch18
