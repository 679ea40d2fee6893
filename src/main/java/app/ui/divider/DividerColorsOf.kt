package app.ui.divider

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The divider colours in the form that takes the palette as an argument (the group pager's calls).

@Composable
fun dividerSecondaryColor(colors: Colors): Color = colors.dividerSecondaryColor()

@Composable
fun dividerBackgroundColor(colors: Colors): Color = colors.dividerBackgroundColor()
