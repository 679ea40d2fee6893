package designsystem

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles
import app.compose.theme.primaryTextColor
import theme.secondaryTextColor

// A masterclass lesson row: its title style and its primary/secondary text colours.
val swatch1Style: TextStyle get() = AppTextStyles.subtitle
val Colors.textPrimary: Color get() = primaryTextColor
val Colors.textSecondary: Color get() = secondaryTextColor
