/*
 * Spaces the rows whose view type is SuggestedCourseViewHolder.factory.layoutId, choosing the
 * insets by where the row sits within the current layout's item count. It asks the attached
 * adapter for the view type, so it only affects adapters that report that id, as
 * SuggestedCourseAdapter does for Course items.
 */
package app.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.select.holders.SuggestedCourseViewHolder
import app.ui.util.DimensionUtils

/**
 * Course items get toPx(16) side insets. The first also gets toPx(20) on top, the one at state.itemCount
 * - 1 a toPx(20) bottom, and the rest a toPx(8) bottom.
 */
class LastPositionItemDecoration : RecyclerView.ItemDecoration() {

    private var lastPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition can give RecyclerView.NO_POSITION (-1). SuggestedCourseAdapter
        // answers 0 for it, so no inset is set here.
        val itemViewType = parent.adapter!!.getItemViewType(position)
        lastPosition = position

        when (itemViewType) {
            SuggestedCourseViewHolder.factory.layoutId -> {

                // The 0 branch is tested first, so a single-item list gets the first row's top 20
                // and bottom 16, not the last-row bottom. With 5 items, position 4 gets bottom
                // toPx(20) and positions 1 to 3 get toPx(8).
                when (position) {
                    0 -> {
                        outRect.left = DimensionUtils.toPx(16)
                        outRect.right = DimensionUtils.toPx(16)
                        outRect.bottom = DimensionUtils.toPx(16)
                        outRect.top = DimensionUtils.toPx(20)
                    }
                    state.itemCount - 1 -> {
                        outRect.left = DimensionUtils.toPx(16)
                        outRect.right = DimensionUtils.toPx(16)
                        outRect.bottom = DimensionUtils.toPx(20)
                    }
                    else -> {
                        outRect.left = DimensionUtils.toPx(16)
                        outRect.right = DimensionUtils.toPx(16)
                        outRect.bottom = DimensionUtils.toPx(8)
                    }
                }
            }
        }
    }
}
