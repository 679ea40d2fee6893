/*
 * Adds spacing around lesson-rating and lesson-completed rows in a list backed by
 * DashboardAdapter, chosen by item type. Each item is also stored in its view's tag, so a view
 * being removed, which has no adapter position, keeps the same offsets.
 */
package exam.viewmodel

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardAdapter
import com.dornerio.tbapp.models.course.lesson.LessonCompletedItem
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import utils.Dimens

class ExamItemOffsetDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val context: Context

    init {
        this.context = context
    }


    /**
     * Rating rows get 38dp top and 28dp sides, completed rows 38dp top and 16dp sides; other items
     * keep whatever super left. The tag is written for every item.
     */
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {

        if (item is LessonRatingItem) {

            outRect.top = Dimens.dpToPx(38)
            outRect.left = Dimens.dpToPx(28)
            outRect.right = Dimens.dpToPx(28)

        } else if (item is LessonCompletedItem) {

            outRect.top = Dimens.dpToPx(38)
            outRect.left = Dimens.dpToPx(16)
            outRect.right = Dimens.dpToPx(16)

        }

        view.tag = item
    }


    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Views never tagged get no extra offsets.
        if (view.tag != null) {
            setItemOffset(outRect, view, parent, state, view.tag, position)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Removed or unbound views report NO_POSITION, which is -1.
        val position = parent.getChildAdapterPosition(view)
        val adapter = if (parent != null) parent?.getAdapter() else null

        if (adapter is DashboardAdapter) {
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
