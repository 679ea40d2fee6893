/*
 * Adds left spacing to instructor rows: 21 dp before the first item and 16 dp before each later
 * one. getItemOffsets applies this only when the RecyclerView's adapter is InstructorAdapter2,
 * whose public getItem it calls.
 */
package app.course.adapters2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

class ItemOffsetDecoration2 : RecyclerView.ItemDecoration() {
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, position: Int) {
        // Position 0 gets dpToPx(21). Position 3, or -1 for a view that is being removed, gets
        // dpToPx(16).
        if (position == 0) {
            outRect.left = DimensionUtils.dpToPx(21)
        } else {
            outRect.left = DimensionUtils.dpToPx(16)
        }
    }

    /**
     * Runs when the view has no adapter position. If view.tag is null, the let body is skipped and
     * outRect keeps the zeros set by super.
     */
    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        (view.tag as? Any)?.let { item ->
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The superclass resets outRect to zero, so any path that returns early leaves the row
        // with no offset.
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? InstructorAdapter2 ?: return
        if (position >= 0) {
            setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
        } else {
            setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }
}
