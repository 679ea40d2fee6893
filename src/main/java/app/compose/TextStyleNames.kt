package app.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The small header badge's text: white on its red gradient. */
fun getSwatch9(): Color = swatch9

fun getHeaderStyle(): TextStyle = AppTextStyles.tagLabel()

/** The text of the profile form's input fields. */
val fieldTextStyle: TextStyle get() = AppTextStyles.textFieldStyle()

/** A card's heading and its body text. */
val heading: TextStyle get() = AppTextStyles.heading()
val body: TextStyle get() = AppTextStyles.body
