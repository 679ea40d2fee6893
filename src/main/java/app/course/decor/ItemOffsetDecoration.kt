/*
 * Sets per-item spacing for a RecyclerView by view type and position. getItemOffsets first picks
 * offsets from the item's adapter view type. It then overrides the top of the first item and the
 * bottom of the last item, so the position rules win over the type rules.
 */
package app.course.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.items.AnalyticsHelper
import app.course.sections.SuperEnrolledHeadingViewHolder
import app.course.sections.SectionItem
import app.masterclass.ui2.ViewMoreViewHolder
import app.ui.util.DimensionUtils

class ItemOffsetDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no current
        // adapter position, such as one being removed; such views are skipped.
        val itemPosition = parent.getChildAdapterPosition(view)

        if (itemPosition <= -1) {
            return
        }

        // Assumes an adapter is attached; with none, the !! throws.
        val adapter = parent.adapter!!

        val itemViewType = adapter.getItemViewType(itemPosition)

        val verticalSpacing5 = DimensionUtils.dpToPx(5)
        val verticalSpacing10 = DimensionUtils.dpToPx(10)
        val verticalSpacing15 = DimensionUtils.dpToPx(15)
        val verticalSpacing20 = DimensionUtils.dpToPx(20)
        val verticalSpacing25 = DimensionUtils.dpToPx(25)
        val verticalSpacing30 = DimensionUtils.dpToPx(30)

        if (itemViewType == AnalyticsHelper.viewType()) {
            outRect.top = verticalSpacing10
            outRect.left = verticalSpacing20
            outRect.right = verticalSpacing20
            outRect.bottom = verticalSpacing15
        } else if (itemViewType == ViewMoreViewHolder.viewType()) {
            outRect.top = verticalSpacing15
            outRect.bottom = verticalSpacing5
            outRect.left = verticalSpacing20
            outRect.right = verticalSpacing20
        } else if (itemViewType == SectionItem.viewType() || itemViewType == SuperEnrolledHeadingViewHolder.viewType()) {
            outRect.bottom = verticalSpacing10
        }

        // Example: a ViewMoreViewHolder item at position 0 ends with a 30dp top instead of 15dp;
        // in a one-item list that item is both first and last, so it gets a 30dp top and a 20dp
        // bottom.
        if (itemPosition == 0) {
            outRect.top = verticalSpacing30
        }

        if (itemPosition == state.itemCount - 1) {
            outRect.bottom = verticalSpacing20
        }
    }
}
