package app.font

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The two weights that split a request into light, middle and heavy (CSS font matching): below
 * Normal (400) is light, above Medium (500) is heavy.
 */
fun androidx.compose.ui.text.font.FontWeight.Companion.lowerThreshold(): FontWeight = Normal
fun androidx.compose.ui.text.font.FontWeight.Companion.upperThreshold(): FontWeight = Medium

object FontStyles {
    /** Whether a font's style is the requested one (FontStyle's value: 0 normal, 1 italic). */
    fun matches(fontStyle: FontStyle, style: Int): Boolean = fontStyle.value == style
}
