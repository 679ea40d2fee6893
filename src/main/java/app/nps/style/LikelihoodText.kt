/*
 * Draws a row with a low-likelihood label at the start and a high-likelihood label at the end,
 * each paired with an emoji and tinted according to the current theme.
 */
package app.nps.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.ThemeColors
import app.ui2.isDarkTheme

@Composable
fun likelihoodText(
    modifier: Modifier
) {
    // Character.toChars turns a supplementary code point into a surrogate pair, so each string
    // holds two chars.
    val like_it = String(Character.toChars(0x1F603))
    val dont_like_it = String(Character.toChars(0x1F61F))
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        val color = if (isDarkTheme()) ThemeColors.getSwatch13() else ThemeColors.getSwatch17()
        Text("$dont_like_it Not likely", color = color)
        val color2 = if (isDarkTheme()) ThemeColors.getSwatch13() else ThemeColors.getSwatch17()
        Text("Very likely $like_it", color = color2)
    }
}
