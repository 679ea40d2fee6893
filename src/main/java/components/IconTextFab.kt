/*
 * Wraps Material's extended floating action button. It puts the label and a drawable resource icon
 * in its slots, and the caller supplies both colours and the click.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** A floating button with an icon and a label, in the given colours. */
@Composable
fun IconTextFab(
    text: String,
    @DrawableRes icon: Int,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The icon has no content description, so accessibility services announce only the label.
    // contentColor tints both the icon and the text.
    ExtendedFloatingActionButton(
        text = { Text(text) },
        icon = { Icon(painterResource(icon), contentDescription = null) },
        onClick = onClick,
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
}
