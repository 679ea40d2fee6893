/*
 * Item decoration that gives each row of a TestimonialAdapter a left inset: 21dp for the row at
 * adapter position 0 and 16dp for all others. Views whose adapter position is unknown still get an
 * inset if their tag is set; rows of other adapters keep the default empty offsets.
 */
package app.course.adapters2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

class ItemOffsetDecoration() :
    RecyclerView.ItemDecoration() {
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int
    ) {
        // Only position decides the inset: position 0 gives dpToPx(21), while position 3 or -1
        // gives dpToPx(16).
        if (position == 0)
            outRect.left = DimensionUtils.dpToPx(21)
        else
            outRect.left = DimensionUtils.dpToPx(16)
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Used when the view has no adapter position; a null tag leaves outRect unchanged.
        val tagObject = view.tag
        if (tagObject != null) {
            setItemOffset(
                outRect,
                view,
                parent,
                state,
                tagObject,
                position
            )
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view whose item is
        // being removed or not yet laid out, which is why the negative case is handled separately.
        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is TestimonialAdapter) {
            if (itemPosition >= 0) {
                val item: Any = adapter.getItem(itemPosition)
                setItemOffset(outRect, view, parent, state, item, itemPosition)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, itemPosition)
            }
        }
    }
}
