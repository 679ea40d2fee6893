package app.course.adapters2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/**
 * Spacing of a card list: 8dp above and below each card, 16dp at the list's two ends and 8dp
 * between cards.
 */
class VerticalItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = DimensionUtils.toPx(8)
        outRect.bottom = DimensionUtils.toPx(8)
        outRect.left = if (position == 0) DimensionUtils.toPx(16) else DimensionUtils.toPx(8)
        outRect.right = if (position == state.itemCount - 1) DimensionUtils.toPx(16) else 0
    }
}
