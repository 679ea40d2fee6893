/*
 * Checks which font FontMatcher.selectFonts picks from six fonts for a requested weight and style.
 * Every test uses the same list through pick, passing style 0 for normal and 1 for italic, and
 * expects exactly one font back. Light requests (200, 300) look lighter first and heavy ones (700,
 * 800) look heavier first. A 500 request with no exact match falls back to the nearest lighter
 * font.
 */
package app.font

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

class FontMatcherTest {

    /**
     * The weight also serves as the resource id, so regular and regularItalic share an id and
     * differ only in style.
     */
    private fun font(weight: Int, italic: Boolean = false) =
        androidx.compose.ui.text.font.Font(weight, FontWeight(weight), if (italic) FontStyle.Italic else FontStyle.Normal)

    private val thin = font(100)
    private val light = font(300)
    private val regular = font(400)
    private val semiBold = font(600)
    private val black = font(900)
    private val regularItalic = font(400, italic = true)
    private val fonts = listOf(thin, light, regular, semiBold, black, regularItalic)

    private fun pick(weight: Int, style: Int = 0) =
        FontMatcher().selectFonts(fonts, FontWeight(weight), style)

    @Test
    fun exactWeightAndStyleWins() {
        assertEquals(listOf(regular), pick(400))
        assertEquals(listOf(regularItalic), pick(400, style = 1))
    }

    @Test
    fun lightRequestsTakeTheNearestLighterThenHeavierWeight() {
        // 200 picks thin at 100 over light at 300, although both are 100 away.
        assertEquals(listOf(thin), pick(200))
        // Nothing at or below 300 in italic: the nearest heavier italic.
        assertEquals(listOf(regularItalic), pick(300, style = 1))
    }

    @Test
    fun heavyRequestsTakeTheNearestHeavierThenLighterWeight() {
        // 700 has no font at 700 or 800, so the nearest heavier font, black at 900, wins over
        // semiBold at 600, which is closer.
        assertEquals(listOf(black), pick(700))
        assertEquals(listOf(regularItalic), pick(800, style = 1))
    }

    @Test
    fun middleRequestsPreferUpToMediumThenLighterThenHeavier() {
        // 500: nothing from 500 to 500, so the nearest lighter one.
        assertEquals(listOf(regular), pick(500))
    }
}
