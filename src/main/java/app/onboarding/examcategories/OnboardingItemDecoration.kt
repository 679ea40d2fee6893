/*
 * Adds spacing around rows of an OnboardingAdapter or TargetAdapter list, choosing insets from the
 * class of the item each child shows. getItemOffsets looks the item up by adapter position. Each
 * apply method sets the offsets and then stores the item in the view's tag. When the position
 * cannot be resolved, the FromTag methods reuse the stored item, so the row keeps the spacing it
 * had before. Offsets of neighbouring rows add up, so negative tops shrink the gap left by the row
 * above.
 */
package app.onboarding.examcategories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.metrics.DisplayUtils
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.BackViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.EnrolledSuperGroupsViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.ExamSearchViewType
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.PopularCourse
import com.dornerio.tbapp.models.targetFamilyResponse.ExamSubTitleViewType
import com.dornerio.tbapp.models.targetFamilyResponse.ExamTitleViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import onboarding.ui.model.SectionTitleItem
import onboarding.ui.targets.TargetAdapter

class OnboardingItemDecoration constructor(private val context: Context) : RecyclerView.ItemDecoration( ){

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call resets the rect to zero, so any side that an apply method leaves alone
        // stays at 0.
        super.getItemOffsets(outRect, view, parent, state)

        // This is NO_POSITION (-1) when the view has no resolvable adapter position, such as while
        // it is being removed or while adapter updates are pending.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter is OnboardingAdapter) {
            if (position >= 0)
                applyCardOffsets(outRect, view, parent, state, adapter.getItem(position), position)
            else
                applyCardOffsetsFromTag(outRect, view, parent, state, position)
        }

        // TargetAdapter rows only get a bottom gap and have no side insets.
        if (adapter is TargetAdapter) {
            if (position >= 0)
                applyTargetOffset(outRect, view, parent, state, adapter.getItem(position), position)
            else
                applyTargetOffsetFromTag(outRect, view, parent, state, position)
        }
    }

    private fun applyTargetOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, position: Int) {
        if (item is Target) {
                outRect.bottom = DisplayUtils.dpToPx(12)
        }

        // Storing the item lets later passes without a position fall back to it. This replaces any
        // other tag already set on the view.
        view.tag = item
    }

    private fun applyCardOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, position: Int) {
        if (item is SectionTitleItem) {
            // A negative top pulls the title up into the row above. After a Target card, the gap
            // is 12 + (-12) = 0dp.
            outRect.top = DisplayUtils.dpToPx(-12)
        } else  if (item is Target) {
            // Consecutive Target cards end up 12dp apart, because only the bottom is set between
            // them.
            outRect.bottom = DisplayUtils.dpToPx(12)
            outRect.left = DisplayUtils.dpToPx(16)
            outRect.right = DisplayUtils.dpToPx(16)
        } else if (item is PopularCourse) {
            // The 16dp bottom plus the next course's -8dp top gives 8dp between consecutive
            // PopularCourse rows.
            outRect.bottom = DisplayUtils.dpToPx(16)
            outRect.left = DisplayUtils.dpToPx(16)
            outRect.right = DisplayUtils.dpToPx(16)
            outRect.top = DisplayUtils.dpToPx(-8)
        }

        // The tag is written even for item classes that get no offsets, so the fallback still
        // finds them.
        view.tag = item
    }

    // Without an adapter position, the item stored earlier in the view's tag is used
    private fun applyCardOffsetsFromTag(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                                        position: Int) {
        // A null tag means the view was never laid out with a position, so its offsets stay at
        // zero.
        val tag = view.tag
        if (tag != null) {
            applyCardOffsets(outRect, view, parent, state, tag, position)
        }
    }

    // Without an adapter position, the item stored earlier in the view's tag is used
    private fun applyTargetOffsetFromTag(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                                         position: Int) {
        // Same fallback as the card variant, routed to the target offsets instead.
        val tag = view.tag
        if (tag != null) {
            applyTargetOffset(outRect, view, parent, state, tag, position)
        }
    }

    /**
     * This sets offsets for the listed view types. Every item gets 20dp side insets here, and
     * types not listed get only those.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any,
                              position: Int) {
        // The checks are exclusive, so the first matching class sets the vertical offsets.
        if (item is BackViewType) {
            outRect.top = DisplayUtils.dpToPx(15)
        } else if (item is ExamTitleViewType) {
            outRect.top = DisplayUtils.dpToPx(6)
        } else if (item is ExamSubTitleViewType) {
            outRect.top = DisplayUtils.dpToPx(6)
        } else if (item is ExamSearchViewType) {
            outRect.top = DisplayUtils.dpToPx(10)
        } else if (item is SectionTitleViewType2) {
            outRect.top = DisplayUtils.dpToPx(12)
            outRect.bottom = DisplayUtils.dpToPx(12)
        } else if (item is EnrolledSuperGroupsViewType) {
            outRect.top = DisplayUtils.dpToPx(36)
            outRect.bottom = DisplayUtils.dpToPx(16)
        }

        outRect.left = DisplayUtils.dpToPx(20)
        outRect.right = DisplayUtils.dpToPx(20)

        view.tag = item
    }
}
