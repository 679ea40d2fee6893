package app.ui.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font families for Compose text.
 */
class AppFonts(
    val buttonFontFamily: FontFamily
)

val appFonts = AppFonts(buttonFontFamily = FontFamily.SansSerif)
