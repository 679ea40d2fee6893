/*
 * Defines the lesson card's colours. Each extension on Colors picks one swatch in a light theme
 * and another in a dark theme.
 */
package masterclasstheme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.compose.swatch7
import app.compose.swatch8
import app.compose.swatch10
import app.compose.swatch11
import app.compose.swatch14
import app.compose.swatch16
import app.compose.swatch21
import app.compose.swatch22

// A masterclass lesson card's thumbnail gradient, series name, label tag and action row.
val thumbnailGradientStart: Color = swatch7
/**
 * The gradient ends do not depend on the theme.
 */
val thumbnailGradientEnd: Color = swatch8
fun Colors.seriesNameColor(): Color = if (isLight) swatch16 else swatch14
/**
 * In a light theme the caller's default colour is returned unchanged.
 */
fun Colors.labelTagBackground(default: Color): Color = if (isLight) default else swatch21
fun Colors.actionRowBackground(): Color = if (isLight) swatch10 else swatch22
fun Colors.actionIconBackground(): Color = if (isLight) swatch11 else swatch21
