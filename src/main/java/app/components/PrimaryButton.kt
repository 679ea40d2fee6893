/*
 * Wraps a Material Button so that screens get a filled call to action with one text label, whose
 * colours come from the theme unless the caller overrides them.
 */
package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The screens' main call to action: a filled button with its text. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    backgroundColor: Color = MaterialTheme.colors.primary,
    textColor: Color = MaterialTheme.colors.onPrimary,
    onClick: () -> Unit
) {
    // backgroundColor goes into buttonColors, but textColor is set on the Text itself, so it takes
    // precedence over the content colour the button would give.
    Button(
        onClick = onClick, modifier = modifier, contentPadding = contentPadding,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
    ) {
        Text(text = text, modifier = textModifier, color = textColor)
    }
}
