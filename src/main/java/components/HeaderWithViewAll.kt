package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A section's compact header: its title and a "View All" action (the landing page's form). */
@Composable
fun HeaderWithViewAll(title: String, modifier: Modifier = Modifier, onViewAllClick: () -> Unit) =
    SectionHeading(text = title, modifier = modifier, onViewAll = onViewAllClick)
