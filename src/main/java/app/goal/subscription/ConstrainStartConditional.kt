/*
 * Positions a reference either beside an anchor or at the parent's top-start corner, depending on
 * a flag.
 */
package app.goal.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

private class ConstrainStartConditional(
    private val isFirst: Boolean,
    private val anchor: ConstrainedLayoutReference
) {
    fun apply(constrainAs: ConstrainScope) {
        if (isFirst) {
            // With isFirst true it sits 4dp past the anchor's end and 4dp below the anchor's top,
            // which keeps it near the anchor's top edge.
            constrainAs.start.linkTo(anchor.end, margin = 4.dp)
            constrainAs.top.linkTo(anchor.top, margin = 4.dp)
        } else {
            constrainAs.start.linkTo(constrainAs.parent.start, margin = 0.dp)
            constrainAs.top.linkTo(constrainAs.parent.top, margin = 0.dp)
        }
    }
}
