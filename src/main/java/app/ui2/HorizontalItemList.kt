/*
 * Draws a row of itemCount small rounded marks, one of which stands out in its own color and size.
 * It keeps no state, so the caller moves the highlight by passing a new selectedIndex.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalItemRow(
    modifier: Modifier = Modifier,
    itemCount: Int,
    selectedColor: Color,
    unselectedColor: Color,
    selectedIndex: Int = 0,
    spacing: Dp = 3.dp,
    unselectedWidth: Dp = 4.dp,
    selectedWidth: Dp = 20.dp,
    selectedHeight: Dp = 4.dp
) {
    // With the defaults, itemCount 3 and selectedIndex 1, the row is a 4dp dot, a 3dp gap, a 20dp
    // by 4dp bar, a 3dp gap and a 4dp dot, 34dp wide in all.
    LazyRow(
        modifier = modifier
            .wrapContentSize(),
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // A selectedIndex outside 0 until itemCount matches no item, so every mark is drawn
        // unselected; itemCount 0 draws nothing.
        items(itemCount) { index ->
            // The selected item is drawn with its own width and height, the others as equal-sided dots
            if (index == selectedIndex) {
                // CircleShape on a 20dp by 4dp box fully rounds both short ends, giving a pill
                // rather than a circle.
                Spacer(
                    modifier = Modifier
                        .size(width = selectedWidth, height = selectedHeight)
                        .clip(CircleShape)
                        .background(selectedColor)
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .size(unselectedWidth)
                        .clip(CircleShape)
                        .background(unselectedColor)
                )
            }
        }
    }
}
