package itemdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/**
 * Leaves room below the list's last row, so it is not flush with the screen's bottom edge.
 */
class ListItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position != RecyclerView.NO_POSITION && position == count - 1) {
            outRect.bottom = DimensionUtils.dpToPx(context, 16f)
        }
    }
}
