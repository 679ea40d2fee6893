/*
 * Sets the outer spacing of RecyclerView items by adapter view type, with each dp amount turned
 * into pixels by ToastUtils.dpToPx. For each child, getItemOffsets looks up the view type and runs
 * a series of independent if checks, so a later check can overwrite a side set by an earlier one.
 * Types that match no check keep the offsets passed in.
 */
package app.testseries4

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R

class ExamSectionItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var lastPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Retrieve the position of the item.
        val position: Int = parent.getChildAdapterPosition(view)
        this.lastPosition = position

        // A negative position means the view has no adapter position, for example while it is
        // being removed, so no spacing is applied.
        if (position >= 0) {
            // Retrieve the view type of the current item.
            val viewType: Int = parent.adapter!!.getItemViewType(position)

            if (viewType == R.layout.item_test_series_section_title || viewType == R.layout.item_your_exams_title || viewType == R.layout.item_enrolled_exams_title) {
                outRect.top = ToastUtils.dpToPx(context, 36f)
                outRect.left = ToastUtils.dpToPx(context, 20f)
                outRect.right = ToastUtils.dpToPx(context, 20f)
                outRect.bottom = ToastUtils.dpToPx(context, 18f)
            }
            // Runs after the shared title block, so this type ends up with a 26dp top but keeps
            // its 20dp sides and 18dp bottom.
            if (viewType == R.layout.item_your_exams_title) {
                outRect.top = ToastUtils.dpToPx(context, 26f)
            }
            if (viewType == R.layout.passes_how_it_works_items) {
                // Sets the view's own bottom padding instead of an offset: 18dp when a next item
                // exists with a different type, ending a run of these items, and 0 otherwise,
                // since a recycled view can still carry padding from another position.
                if (state.itemCount > position + 1 && parent.adapter!!.getItemViewType(position + 1) != viewType) {
                    view.setPadding(0, 0, 0, ToastUtils.dpToPx(context, 18f))
                } else {
                    view.setPadding(0, 0, 0, 0)
                }
            }
            if (viewType == R.layout.item_live_test_section_heading) {
                outRect.top = ToastUtils.dpToPx(context, 36f)
                outRect.left = ToastUtils.dpToPx(context, 20f)
                outRect.right = ToastUtils.dpToPx(context, 20f)
                outRect.bottom = ToastUtils.dpToPx(context, 18f)
            }
            if (viewType == R.layout.item_your_exams) {
                outRect.left = ToastUtils.dpToPx(context, 20f)
                outRect.right = ToastUtils.dpToPx(context, 20f)
            }
            if (viewType == R.layout.item_view_attempted_test_card) {
                outRect.left = ToastUtils.dpToPx(context, 20f)
                outRect.right = ToastUtils.dpToPx(context, 20f)
                outRect.top = ToastUtils.dpToPx(context, 28f)
            }

            //exam categories top margin remove
            if(viewType == R.layout.item_exams_category_rv){
                // A negative top offset pulls the item 10dp up into the space above it.
                outRect.top = ToastUtils.dpToPx(context, -10f)
                outRect.left = ToastUtils.dpToPx(context, 10f)
                outRect.right = ToastUtils.dpToPx(context, 10f)
                outRect.bottom = ToastUtils.dpToPx(context, 10f)
            }
            if(viewType == R.layout.referral_card_layout) {
                outRect.bottom = ToastUtils.dpToPx(context, 32f)
            }
        }
    }
}
