package app.ui.divider

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The default divider tint as a theme colour: a pale grey on light, the default divider (0xFF25292C) on dark. */
val Colors.dividerColorDefault: Color get() = if (isLight) Color(0xFFF2F3F5) else Color(4280559404L)
