/*
 * Provides two buttons with 4dp rounded corners that share the AppTextStyles.button text style: an
 * outlined one with a leading icon and a filled text-only one. Callers supply the colours, the
 * padding and the click action.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles

/**
 * An outlined button with an icon before its text; contentColor fills it (Transparent: outline
 * only) and the text and border take the secondary colour.
 */
@Composable
fun IconTextButton(
    modifier: Modifier,
    text: String,
    @DrawableRes icon: Int,
    contentColor: Color,
    contentPadding: PaddingValues,
    onClick: () -> Unit
) {
    // outlinedButtonColors is given only a background here. The icon has no tint of its own, so it
    // takes the button's default content colour, while the text is set to secondary explicitly.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, MaterialTheme.colors.secondary),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = contentColor),
        contentPadding = contentPadding
    ) {
        // The icon is fixed at 20dp and is followed by a 6dp gap before the label.
        Icon(painterResource(id = icon), contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = text, color = MaterialTheme.colors.secondary, style = AppTextStyles.button)
    }
}

/**
 * A filled text button: backgroundColor fills it, contentColor colours the text.
 */
@Composable
fun TextActionButton(
    modifier: Modifier,
    text: String,
    contentPadding: PaddingValues,
    contentColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // backgroundColor and contentColor go through buttonColors. enabled is not passed, so the
    // button keeps its default enabled state.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor),
        contentPadding = contentPadding
    ) {
        // The text gets contentColor directly as well, the same value that buttonColors receives.
        Text(text = text, color = contentColor, style = AppTextStyles.button)
    }
}
