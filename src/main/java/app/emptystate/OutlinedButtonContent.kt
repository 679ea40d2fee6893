/*
 * Draws the inside of an outlined button for a super group. It shows the group title in the
 * theme's secondaryVariant colour and button text style, followed by a 14dp chevron tinted the
 * same colour and clipped to a circle.
 */
package app.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup
import com.dornerio.tbapp.resource_module.R
import app.compose.AppTextStyles

internal class OutlinedButtonContent(
    private val group: SuperGroup
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing to redraw when the inputs are unchanged
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Keeps the previously drawn content as a whole. This branch runs only when the masked
            // change flags equal 16 and the composer allows skipping.
            composer.skipToGroupEnd()
        } else {
            // The 6dp end padding separates the title from the chevron.
            Text(
                text = group.title,
                modifier = Modifier.padding(end = 6.dp),
                color = MaterialTheme.colors.secondaryVariant,
                style = AppTextStyles.buttonText(),
            )
            // The icon is decorative, so it has no content description, and Crop scaling fills the
            // 14dp circle.
            Image(
                painter = painterResource(
                    R.drawable.ic_chevron_down_14dp,
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .clip(CircleShape),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondaryVariant),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
