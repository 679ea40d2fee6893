package helpers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/** The masterclass lists' gaps: 12dp after each item but the last, to the right in a row and below in a column. */
class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position == RecyclerView.NO_POSITION || position >= last) return
        val gap = DimensionUtils.dpToPx(context, 12f)
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.right = gap else outRect.bottom = gap
    }
}
