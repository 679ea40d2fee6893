/*
 * Sets a ConstraintLayout Measurer as the designInfoProvider semantics property, so the measurer's
 * layout information can be reached through the semantics tree.
 */
package app.goal.subscription

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class SemanticsApply(private val measurer: Measurer) {
    fun apply(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
