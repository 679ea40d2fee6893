/*
 * showStatRow applies this to the tile's label text, passing the icon's reference as refs and the
 * value text's reference as value.
 */
package analytics.summary

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the label between the icon and the value, centered on the icon.
internal class ValueLabelConstraint(
    private val refs: ConstrainedLayoutReference,
    private val value: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(refs.bottom, margin = 5.dp)
        scope.bottom.linkTo(value.top)
        scope.start.linkTo(refs.start)
        scope.end.linkTo(refs.end)
        // fillToConstraints stretches the label over the full gap from 5dp below the icon down to
        // the value's top.
        scope.height = Dimension.fillToConstraints
    }
}
