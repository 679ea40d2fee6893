/*
 * Adds spacing around order rows in a RecyclerView, chosen by each row's view type, which the
 * adapter sets to a layout id. Summary rows get 16dp on the left and right, and concern rows get
 * the same plus 8dp on top.
 */
package orderSummary

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.payment.R
import app.ui.util.DimensionUtils

class ItemSpacingDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION is -1, so a view with no adapter position, such as one being removed, gets
        // no extra offsets.
        if (RecyclerView.NO_POSITION >= position) {
            return
        }
        when (parent.adapter?.getItemViewType(position)) {
            R.layout.item_order_summary -> {
                outRect.left = DimensionUtils.dpToPx(context, 16f)
                outRect.right = DimensionUtils.dpToPx(context, 16f)
            }
            R.layout.item_order_concern -> {
                outRect.top = DimensionUtils.dpToPx(context, 8f)
                outRect.left = DimensionUtils.dpToPx(context, 16f)
                outRect.right = DimensionUtils.dpToPx(context, 16f)
            }
        }
    }
}
