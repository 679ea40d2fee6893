/*
 * Adds spacing around popular-goal cards in a RecyclerView and remembers each row's item in its
 * view tag. For rows that have an adapter position in a GoalAdapter, the item is looked up and
 * stored. For rows without a position, or under another adapter, the tag stored earlier is reused,
 * and a row that was never tagged gets no offset.
 */
package syrilin

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.jalvoza.GoalAdapter
import app.ui.util.DimensionUtils

class JalvoZaItemDecoration : RecyclerView.ItemDecoration() {
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int) = with(outRect) {
        val holder = parent.getChildViewHolder(view)
        // Only PopularGoalViewHolder rows get offsets, 10dp below and 5dp on the right; other rows
        // keep what super set.
        if (holder is PopularGoalViewHolder) {
            top = DimensionUtils.dpToPx(0)
            bottom = DimensionUtils.dpToPx(10)
            right = DimensionUtils.dpToPx(5)
        }
        // Tagging runs for every holder type, not only popular cards.
        view.tag = item
    }

    /** The item is cached in the view's tag, so that offsets can still be applied from it when the view
     *  has no adapter position (for example while it is being removed).
     */

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is GoalAdapter) {
            when {
                itemPosition >= 0 -> setItemOffset(outRect, view, parent, state, adapter.getItem(itemPosition), itemPosition)
                else -> setItemOffsetOnRemoval(outRect, view, parent, state, itemPosition)
            }
        } else {
            setItemOffsetOnRemoval(outRect, view, parent, state, itemPosition)
        }
    }

    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, itemPosition: Int) {
        when(val item = view.tag) {
            null -> { return }
            else -> setItemOffset(outRect, view, parent, state, item, itemPosition)
        }
    }
}
