package adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/** An 8dp gap after each item of a list but the last, across for a horizontal list, down for a vertical one. */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.orientation ==
            RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = DimensionUtils.dpToPx(8) else outRect.bottom = DimensionUtils.dpToPx(8)
    }
}
