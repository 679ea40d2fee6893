package app.colors

import androidx.compose.ui.text.TextStyle
import app.compose.AppTextStyles

/** The app's text styles under the name the ribbon reads them by. */
object ThemeTextStyles {
    val defaultTextStyle: TextStyle get() = AppTextStyles.defaultTextStyle()
}
