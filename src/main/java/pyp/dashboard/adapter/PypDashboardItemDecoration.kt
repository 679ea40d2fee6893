package pyp.dashboard.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.dpToPx

/** The papers dashboard's row spacing (the name its fragment uses): 16dp sides, 12dp below each row. */
class PypDashboardItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = dpToPx(context, 16f)
        outRect.right = dpToPx(context, 16f)
        outRect.bottom = dpToPx(context, 12f)
    }
}
