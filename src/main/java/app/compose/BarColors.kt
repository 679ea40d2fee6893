package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.modifiers.isDarkThemeSelected

/** The start colour of the bars' gradient: light blue, or dark grey on the dark theme. */
@Composable
fun getBar(): Color = if (isDarkThemeSelected()) swatch21 else swatch1

/** The end colour of the bars' gradient. */
@Composable
fun getBar2(): Color = if (isDarkThemeSelected()) swatch22 else swatch2
