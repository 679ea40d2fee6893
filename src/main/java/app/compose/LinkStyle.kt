package app.compose

import androidx.compose.ui.text.TextStyle

/** The text style of an inline link ("View All"). */
val linkStyle: TextStyle get() = AppTextStyles.label
