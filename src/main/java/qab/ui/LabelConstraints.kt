/*
 * Centers the composable horizontally between the parent's start and end, and vertically between
 * the parent's top, offset by 5dp, and its bottom.
 */
package qab.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.VerticalAnchorable

object LabelConstraints {
    fun constrain(constrainAs: ConstrainScope){
        constrainAs.top.linkTo(constrainAs.parent.top, 5.dp)
        val qabIcontop: VerticalAnchorable = constrainAs.start
        qabIcontop.linkTo(constrainAs.parent.start)
        val qabIconbottom: VerticalAnchorable = constrainAs.end
        qabIconbottom.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
