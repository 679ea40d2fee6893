package analytics.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/** The gap between the bars of the study-hours graph: 8dp after each bar but the last. */
class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) {
            outRect.right = DimensionUtils.dpToPx(context, 8f)
        }
    }
}
