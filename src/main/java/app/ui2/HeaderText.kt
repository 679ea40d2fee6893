/*
 * Draws a short text label on a rounded, gradient-filled box. By default the box gets a two-color
 * linear gradient, and the text is colored and styled by getSwatch9 and getHeaderStyle.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.getHeaderStyle
import app.compose.getSwatch9

/**
 * The caller's modifier is applied first, outside the clip. A custom background brush replaces the
 * default gradient completely.
 */
@Composable
fun HeaderText(
    text: String,
    modifier: Modifier = Modifier,
    background: Brush = Brush.linearGradient(
            colors = listOf(Color(0xFFE03141), Color(0xFFF4707D)),
    ),
) {
    // The clip comes before the background, so the brush is painted only inside the 2dp rounded
    // corners. If the order were swapped, the background would keep square corners.
    Box(
        modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(2.dp))
            .background(background)
            .wrapContentSize()
    ) {
        // The padding adds 8dp to the text's width and 5dp to its height, and this sets the size
        // of the label.
        Text(
            text,
            Modifier
                .wrapContentSize()
                .padding(start = 4.dp, top = 2.5.dp, end = 4.dp, bottom = 2.5.dp),
            color = getSwatch9(),
            style = getHeaderStyle()
        )
    }
}
