/*
 * Provides two composable close icons for the promo UI: a plain one tinted with the theme's
 * onSurface colour, and a circular one tinted by ThemeColors.closeIconTint.
 */
package app.faculty.coupon

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.compose.ThemeColors
import com.dornerio.tbapp.resource_module.R

object PromoIcons {

    val closeIconContent = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_svg),
            contentDescription = "close",
            tint = MaterialTheme.colors.onSurface
        )
    }

    val closeCircleIconContent = @Composable {
        // With a null description, accessibility services treat this icon as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_circular),
            contentDescription = null,
            tint = ThemeColors.closeIconTint()
        )
    }
}
