package analytics.summary

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Pins the value to the bottom of the card, centered on the icon.
internal class LabelConstraint(private val value: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        // Although named value, this reference is the icon from showStatRow, so the value centers
        // horizontally under the icon.
        scope.start.linkTo(value.start)
        scope.end.linkTo(value.end)
    }
}
