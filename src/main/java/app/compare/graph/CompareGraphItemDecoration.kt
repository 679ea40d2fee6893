/*
 * Adds a 30 dp left gap before each GraphSelectedStats bar whose isSelf is false and leaves the
 * self bar flush. getItemOffsets looks up the item through CompareGraphAdapter by position, and
 * setItemOffset caches it in the view tag so the same offset can be reapplied while the view is
 * being removed.
 */
package app.compare.graph

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats

class CompareGraphItemDecoration : RecyclerView.ItemDecoration() {

    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, itemPosition: Int) {
        when (item) {
            is GraphSelectedStats -> {
                if (!item.isSelf) {
                    outRect.left = DimensionUtils.dpToPx(30)
                }
            }
        }
        view.tag = item
    }

    // A view being removed has no adapter position, so the item cached in its tag is used instead.
    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, itemPosition: Int) {
        view.tag?.let {
            setItemOffset(outRect, view, parent, state, it, itemPosition)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so items other than GraphSelectedStats get no offset.
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        when (val adapter = parent.adapter) {
            is CompareGraphAdapter -> {
                // A negative position means the view has no adapter position, as during removal;
                // any adapter other than CompareGraphAdapter leaves the offsets at zero.
                if (itemPosition >= 0) {
                    setItemOffset(outRect, view, parent, state, adapter.getItem(itemPosition), itemPosition)
                } else {
                    setItemOffsetOnRemoval(outRect, view, parent, state, itemPosition)
                }
            }
        }
    }
}
