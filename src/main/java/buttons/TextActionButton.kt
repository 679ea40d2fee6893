/*
 * Wraps a Material TextButton whose label uses the app's button text style in the given colour.
 */
package buttons

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.AppTextStyles

/** A button that is only its text, in textColor. */
@Composable
fun TextActionButton(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    onClick: () -> Unit
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = textColor, style = AppTextStyles.button)
    }
}
