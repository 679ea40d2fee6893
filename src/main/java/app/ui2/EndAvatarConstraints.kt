/*
 * Chains an avatar after a previous reference, offset from its start by half of size dp and
 * centered vertically on it.
 */
package app.ui2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class EndAvatarConstraints(
    private val previousView: ConstrainedLayoutReference,
    private val size: Int
) {
    fun ConstrainScope.applyConstraints() {
        // Integer division: size 41 gives 20 dp.
        start.linkTo(previousView.start, margin = (size / 2).dp)
        top.linkTo(previousView.top)
        bottom.linkTo(previousView.bottom)
    }
}
