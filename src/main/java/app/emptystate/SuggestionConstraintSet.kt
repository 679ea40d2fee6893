/*
 * Stretches an element between the parent's start and end and chooses its top anchor from a single
 * flag.
 */
package app.emptystate

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SuggestionConstraintSet(
    private val hasSuggestions: Boolean,
    private val suggestedRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            val parent = parent
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // When suggestions are present, the element sits 4dp below the parent's top. Without
            // them, it goes directly under suggestedRef with no margin.
            when {
                hasSuggestions -> top.linkTo(parent.top, 4.dp)
                else -> top.linkTo(suggestedRef.bottom)
            }
        }
    }
}
