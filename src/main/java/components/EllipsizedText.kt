package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** A text cut to maxLines, ending in the given overflow (an ellipsis by default). */
@Composable
fun EllipsizedText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int = 1,
) {
    Text(text = text, modifier = modifier, style = style, overflow = overflow, maxLines = maxLines)
}
