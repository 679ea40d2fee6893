/*
 * Constrains an element to the parent's end with a 16dp margin, and vertically to subtitleRef's
 * top and bottom. Because both width and height use fillToConstraints, the element spans exactly
 * the subtitle's height.
 */
package app.emptystate

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SubtitleConstraintSet(
    private val subtitleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            val parent = parent
            end.linkTo(parent.end, 16.dp)
            top.linkTo(subtitleRef.top)
            bottom.linkTo(subtitleRef.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
