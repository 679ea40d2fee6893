/*
 * Shows a title and its count in one vertically centred row, 8 dp apart. The title uses the
 * surface text colour and section style, and the count uses the theme's secondary text colour.
 */
package composeui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import theme.secondaryTextColor

/** A section's title with the number of its items beside it, e.g. "Latest Exam Updates  4". */
@Composable
fun SectionHeaderWithCount(title: String, count: String, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, color = MaterialTheme.colors.onSurface, style = AppTextStyles.sectionTitle())
        Spacer(Modifier.width(8.dp))
        // count arrives as text, so any number formatting is the caller's job. An empty string
        // leaves only the spacer after the title.
        Text(text = count, color = MaterialTheme.colors.secondaryTextColor, style = AppTextStyles.subtitle)
    }
}
