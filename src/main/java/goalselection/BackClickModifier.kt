/*
 * Adds a tap handler with no ripple or press feedback that finishes the hosting activity; the goal
 * screen's back icon uses it.
 */
package goalselection

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.backClickModifier(context: Context): Modifier {
    // composed gives remember a composition, so each element keeps one interaction source across
    // recompositions.
    return composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { FinishActivityAction(context) },
        )
    }
}
