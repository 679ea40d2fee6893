/*
 * Wraps an HTML fragment in a styled page and checks three things: list items take a six-digit hex
 * colour from the theme, no "null" text appears, and the fragment closes the body.
 */
package velrivio

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HtmlRendererTest {

    @Test
    fun thePageIsStyledWithTheThemeColoursAsHexAndHoldsTheText() {
        val html = HtmlRenderer.buildHtml(RuntimeEnvironment.getApplication(), "<p>About SSC</p>")

        assertTrue(Regex("li\\{display: flex;\\s+align-items: center;\\s+font-size: 14px;\\s+color: #[0-9A-Fa-f]{6};").containsMatchIn(html))
        // A Kotlin null inserted into a string template prints as "null", so this check catches
        // any missing value in the page.
        assertFalse(html.contains("null"))
        assertTrue(html.endsWith("<p>About SSC</p></body></html>"))
    }
}
