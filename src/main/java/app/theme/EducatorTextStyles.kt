package app.theme

import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles

/** A section's heading ("Highlights"). */
val subheadingStyle: TextStyle get() = AppTextStyles.title

/** A pitch's count ("10+"). */
val countStyle: TextStyle get() = AppTextStyles.heading()
