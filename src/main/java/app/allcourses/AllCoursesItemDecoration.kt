package app.allcourses

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/** Spacing of the all-courses rows: a side margin on every row and a gap above each but the first. */
class AllCoursesItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = DimensionUtils.dpToPx(16)
        outRect.right = DimensionUtils.dpToPx(16)
        outRect.top = if (position > 0) DimensionUtils.dpToPx(8) else 0
    }
}
