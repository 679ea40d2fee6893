/*
 * Centers the back button vertically in its parent by linking its top and bottom edges to the
 * parent's, with an 8 dp start inset.
 */
package app.course.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BackButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 8.dp)
        }
    }
}
