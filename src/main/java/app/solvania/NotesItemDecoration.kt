package app.solvania

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a chapter tab's rows: 8dp between rows, 16dp on both sides. */
class NotesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val side = (16 * density).toInt()
        outRect.set(side, if (parent.getChildAdapterPosition(view) == 0) 0 else (8 * density).toInt(), side, 0)
    }
}
