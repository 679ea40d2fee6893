package components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screens' second call to action: an outlined button; modifier places it, textModifier its text. */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Text(text = text, modifier = textModifier, color = MaterialTheme.colors.primary)
    }
}
