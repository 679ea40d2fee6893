/*
 * Puts a fixed right gap after every category entry and after the more-categories entry, matching
 * on the adapter's layout-ID view types.
 */
package app.livetest.ongoing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.base_test_series_module.R

class CategorySpacingDecoration(context: Context) : RecyclerView.ItemDecoration(){
    /**
     * Converted once from 20dp to pixels when the decoration is built.
     */
    private val spacing = DimensionUtils.dpToPx(context, 20F)



    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A position of -1 gives type 0 from LivePanelCategoryAdapter, so that view gets no
        // offset.
        val viewType = parent.adapter!!.getItemViewType(position)

       if (viewType == R.layout.selected_exam_category_item) {
            outRect.right = spacing
        }
        if (viewType == R.layout.unselected_exam_category_item) {
            outRect.right = spacing
        }
        if (viewType == R.layout.more_categories_item) {
            outRect.right = spacing
        }

    }
}
