/*
 * Uses the same start, top and bottom links as ProgramBarConstraints, so the card lies over the
 * strip.
 */
package app.select.holders

import androidx.constraintlayout.compose.ConstrainScope

internal object ProgramTagConstraints {
    fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
