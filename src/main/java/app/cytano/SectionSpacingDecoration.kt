/*
 * Adds spacing around RecyclerView items based on their adapter view type, which is compared
 * against layout resource ids. Section title rows get top, bottom and left margins. Demo module
 * rows get only a top margin. The dp values are converted to pixels using the context.
 */
package app.cytano

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.ui.R
import app.ui.util.DimensionUtils.dpToPx

class SectionSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // A view being removed or not yet bound reports position -1 (NO_POSITION) and gets no
        // offsets.
        if (itemPosition <= -1) return
        when (parent.adapter?.getItemViewType(itemPosition)) {
            R.layout.exam_item_section_title -> {
                outRect.bottom = dpToPx(context, 12f)
                outRect.top = dpToPx(context, 20f)
                outRect.left = dpToPx(context, 16f)
            }
            com.dornerio.tbapp.select.R.layout.item_demo_module -> {
                outRect.top = dpToPx(context, 20f)
            }
        }
    }
}
