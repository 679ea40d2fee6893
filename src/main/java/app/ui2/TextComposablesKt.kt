/*
 * Small text composables: plain body text, theme-colored body text, and a row pairing a label with
 * a rounded count badge painted with the brush from backgroundBrush().
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles

/**
 * The Color.Unspecified default lets Text fall back to the style's or the local content color.
 */
@Composable
fun StyledText(text: String, color: Color = Color.Unspecified) {
    Text(
        text = text,
        color = color,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun ColoredText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = AppTextStyles.body()
    )
}

/**
 * badgeCount is drawn verbatim, so callers format the number themselves before passing it.
 */
@Composable
fun BadgedText(text: String, badgeCount: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTextStyles.body(),
        )

        // Fixed 8 dp gap between the label and the badge.
        Spacer(modifier = Modifier.width(8.dp))

        CountBadge(count = badgeCount)
    }
}

@Composable
fun CountBadge(count: String) {
    // Clip comes before background so the brush fills only the 4 dp rounded shape, and padding
    // comes last so the inset sits inside the colored area.
    Text(
        text = count,
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundBrush())
            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.5.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall
    )
}
