/*
 * A ConstraintLayout block that stretches an element over its whole parent.
 */
package app.goal.subscription

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainToParentEdges : (ConstrainScope) -> Unit {
    fun constrain(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // With fillToConstraints, width and height span the linked edges instead of wrapping
        // content, so the element covers the parent exactly.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }

    override fun invoke(constrainAs: ConstrainScope) = constrain(constrainAs)
}
