/*
 * Lays out the app's heading text and a "View All" link in one full-width row, with the two pushed
 * to opposite ends. Only the link responds to taps.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles

/** A section's heading with a "View All" link at its end; a tap on the link calls onViewAll. */
@Composable
fun SectionHeading(text: String, modifier: Modifier = Modifier, onViewAll: () -> Unit) {
    // fillMaxWidth follows the caller's modifier, so SpaceBetween has the full width to separate
    // the title from the link.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The full package name selects the app's heading and not this function of the same name.
        // Its horizontal padding is zero, so the row's edges are set by the caller's modifier.
        app.ui.components.SectionHeading(text = text, horizontalPadding = 0.dp)
        Text(
            text = "View All",
            modifier = Modifier.clickable(onClick = onViewAll),
            color = MaterialTheme.colors.primary,
            style = AppTextStyles.caption
        )
    }
}
