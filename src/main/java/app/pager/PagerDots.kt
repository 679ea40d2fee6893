/*
 * Draws page dots in a Compose Row from a plain count and index, so any caller that tracks its own
 * page can use it.
 */
package app.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Page dots for a pager whose page the caller tracks: [pageCount] dots, the current one in [activeColor]. */
@Composable
fun PagerIndicator(modifier: Modifier, pageCount: Int, activeColor: Color, inactiveColor: Color, currentPage: Int) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The page index runs from 0 until pageCount. For pageCount 3 and currentPage 1, only the
        // middle dot is active. Zero pages draw nothing, and a currentPage outside that range
        // leaves every dot inactive.
        repeat(pageCount) { page ->
            Box(modifier = Modifier.size(8.dp).background(if (page == currentPage) activeColor else inactiveColor, CircleShape))
        }
    }
}
