/*
 * Draws a Material filled button whose corner radius, fill colour and text colour all come from
 * the parameters. Taps go straight to onClick.
 */
package commonui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles

/** A filled button with rounded corners showing buttonText. */
@Composable
fun PrimaryButton(
    buttonText: String,
    modifier: Modifier = Modifier,
    buttonColor: Color,
    textColor: Color = Color.White,
    cornerRadius: Dp = 8.dp,
    onClick: () -> Unit
) {
    // buttonColors sets only the background, so the other button colours keep Material's defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius),
        colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor)
    ) {
        // The colour is set on the Text itself, so it takes precedence over the button's content
        // colour. The text uses the app's button style.
        Text(text = buttonText, color = textColor, style = AppTextStyles.button)
    }
}
