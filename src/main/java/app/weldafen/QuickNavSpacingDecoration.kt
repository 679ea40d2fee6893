/*
 * Gives each quick-nav cell 20 dp of space above and below it. Cells are recognised by the adapter
 * view type, which is the layout resource id of QuickNavViewHolder; every other view type gets
 * zero offsets.
 */
package app.weldafen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

class QuickNavSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // This can be NO_POSITION for a view being removed; that value is then passed on to
        // getItemViewType.
        val position = parent.getChildAdapterPosition(view)
        // The RecyclerView must already have an adapter attached, or the !! throws.
        val adapterType = parent.adapter!!.getItemViewType(position)

        // Getting spacing values
        val extraSmallSpacing = DimensionUtils.dpToPx(5)
        val smallSpacing = DimensionUtils.dpToPx(10)
        val spacing = DimensionUtils.dpToPx(12)
        val mediumSpacing = DimensionUtils.dpToPx(14)
        val largeSpacing = DimensionUtils.dpToPx(20)
        val extraLargeSpacing = DimensionUtils.dpToPx(24)

        when (adapterType) {
            QuickNavViewHolder.layoutRes -> {
                outRect.top = largeSpacing
                outRect.bottom = largeSpacing
            }
        }
    }
}
