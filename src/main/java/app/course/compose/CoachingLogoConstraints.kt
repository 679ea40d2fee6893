/*
 * Places the logo after the back button and above the heading. The heading's constraints link back
 * to this logo's bottom, so the two stack vertically inside the toolbar.
 */
package app.course.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CoachingLogoConstraints(
    private val heading: ConstrainedLayoutReference,
    private val backButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            bottom.linkTo(heading.top)
            start.linkTo(backButton.end)
        }
    }
}
