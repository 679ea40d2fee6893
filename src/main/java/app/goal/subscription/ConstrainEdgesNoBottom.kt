/*
 * A ConstraintLayout constraint block that links the element's start, top and bottom to the
 * parent's, with no margins and its end left unconstrained.
 */
package app.goal.subscription

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEdgesNoBottom : (ConstrainScope) -> Unit {
    fun constrain(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }

    override fun invoke(constrainAs: ConstrainScope) = constrain(constrainAs)
}
