package app.ui.divider

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** dividerAccentColor() as the lesson labels read it (a property). */
val Colors.dividerAccentColor: Color @Composable get() = dividerAccentColor()
