/*
 * Adds spacing around list rows by checking each row's view type against layout resource ids,
 * which match the adapter above, where view types are layout ids. Each view type gets its own
 * fixed offsets in dp. The view-attempted card and the all-quizzes rows also vary with the kind of
 * Activity the decoration was built with. Rows whose type matches no branch get no added offsets.
 */
package app.quizzes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.utils.dpToPx
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import viewholders.AllQuizzesViewHolder

class QuizzesItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The default horizontal margin, 20dp converted to pixels once at construction.
     */
    private val spacing = dpToPx(context, 20f)


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        with(outRect) {
            // getChildAdapterPosition returns -1 for a view that has no adapter position, such as
            // one being removed, and such views get no offsets.
            if (position > -1) {
                val itemViewType = parent.adapter!!.getItemViewType(position)
                if (itemViewType == R.layout.item_live_test_section_heading) {
                    top = dpToPx(context, 32f)
                    left = spacing
                    right = spacing
                    bottom = dpToPx(context, 16f)
                }
                if (itemViewType == R.layout.item_exams_category_rv) {
                    // Top is given a negative dp value, which in RecyclerView offsets moves the
                    // row toward the one above.
                    top = dpToPx(context, -10f)
                    left = dpToPx(context, 10f)
                    right = dpToPx(context, 10f)
                    bottom = dpToPx(context, 10f)
                }
                if (itemViewType == R.layout.item_view_attempted_test_card) {
                    left = spacing
                    right = spacing
                    // Inside ExamScreenActivity the card gets 20dp above it, and in any other
                    // context 6dp.
                    if (context is ExamScreenActivity) {
                        top = dpToPx(context, 20f)
                    } else {
                        top = dpToPx(context, 6f)
                    }
                }

                if (itemViewType == AllQuizzesViewHolder.getLayoutRes()) {
                    left = spacing
                    right = spacing
                    // Outside QuizzesActivity and ExamScreenActivity, the first row gets 10dp on
                    // top. Every later row gets 20dp on top, 10dp below and a narrower 5dp left
                    // margin set inside this branch. Inside those two activities every row gets
                    // 32dp on top. The test is by class, so a wrapped context matches neither
                    // activity.
                    top = if (context !is QuizzesActivity && context !is ExamScreenActivity) {
                        if (position == 0) dpToPx(
                            context,
                            10f
                        ) else {
                            left = dpToPx(context, 5f)
                            bottom = dpToPx(context, 10f)
                            dpToPx(context, 20f)
                        }
                    } else {
                        dpToPx(context, 32f)
                    }
                }

                if (itemViewType == R.layout.test_series_section_item_test) {
                    left = spacing
                    right = spacing
                    top = spacing
                }
                if (itemViewType == R.layout.item_test_series_section_title) {
                    left = spacing
                    right = spacing
                    top = dpToPx(context, 24f)
                    // A negative bottom offset lets the next row sit closer than its own top
                    // offset alone would place it.
                    bottom = dpToPx(context, -8f)
                }


            }
        }

    }
}
