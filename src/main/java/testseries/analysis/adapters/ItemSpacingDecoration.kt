/*
 * Adds equal spacing on every side of items whose adapter view type is 7; all other items keep the
 * offsets set by the base class.
 */
package testseries.analysis.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Any exception from the adapter lookup is swallowed, so that item keeps the base offsets.
        try {
            val tag : Int? = parent.adapter?.getItemViewType(
                parent.getChildAdapterPosition(
                    view
                )
            )
            tag?.let {
                if (it == 7) {
                    outRect.set(spacing, spacing, spacing, spacing)
                }
            }
        } catch (e: Exception) {
        }
    }
}
