/*
 * Draws one collapsible row with a title that is always shown, body text that animates in only
 * when this row's index equals selectedIndex, and a chevron icon that shows which state it is in.
 * The row holds no state of its own. The caller owns selectedIndex and changes it from the onClick
 * callback. Several rows sharing one selectedIndex therefore act as a group in which at most one
 * is open at a time.
 */
package app.pager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.bodyTextStyle
import app.compose.muted
import theme.titleTextStyle

@Composable
fun Accordion(
    title: String,
    content: String = "",
    index: Int,
    selectedIndex: Int,
    backgroundColor: Color = MaterialTheme.colors.surface,
    onClick: (Int) -> Unit,
) {
    // Expansion comes only from the two indices, so with selectedIndex -1 (or any index no row
    // has) every row is collapsed.
    val isExpanded = index == selectedIndex
    // Tapping anywhere on the row reports -1 when it is open, asking the caller to close it, and
    // its own index when it is closed. For example, tapping row 2 while row 2 is open sends -1,
    // and tapping it while row 0 is open sends 2.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable { onClick(if (isExpanded) -1 else index) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The text column takes 80% of the width, leaving the rest for the 20dp gap and the 24dp
        // icon.
        Column(
            modifier = Modifier.fillMaxWidth(0.8f)
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = titleTextStyle,
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The body text is shown only while expanded, and with the default content it animates
            // an empty Text.
            AnimatedVisibility(visible = isExpanded) {
                Text(
                    text = content,
                    color = MaterialTheme.colors.muted,
                    style = bodyTextStyle,
                )
            }
        }
        Spacer(modifier = Modifier.width(20.dp))
        // The chevron points up while open and down while closed, matching the same isExpanded
        // value.
        Icon(
            imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = "Accordion expanded indicator icon",
            modifier = Modifier.size(24.dp),
        )
    }
}
