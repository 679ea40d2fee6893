/*
 * Pins an element to its parent's top-start corner, used for the optional brand image.
 */
package app.select.holders

import androidx.constraintlayout.compose.ConstrainScope

internal object BrandImageConstraints {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
