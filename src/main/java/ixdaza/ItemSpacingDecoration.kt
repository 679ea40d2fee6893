/*
 * Adds 10dp of spacing around each RecyclerView item, with a wider 20dp left edge on the first
 * item.
 */
package ixdaza

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils

class ItemSpacingDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {

    private var lastPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A position below zero, as returned for a view no longer in the adapter, matches neither
        // branch and gets no offsets. Position 0 gets a 20dp left edge, and every later position
        // gets 10dp on all sides.
        val adapterPosition: Int = parent.getChildAdapterPosition(view)
        lastPosition = adapterPosition
        if (adapterPosition > 0) {
            parent.adapter!!.getItemViewType(adapterPosition)
            outRect.top = ToastUtils.dpToPx(context, 10f)
            outRect.left = ToastUtils.dpToPx(context, 10f)
            outRect.right = ToastUtils.dpToPx(context, 10f)
            outRect.bottom = ToastUtils.dpToPx(context, 10f)
        }
        if (adapterPosition == 0) {
            parent.adapter!!.getItemViewType(adapterPosition)
            outRect.top = ToastUtils.dpToPx(context, 10f)
            outRect.right = ToastUtils.dpToPx(context, 10f)
            outRect.bottom = ToastUtils.dpToPx(context, 10f)
            outRect.left = ToastUtils.dpToPx(context, 20f)
        }
    }
}
