/*
 * Keeps shared landing composables in an object, so callers reach them as
 * ObreDexComposables.TitleButton. TitleButton draws a one-line heading and a trailing View All
 * link in a vertically centred row.
 */
package app.zaltetia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import theme.headingTextStyle
import theme.viewAllTextStyle

/** The landing cards' composables called through the object (ObreDexComposables.TitleButton). */
object ObreDexComposables {
    /** A section heading with its "View All" link; a tap on the link runs onclick. */
    @Composable
    fun TitleButton(text: String, modifier: Modifier = Modifier, onclick: () -> Unit) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the heading all the width the link leaves. A long heading is
            // therefore cut with an ellipsis instead of pushing the link off the row.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = headingTextStyle
            )
            // Only the link is clickable, so a tap on the heading does nothing.
            Text(
                text = "View All",
                modifier = Modifier.clickable { onclick() },
                color = MaterialTheme.colors.secondaryVariant,
                style = viewAllTextStyle
            )
        }
    }
}
