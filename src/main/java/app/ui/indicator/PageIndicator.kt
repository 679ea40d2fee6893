/*
 * Draws a row of equal 6 dp circles spaced 6 dp apart. One circle is coloured differently by
 * comparing each index with selectedIndex.
 */
package app.ui.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A row of totalDots dots; the one at selectedIndex (zero-based) in selectedColor. */
@Composable
fun PageIndicator(
    totalDots: Int,
    selectedColor: Color,
    unSelectedColor: Color,
    selectedIndex: Int,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        // A totalDots of zero or less draws no dots. A selectedIndex outside 0 until totalDots
        // matches no index, so every dot gets unSelectedColor. Example: totalDots 3 with
        // selectedIndex 1 colours only the middle dot.
        repeat(totalDots) { index ->
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(if (index == selectedIndex) selectedColor else unSelectedColor, CircleShape)
            )
        }
    }
}
