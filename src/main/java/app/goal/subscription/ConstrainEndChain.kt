/*
 * Places a reference at the parent's start edge and stacks it below one of two sibling references,
 * chosen by a flag.
 */
package app.goal.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

private class ConstrainEndChain(
    private val isFirst: Boolean,
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) {
    fun apply(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 0.dp)
        if (isFirst) {
            // When isFirst is true the gap is 4dp below first; otherwise it is 2dp below second.
            constrainAs.top.linkTo(first.bottom, margin = 4.dp)
        } else {
            constrainAs.top.linkTo(second.bottom, margin = 2.dp)
        }
    }
}
