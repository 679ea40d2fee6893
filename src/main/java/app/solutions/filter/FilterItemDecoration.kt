/*
 * Puts a 12 dp right gap after each QuestionTypeFiltersItem shown by FilterAdapter. getItemOffsets
 * reads the item at the view's adapter position, and setItemOffset applies the gap and stores the
 * item in the view tag. While a view is being removed, the tagged item takes the place of the
 * position lookup.
 */
package app.solutions.filter

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem

class FilterItemDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        itemPosition: Int
    ) {
        when (item) {
            is QuestionTypeFiltersItem -> {
                outRect.right = dpToPx(12)
            }
        }
        // The tag is written for every item, matched or not, so the removal path can reuse it.
        view.tag = item
    }

    // A view being removed has no adapter position, so the item cached in its tag is used instead.
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        itemPosition: Int
    ) {
        view.tag?.let {
            setItemOffset(
                outRect, view, parent, state, it, itemPosition
            )
        }
    }

    /**
     * Converts using the system display density and truncates, e.g. 12 dp at density 2.625 is 31.5
     * and becomes 31 px.
     */
    fun dpToPx(dp: Int): Int {
        val density: Float = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call resets outRect to zero before any gap is added.
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)

        when (val adapter = parent.adapter) {
            is FilterAdapter -> {
                if (itemPosition >= 0) {
                    setItemOffset(
                        outRect,
                        view,
                        parent,
                        state,
                        adapter.getItem(itemPosition),
                        itemPosition
                    )
                } else {
                    setItemOffsetOnRemoval(outRect, view, parent, state, itemPosition)
                }
            }
        }
    }

}
