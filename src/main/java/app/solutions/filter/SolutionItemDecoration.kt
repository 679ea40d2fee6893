/*
 * Spaces the rows of a TestSolutionAdapter list. Question items get 16 dp on the left and right
 * and 12 dp below, section items get 16 dp on the left and below, and other items get nothing.
 * getItemOffsets resolves the item by adapter position, setItemOffset applies the spacing and tags
 * the view with the item, and a view without a position reuses that tag.
 */
package app.solutions.filter

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.models.tests.solutions.TestSolutionSectionItem

class SolutionItemDecoration(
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
            is TestSolutionQuestionItem -> {
                outRect.left = dpToPx(16)
                outRect.right = dpToPx(16)
                outRect.bottom = dpToPx(12)
            }
            is TestSolutionSectionItem -> {
                outRect.left = dpToPx(16)
                outRect.bottom = dpToPx(16)
            }
        }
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
     * Uses the system display density and truncates: 16 dp at density 2.625 is exactly 42 px,
     * while 12 dp gives 31.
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
        super.getItemOffsets(outRect, view, parent, state)
        // getChildAdapterPosition returns a negative value for a view without a current adapter
        // position, which routes to the tag fallback.
        val itemPosition = parent.getChildAdapterPosition(view)
        when (val adapter = parent.adapter) {
            is TestSolutionAdapter -> {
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
