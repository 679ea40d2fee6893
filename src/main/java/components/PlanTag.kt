/*
 * Draws a small white label on a rounded fill in the theme's secondary colour. The caller's
 * modifier comes first, followed by the fill and then the padding.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A small filled label on a plan card, such as "RECOMMENDED". */
@Composable
fun PlanTag(modifier: Modifier, text: String) {
    // Because the padding follows the background, the fill reaches 8 dp beyond the text on each
    // side and 2 dp above and below.
    Text(
        text = text,
        modifier = modifier
            .background(MaterialTheme.colors.secondary, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 10.sp,
    )
}
