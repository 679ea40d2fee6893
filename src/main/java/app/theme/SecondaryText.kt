package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.compose.swatch13
import app.compose.swatch17

/** The colour of secondary text (a pitch's heading beside its count) on the current palette. */
fun Colors.resolveSecondaryText(): Color = if (isLight) swatch17 else swatch13
