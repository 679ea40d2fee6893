package app.ui.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A block of the server's text in the given style.
 */
@Composable
fun MarkedText(text: String, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) {
    Text(text = text, modifier = modifier, style = style)
}
