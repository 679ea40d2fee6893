/*
 * A ConstraintLayout block that places an element after a given divider reference, 13 dp past the
 * divider's end, between 15 dp top and bottom margins.
 */
package app.goal.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainWithDivider(private val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    fun constrain(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(divider.end, 13.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 15.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 15.dp)
        // Because width is fillToConstraints, the element takes whatever space lies between the
        // divider's end plus 13 dp and the parent's end minus 90 dp.
        constrainAs.end.linkTo(constrainAs.parent.end, 90.dp)
        constrainAs.width = Dimension.fillToConstraints
    }

    override fun invoke(constrainAs: ConstrainScope) = constrain(constrainAs)
}
