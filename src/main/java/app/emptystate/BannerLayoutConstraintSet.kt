/*
 * Positions a banner inside a ConstraintLayout with fixed 14dp start and bottom margins. The top
 * anchor is chosen by priority from the inputs, and the end anchor depends on whether the footer
 * is shown.
 */
package app.emptystate

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.models.misc.AppBannerData

internal class BannerLayoutConstraintSet(
    private val data: AppBannerData?,
    private val topRef: ConstrainedLayoutReference,
    private val useParentTop: Boolean,
    private val goalId: String?,
    private val goalRef: ConstrainedLayoutReference,
    private val fallbackRef: ConstrainedLayoutReference,
    private val isSticky: Boolean,
    private val isHidden: Boolean,
    private val footerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        with(scope) {
            val parent = parent
            start.linkTo(parent.start, 14.dp)
            // The first matching branch wins, so a non-empty banner list anchors under topRef even
            // when useParentTop is true. goalRef is used only when hasGoalId(goalId) is false.
            when {
                data != null && data.data.size > 0 -> top.linkTo(topRef.bottom)
                useParentTop -> top.linkTo(parent.top, 4.dp)
                !hasGoalId(goalId) -> top.linkTo(goalRef.bottom, 8.dp)
                else -> top.linkTo(fallbackRef.bottom, 8.dp)
            }
            bottom.linkTo(parent.bottom, 14.dp)
            // Leave room for the footer when it is shown
            when {
                // The end reaches the parent only when the footer is neither sticky nor hidden.
                // Otherwise a negative margin pulls the end 48dp past the footer's start.
                !isSticky && !isHidden -> end.linkTo(parent.end, 14.dp)
                else -> end.linkTo(footerRef.start, (-48).dp)
            }
            width = Dimension.wrapContent
        }
    }
}
