package app.ui

import androidx.compose.ui.graphics.Color
import app.compose.swatch1
import app.compose.swatch19
import app.compose.swatch5
import app.compose.swatch9

// Colours of the goal subscription page's header: the glow behind it on the dark palette, the top
// of its gradient on the light one, and its title text on each.
val accentGlow: Color = swatch5
val headerGradientStart: Color = swatch1
val primaryTextDark: Color = swatch9
val primaryTextLight: Color = swatch19
