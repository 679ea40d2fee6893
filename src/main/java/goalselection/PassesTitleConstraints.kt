/*
 * Links the heading-and-cards column to its parent's top, bottom and start edges.
 */
package goalselection

import androidx.constraintlayout.compose.ConstrainScope

internal val PassesTitleConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(parent.start)
}
