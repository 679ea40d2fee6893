package designsystem

import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles

/** The caption text style of the design system, taken from AppTextStyles. */
val captionStyle: TextStyle get() = AppTextStyles.caption
