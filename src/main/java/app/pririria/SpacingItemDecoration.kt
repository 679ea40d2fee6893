/*
 * Adds a 20 dp inset on the left and right of every item in a RecyclerView, and a 20 dp top inset
 * on the item at adapter position 0 only. It draws nothing over the list.
 */
package app.pririria

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils

class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that is being removed can report NO_POSITION (-1), so it gets only the side
        // insets.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = ToastUtils.dpToPx(context, 20F)
        }

        outRect.left = ToastUtils.dpToPx(context, 20F)
        outRect.right = ToastUtils.dpToPx(context, 20F)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    }
}
