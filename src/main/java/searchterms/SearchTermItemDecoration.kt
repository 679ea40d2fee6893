package searchterms

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the rows of the search term list: 8dp below each row.
 */
class SearchTermItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}
