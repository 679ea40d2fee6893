/*
 * Draws a pager's position as dots, one per page, with the selected one enlarged and recoloured.
 */
package app.ui2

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

/** A row of [count] dots for a banner pager: the [selected] one in [activeColor], the rest in [inactiveColor]. */
@Composable
fun BannerIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    activeColor: Color,
    inactiveColor: Color,
    selected: Int,
) {
    // The dots have 6dp between neighbours, so with count 4 the row holds 4 dots and 3 gaps.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // A selected index outside 0 until count matches no dot, so every dot draws small and
        // inactive. A count of 0 draws an empty row.
        repeat(count) { index ->
            Box(
                Modifier
                    .size(if (index == selected) 8.dp else 6.dp)
                    .background(if (index == selected) activeColor else inactiveColor, CircleShape)
            )
        }
    }
}
