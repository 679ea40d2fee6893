package app.ui.divider

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.compose.ThemeColors

/** The banner divider's ring: the outline divider on a light theme, the neutral one on a dark theme. */
@Composable
fun dividerColorAlt(colors: Colors): Color =
    if (colors.isLight) ThemeColors.outlineDivider else dividerColorNeutral
