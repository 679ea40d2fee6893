package designsystem

import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles

/** The caption text style of the design system, taken from AppTextStyles. */
val captionStyle: TextStyle get() = AppTextStyles.caption

// An educator card's frame and the top of its background gradient on the dark palette.
val facultyBorderDark: androidx.compose.ui.graphics.Color = app.compose.swatch18
val facultyGradientDark: androidx.compose.ui.graphics.Color = app.compose.swatch19
