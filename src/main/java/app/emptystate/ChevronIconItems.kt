/*
 * Supplies ready-made composable lambdas that draw the 16dp chevron drawables as decorative icons,
 * so callers can pass them as icon slots. Each one picks its tint from ThemeColors against the
 * current MaterialTheme colors, so the tint follows the active theme.
 */
package app.emptystate

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.ThemeColors
import com.dornerio.tbapp.resource_module.R

object ChevronIconItems {
    /**
     * Unlike the other two, this fixes the icon at 24dp, clips it to a circle and uses the muted
     * tint instead of the secondary one; the null contentDescription keeps screen readers from
     * announcing it.
     */
    val chevronLeftTinted: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_left_16dp),
            contentDescription = null, // decorative
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape),
            tint = ThemeColors.resolveMuted(MaterialTheme.colors)
        )
    }

    /**
     * Same left drawable at the Icon's default size, with no clipping.
     */
    val chevronLeftPlain: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_left_16dp),
            contentDescription = null, // decorative
            tint = ThemeColors.resolveSecondary(MaterialTheme.colors)
        )
    }

    val chevronRight: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right_16dp),
            contentDescription = null, // decorative
            tint = ThemeColors.resolveSecondary(MaterialTheme.colors)
        )
    }
}
