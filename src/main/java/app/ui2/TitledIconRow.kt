/*
 * Shows one icon inside a filled circle, with its tint and background taken from the theme unless
 * the caller passes colors.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import app.compose.resolveOutline

@Composable
fun TitledIconRow(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_arrow_right_blue,
    iconTint: Color = MaterialTheme.colors.secondaryVariant,
    surfaceColor: Color = MaterialTheme.colors.resolveOutline()
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = surfaceColor
    ) {
        // The 6dp padding is applied inside the 21dp size, leaving 9dp for the icon, and the
        // surface wraps that 21dp box into the circle. A null contentDescription marks the icon as
        // decorative for accessibility services.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(21.dp)
                .padding(6.dp),
            tint = iconTint
        )
    }
}
