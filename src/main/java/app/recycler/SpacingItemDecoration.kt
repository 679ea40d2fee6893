/*
 * Adds a 20-unit left and right inset to every item with an adapter position (passed through
 * ToastUtils.dp), plus a top inset on the first item and a bottom inset on the last. With a single
 * item, position 0 is also the last, so it gets all four sides.
 */
package app.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils

class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var lastPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position yields -1, so it gets neither side branch below.
        lastPosition = parent.getChildAdapterPosition(view)
        if (lastPosition == 0) {
            outRect.top = ToastUtils.dp(context, 20f)
            outRect.left = ToastUtils.dp(context, 20f)
            outRect.right = ToastUtils.dp(context, 20f)
        }
        if (lastPosition > 0) {
            outRect.left = ToastUtils.dp(context, 20f)
            outRect.right = ToastUtils.dp(context, 20f)
        }
        // Runs after the earlier branches, so the last item keeps their side insets and gains the
        // bottom one.
        if (lastPosition == state.itemCount.minus(1)) {
            outRect.left = ToastUtils.dp(context, 20f)
            outRect.right = ToastUtils.dp(context, 20f)
            outRect.bottom = ToastUtils.dp(context, 20f)
        }
    }
}
