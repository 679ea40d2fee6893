package app.nps.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.ThemeColors
import app.ui2.isDarkTheme

/** The rating card's background and its rating row's: white on the light theme, dark grey on the dark one. */
@Composable
fun npsCardBackgroundColor(): Color = if (isDarkTheme()) ThemeColors.swatch19 else ThemeColors.swatch9
