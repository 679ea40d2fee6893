package app

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.compose.swatch18

// Colours of the educator cards: the card's shadow and its secondary text.

/** The shadow under an educator card. */
fun Colors.tertiary(): Color = if (isLight) swatch18 else Color.Black

/** Secondary text: the surface's text colour at 60 %. */
fun Colors.text60(): Color = onSurface.copy(alpha = 0.6f)
