/*
 * Links an element to its parent's end, top and bottom, centring it vertically, for CardBody's
 * arrow.
 */
package app.select.holders

import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndBottomConstraints {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
