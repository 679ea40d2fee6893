/*
 * Applies the same spacing as ItemOffsetDecoration minus its SectionItem and
 * SuperEnrolledHeadingViewHolder case. Only the AnalyticsHelper and ViewMoreViewHolder view types
 * get type-based offsets. After that, the first item's top and the last item's bottom are
 * overridden.
 */
package app.course.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.items.AnalyticsHelper
import app.masterclass.ui2.ViewMoreViewHolder
import app.ui.util.DimensionUtils

class PlainItemOffsetDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // Views without an adapter position (-1) are skipped; the adapter must be non-null, or the
        // !! below throws.
        if (itemPosition <= -1) {
            return
        }

        val adapter = parent.adapter!!

        val itemViewType = adapter.getItemViewType(itemPosition)

        val verticalSpacing5 = DimensionUtils.dpToPx(5)
        val verticalSpacing10 = DimensionUtils.dpToPx(10)
        val verticalSpacing15 = DimensionUtils.dpToPx(15)
        val verticalSpacing20 = DimensionUtils.dpToPx(20)
        val verticalSpacing25 = DimensionUtils.dpToPx(25)
        val verticalSpacing30 = DimensionUtils.dpToPx(30)

        // Any other view type gets no offset from this step, so between two such items only the
        // first and last rules can add space.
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
        }

        if (itemPosition == 0) {
            outRect.top = verticalSpacing30
        }

        // state.itemCount counts all items, not only the visible children, so this matches the
        // true last item; for example, with 8 items, position 7 gets a 20dp bottom.
        if (itemPosition == state.itemCount - 1) {
            outRect.bottom = verticalSpacing20
        }
    }
}
