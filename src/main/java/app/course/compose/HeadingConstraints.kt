/*
 * Positions the heading below the logo, after the back button, and 16 dp in from the parent's end.
 */
package app.course.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HeadingConstraints(
    private val coachingLogo: ConstrainedLayoutReference,
    private val backButton : ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(coachingLogo.bottom)
            start.linkTo(backButton.end)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 16.dp)
            // fillToConstraints sizes the width to span from the back button's end to the end
            // margin, rather than to the text's own measured width.
            width = Dimension.fillToConstraints
        }
    }
}
