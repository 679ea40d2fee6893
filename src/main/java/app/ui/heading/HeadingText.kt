/*
 * Lays out a section heading row. The title takes whatever width the link leaves, so a long title
 * is cut to one line with an ellipsis while the link keeps its full size.
 */
package app.ui.heading

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.compose.AppTextStyles
import app.compose.linkStyle
import com.dornerio.tbapp.R

/** A section heading on one line with its "View all" link at the end. */
@Composable
fun HeadingText(text: String, modifier: Modifier = Modifier, onViewAll: () -> Unit) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) measures the title after the unweighted link, which is why the link is never
        // squeezed.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.onBackground,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTextStyles.title
        )
        // Only this text is clickable, not the whole row, so a tap on the title does nothing.
        Text(
            text = stringResource(R.string.view_all),
            modifier = Modifier.clickable { onViewAll() },
            color = MaterialTheme.colors.primary,
            style = linkStyle
        )
    }
}
