/*
 * Draws a drawable resource centred on a coloured disc of fixed size.
 */
package app.ui2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** An icon on a filled circle (the cards' arrow): the circle in [background], the icon tinted [tint]. */
@Composable
fun CircleIcon(modifier: Modifier, @DrawableRes icon: Int, background: Color, tint: Color) {
    // The background is clipped to CircleShape, so the 32dp box shows as a disc of that diameter.
    Box(modifier = modifier.size(32.dp).background(background, CircleShape), contentAlignment = Alignment.Center) {
        // The padding keeps the icon 6dp clear of the disc's edge. A null contentDescription marks
        // the icon as decorative for screen readers.
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.padding(6.dp), tint = tint)
    }
}
