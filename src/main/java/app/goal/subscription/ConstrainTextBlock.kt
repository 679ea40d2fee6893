/*
 * A ConstraintLayout block that centres the element vertically between 15 dp top and bottom
 * margins and pins it 16 dp from the parent's end, leaving start free.
 */
package app.goal.subscription

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTextBlock : (ConstrainScope) -> Unit {
    fun constrain(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 15.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 15.dp)
    }

    override fun invoke(constrainAs: ConstrainScope) = constrain(constrainAs)
}
