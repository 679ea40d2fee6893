package app.course.landing

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The course landing's tag chips, side by side in the scrolling row. */
@Composable
fun TagChipsLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Row(modifier = modifier) { content() }
}
