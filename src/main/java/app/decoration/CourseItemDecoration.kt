/*
 * Sets padding on the rows of a SelectFeedAdapter list according to the type of item each row
 * shows. For every child, getItemOffsets looks up the item at that child's adapter position.
 * setItemOffset then pads the view itself and leaves the offset rectangle at its default.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.viewType.InteractiveLiveClasses
import com.dornerio.tbapp.models.viewType.StartLearningTitleView

class CourseItemDecoration : RecyclerView.ItemDecoration() {
    private val largeSpacing = DimensionUtils.dpToPx(20)
    private val horizontalSpacing = DimensionUtils.dpToPx(16)
    private val smallSpacing = DimensionUtils.dpToPx(12)
    private val mediumSpacing = DimensionUtils.dpToPx(26)
    private val zeroSpacing = DimensionUtils.dpToPx(0)
    private val compactSpacing = DimensionUtils.dpToPx(14)
    private val wideSpacing = DimensionUtils.dpToPx(36)

    /**
     * Padding is applied to the view instead of the outRect, so the space falls inside the view.
     * For example, a Course row gets 16dp on the left, 26dp on the right and none above or below.
     * Other item types keep whatever padding the view already has.
     */
    private fun setItemOffset(item: Any, view: View) {
        when (item) {
            is TBSelectUniqueFeaturesData -> {
                view.setPadding(horizontalSpacing, zeroSpacing, horizontalSpacing, largeSpacing)
            }
            is Course -> {
                view.setPadding(horizontalSpacing, zeroSpacing, mediumSpacing, zeroSpacing)
            }
            is InteractiveLiveClasses -> {
                view.setPadding(horizontalSpacing, compactSpacing, horizontalSpacing, horizontalSpacing)
            }
            is StartLearningTitleView -> {
                view.setPadding(horizontalSpacing, mediumSpacing, horizontalSpacing, zeroSpacing)

            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        parent.apply {
            adapter?.let {
                val position = getChildAdapterPosition(view)
                // Children that have no adapter position, such as one being removed, are left
                // alone.
                if (position == RecyclerView.NO_POSITION) return
                val adapter = it

                // Any other adapter type gets no padding from this decoration.
                when (adapter) {
                    is SelectFeedAdapter -> setItemOffset(adapter.getItem(position), view)
                }
            }
        }
    }
}
