/*
 * Adds spacing around FilterItem rows in a list driven by FilterAdapter: 16 dp on each side and 12
 * dp below, converted with the system display density. Each time offsets are computed, the row's
 * item is stored in the view's tag. When the adapter position is later negative, the same spacing
 * is applied from that cached item. Views in other adapters get no offset.
 */
package solbevel

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem

class FilterItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private fun dpToPx(dp: Int): Int {
        // Uses the system density rather than the context's, so 16 dp at density 2.75 gives 44 px
        // after truncation.
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter is FilterAdapter) {
            if (position >= 0) {
                val item = (parent.adapter as FilterAdapter).getItem(position)
                setItemOffset(outRect, view, parent, state, item, position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        if (item is FilterItem) {
            outRect.left = dpToPx(16)
            outRect.right = dpToPx(16)
            outRect.bottom = dpToPx(12)
        }
        // setItemOffsetOnRemoval relies on this cached item; a view that was never offset keeps a
        // null tag and gets no spacing.
        view.tag = item
    }

    // While an item is being removed its position is gone, so fall back to the item cached in the tag
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val item = view.tag
        if (item != null) {
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }
}
