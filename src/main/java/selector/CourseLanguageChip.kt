/*
 * A composable that draws the given language as rounded, bordered text and calls onClick when it
 * is tapped.
 */
package selector

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * The chosen course language as a rounded chip; a tap asks for another language.
 */
@Composable
fun CourseLanguageChip(modifier: Modifier, language: String, onClick: () -> Unit) {
    // Modifier order matters here: clip comes before background so the fill is rounded, the border
    // reuses the same shape, and clickable comes before padding so the padded area also takes
    // taps.
    Text(
        text = language,
        style = MaterialTheme.typography.body2,
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.background)
            .border(1.dp, MaterialTheme.colors.onSurface.copy(alpha = 0.2f), RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp)
    )
}
