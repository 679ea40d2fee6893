/*
 * Adds equal padding around each row whose view type is ProgramChildViewHolder.factory.layoutRes,
 * as ProgramParentAdapter reports for Program items.
 */
package app.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.select.holders.ProgramChildViewHolder
import app.ui.util.DimensionUtils

class ProgramItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call resets outRect to zero, so rows of other view types end with no offset.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        val itemViewType = adapter.getItemViewType(position)

        val itemWidth = DimensionUtils.toPx(5)
        val itemHeight = DimensionUtils.toPx(10)
        val listTopMargin = DimensionUtils.toPx(12)
        val listLeftMargin = DimensionUtils.toPx(14)
        val bannerBottomMargin = DimensionUtils.toPx(24)

        when (itemViewType) {
            ProgramChildViewHolder.factory.layoutRes -> {
                // Neighbouring offsets add up: side-by-side rows sit 2 × toPx(5) apart and stacked
                // rows 2 × toPx(10) apart. Rows at the list's edges keep a single toPx(5) or
                // toPx(10) from its border.
                outRect.left = itemWidth
                outRect.right = itemWidth
                outRect.bottom = itemHeight
                outRect.top = itemHeight
            }
        }
    }
}
