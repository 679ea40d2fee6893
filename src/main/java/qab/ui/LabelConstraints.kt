package qab.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable

object LabelConstraints {
    fun constrain(constrainAs: ConstrainScope){
        // Positions the icon-and-title column; this first link carries the only margin, 5.dp, the
        // rest have none.
        constrainAs.g().linkTo(constrainAs.e().e(), 5.dp)
        val qabIcontop: HorizontalAnchorable = constrainAs.f()
        qabIcontop.linkTo(constrainAs.e().d())
        val qabIconbottom: HorizontalAnchorable = constrainAs.c()
        qabIconbottom.linkTo(constrainAs.e().b())
        constrainAs.b().linkTo(constrainAs.e().a())
    }
}
