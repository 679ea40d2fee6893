/*
 * Links an element to its parent's start, top and bottom, centring it vertically, for the colour
 * strip.
 */
package app.select.holders

import androidx.constraintlayout.compose.ConstrainScope

internal object ProgramBarConstraints {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
