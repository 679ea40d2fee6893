package texts

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A text in the app's given style (the style carries colour and alignment). */
@Composable
fun AppText(text: String?, modifier: Modifier = Modifier, style: TextStyle) {
    Text(text = text.orEmpty(), modifier = modifier, style = style)
}
