/*
 * Adds spacing around doubt list rows by looking up the row behind each child view in the
 * adapter's current list.
 */
package appreciation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import app.ui.util.DimensionUtils

class DoubtItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Headings get 16dp on every side, and the last answer or comment row gets a 1dp bottom gap.
     * Any other row keeps the offsets that the base call left in rect.
     */
    private fun applyOffsets(rect: Rect, view: View, item: Any?, position: Int) {
        val ctx = view.context

        if (item is HeadingItemViewType) {
            rect.top = DimensionUtils.dpToPx(ctx,16f)
            rect.left = DimensionUtils.dpToPx(ctx,16f)
            rect.right = DimensionUtils.dpToPx(ctx,16f)
            rect.bottom = DimensionUtils.dpToPx(ctx,16f)
        }

        if (item is DoubtItemViewType) {
            if ((item.type == "comment" || item.type == "answers") && item.lastElement) {
                rect.bottom = DimensionUtils.dpToPx(ctx, 1f)
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 for a view that is no longer tied to an adapter
        // position, so such views get no offsets.
        if (adapterPosition > -1) {
            // The doubts list (GaldeDexFragment's DoubtsAdapter) takes this decoration too: the item
            // is read from either list adapter's items.
            val item = (parent.adapter as ListAdapter<*, *>).currentList[adapterPosition]
            applyOffsets(outRect, view, item, adapterPosition)

        }
    }
}
