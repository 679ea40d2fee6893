/*
 * Pins the first avatar to the parent's start edge and centers it vertically in the parent.
 */
package app.ui2

import androidx.constraintlayout.compose.ConstrainScope

object StartAvatarConstraints {
    fun ConstrainScope.applyConstraints() {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
