package itemdecorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the previous year paper search results: 8dp before every card but the first, along the
 * list's direction (the exams scroll sideways, the papers down).
 */
class ExamQuesDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val space = (8 * view.resources.displayMetrics.density).toInt()
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) outRect.left = space else outRect.top = space
    }
}
