/*
 * A RecyclerView decoration that sets spacing around each item based on its view type. Section
 * titles get a larger top gap. The peltedor row gets no side inset. Other rows get the same 12dp
 * on the top and sides, and only the last item gets a bottom gap.
 */
package app.testseries.livepanel

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series_module.R
import app.ui.util.DimensionUtils

class SectionSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    companion object

    /**
     * Converts 12dp to pixels once, when the decoration is built, and truncates with toInt. At
     * density 2.75 that is 33 px.
     */
    private val spacingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        context.resources.displayMetrics,
    ).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offsets.
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return

        val adapter = parent.adapter
        // Only the last adapter item gets bottom spacing, so the list ends with a gap. With 5
        // items, position 4 gets it.
        if (adapter != null && position == adapter.itemCount - 1) {
            outRect.bottom = spacingPx
        }

        val viewType = adapter?.getItemViewType(position)
        // View types are layout resource ids. The peltedor row alone gets zero side inset so it
        // spans the full width.
        when (viewType) {
            // Title rows use a 20dp top gap, converted separately, in place of the shared 12dp.
            R.layout.item_test_series_section_title -> {
                outRect.top = DimensionUtils.dpToPx(context, 20f)
                outRect.left = spacingPx
                outRect.right = spacingPx
            }
            // No top is set here, so the peltedor row keeps a top offset of zero.
            R.layout.item_peltedor_layout -> {
                outRect.left = 0
                outRect.right = 0
            }
            else -> {
                outRect.top = spacingPx
                outRect.left = spacingPx
                outRect.right = spacingPx
            }
        }
    }
}
