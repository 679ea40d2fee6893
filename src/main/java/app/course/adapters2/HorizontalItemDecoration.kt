package app.course.adapters2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/**
 * Spacing of a horizontal card list: 16dp before the first card and after the last, 8dp between
 * cards.
 */
class HorizontalItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) DimensionUtils.toPx(16) else DimensionUtils.toPx(8)
        outRect.right = if (position == state.itemCount - 1) DimensionUtils.toPx(16) else 0
    }
}
