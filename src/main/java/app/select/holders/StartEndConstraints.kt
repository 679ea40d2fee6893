/*
 * Pins an element to its parent's top-start corner; CardBody uses it for its text column.
 */
package app.select.holders

import androidx.constraintlayout.compose.ConstrainScope

internal object StartEndConstraints {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
