package qab.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable

object BadgeConstraints {
    fun constrain(constrainAs: ConstrainScope){

        constrainAs.g().linkTo(constrainAs.e().e())
        val qabbadgeAnchor: HorizontalAnchorable = constrainAs.c()
        // Called only from the tag's constrainAs block, so it positions the tag text.
        qabbadgeAnchor.linkTo(constrainAs.e().b(), 0.dp)
    }
}
