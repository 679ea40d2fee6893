/*
 * A constraint block that links a composable to its parent's top, bottom and start.
 */
package goalselection

import androidx.constraintlayout.compose.ConstrainScope

internal val PassesListConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
}
