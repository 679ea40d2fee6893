/*
 * Draws a white 10 sp label over a rounded background filled with the caller's brush. The caller's
 * modifier comes first, so its placement and size apply before the background.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A small label on a gradient, such as a lesson card's "FREE". */
@Composable
fun GradientTag(text: String, modifier: Modifier, brush: Brush) {
    // The background comes before the padding, so the brush also fills 6 dp to each side of the
    // text and 2 dp above and below it.
    Text(
        text = text,
        modifier = modifier
            .background(brush, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 10.sp,
    )
}
