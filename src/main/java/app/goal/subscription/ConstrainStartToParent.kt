/*
 * Pins a reference to its parent's top-start corner with no margins, the same links as
 * ConstrainStartConditional's false branch.
 */
package app.goal.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainStartToParent {
    fun apply(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 0.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 0.dp)
    }
}
