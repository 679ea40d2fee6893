/*
 * Adds a tap handler with no ripple or press feedback that opens goal search; the goal screen's
 * search icon uses it.
 */
package goalselection

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal fun Modifier.searchClickModifier(context: Context): Modifier {
    // composed is needed so the remembered interaction source has a composition scope.
    return composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { LaunchSearchAction(context) },
        )
    }
}
