/*
 * Pins the composable to its parent's top edge and end edge with no margin, placing it in the
 * top-end corner.
 */
package qab.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.VerticalAnchorable

object BadgeConstraints {
    fun constrain(constrainAs: ConstrainScope){

        constrainAs.top.linkTo(constrainAs.parent.top)
        val qabbadgeAnchor: VerticalAnchorable = constrainAs.end
        // The zero end margin keeps the badge flush with the parent's end edge.
        qabbadgeAnchor.linkTo(constrainAs.parent.end, 0.dp)
    }
}
