/*
 * Adds spacing around items of a list backed by SimilarDoubtAdapter: 12dp above every item, 64dp
 * below the last one and 16dp on all four sides of heading items.
 */
package app.doubt

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import download3.DateFormatter.Companion.dp

class SimilarDoubtItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The adapter parameter holds the list item, not the adapter; only a HeadingItemViewType
     * changes rect, and any other item leaves it as it is.
     */
    private fun applyHeadingOffset(rect: Rect, view: View, adapter: Any?, position: Int) {
        val context = view.context
        when (adapter) {
            is HeadingItemViewType -> {
                rect.top = DimensionUtils.dpToPx(context, 16F)
                rect.left = DimensionUtils.dpToPx(context, 16F)
                rect.right = DimensionUtils.dpToPx(context, 16F)
                rect.bottom = DimensionUtils.dpToPx(context, 16F)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // getChildAdapterPosition returns -1 for a view with no adapter position, e.g. one being
        // removed; such views keep the offsets from super.
        if (position > -1) {
            val adapter = (parent.adapter)

            outRect.top = 12.dp

            // itemCount minus one is the last index; with a null adapter the right side is null
            // and the test is false.
            if(position == parent.adapter?.itemCount?.minus(1)) {
                outRect.bottom = 64.dp
            }
            // The cast throws if this decoration is attached to any other adapter type.
            val item = (adapter as SimilarDoubtAdapter).getItem(position)
            // Runs last, so heading offsets replace the ones set above; e.g. a heading at the last
            // position ends with 16dp top and bottom, not 12dp and 64dp.
            applyHeadingOffset(outRect, view, item, position)
        }

    }
}
