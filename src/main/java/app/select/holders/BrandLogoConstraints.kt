/*
 * Anchors an element to its parent's bottom-end corner, used for the header's logo image.
 */
package app.select.holders

import androidx.constraintlayout.compose.ConstrainScope

internal object BrandLogoConstraints {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
