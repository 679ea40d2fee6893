/*
 * Pins a reference to its parent's end, top and bottom with no margins, and stretches its height
 * to span the parent's full height.
 */
package app.goal.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class ConstrainCenterHorizontal {
    fun apply(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end, margin = 0.dp)
            top.linkTo(parent.top, margin = 0.dp)
            bottom.linkTo(parent.bottom, margin = 0.dp)
            height = Dimension.fillToConstraints
        }
    }
}
