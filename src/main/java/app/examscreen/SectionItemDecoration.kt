/*
 * Sets per-item spacing for lists backed by SectionAdapter, choosing the offsets from the class of
 * the item at each position. getItemOffsets looks the item up by adapter position, and
 * setItemOffset applies the spacing and stores the item in the view's tag. When a view has no
 * adapter position, for example while it animates out, setItemOffsetOnRemoval reuses that stored
 * item so the spacing stays the same.
 */
package app.examscreen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget
import app.testseries.sections.SectionAdapter
import utils.Dimens

class SectionItemDecoration : RecyclerView.ItemDecoration() {


    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        val isCompact = (item is StudentTarget)
        // The first matching branch wins. Items that match no branch keep the zero offsets from
        // super, but they are still stored in the tag.
        when {

            isCompact || item is ViewAllModel -> {
                outRect.top = Dimens.dp(0)
                outRect.left = Dimens.dp(16)
                outRect.right = Dimens.dp(16)
                outRect.bottom = Dimens.dp(14)

            }

            item is Target || item is com.dornerio.tbapp.models.onboarding.Target -> {

                outRect.left = if (position == 0) Dimens.dp(8) else Dimens.dp(12)

            }
            item is ImgTitleViewAllModel -> {
                outRect.top = Dimens.dp(if (position == 0) 15 else 35)
                outRect.left = Dimens.dp(16)
                outRect.right = Dimens.dp(16)
                outRect.bottom = Dimens.dp(14)
            }
        }
        // Saved for setItemOffsetOnRemoval, which has no position to look the item up by.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val prevItem = view.tag
        // The position here is negative, so the position-0 cases never match: a Target gets a left
        // offset of 12 and an ImgTitleViewAllModel gets a top offset of 35.
        prevItem?.let { setItemOffset(outRect, view, parent, state, prevItem, position) }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This is -1 when the view is not bound to an adapter position, for example during a
        // removal animation.
        val position = parent.getChildAdapterPosition(view)
        val parentAdapter = parent.adapter

        if (parentAdapter is SectionAdapter) {
            if (position >= 0) {
                setItemOffset(
                    outRect,
                    view,
                    parent,
                    state,
                    parentAdapter.getItem(position),
                    position
                )
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
