/*
 * Gives each row of the course-detail list its spacing, based on the item class at that row.
 * getItemOffsets finds the row's adapter position, reads the item from AboutCourseAdapter, and
 * setItemOffset fills the offsets for that class. The spacing values are computed once, when the
 * decoration is constructed. Rows get no extra offsets if the list uses any other adapter, or if a
 * row has no adapter position.
 */
package app.course.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import utils.Dimens
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem
import com.dornerio.tbapp.models.course.overview.CourseFaqItem
import com.dornerio.tbapp.models.velviRa.CourseStudentReviews
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.resource_module.R

class CourseItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Spacing values, each computed from DimensionUtils.dp with the number shown.
     */
    private val edgeSpacing = DimensionUtils.dp(20)
    private val wideSpacing = DimensionUtils.dp(34)
    private val mediumSpacing = DimensionUtils.dp(16)
    private val smallSpacing = DimensionUtils.dp(12)
    private val sectionSpacing = DimensionUtils.dp(24)
    private val tinySpacing = DimensionUtils.dp(8)
    private val zeroSpacing = DimensionUtils.dp(0)

    private val negativeTopSpacing = DimensionUtils.dp(-4)
    private val negativeBottomSpacing = DimensionUtils.dp(-2)


    /**
     * outRect arrives already cleared by the super call in getItemOffsets. Any side a branch
     * leaves unset stays 0; for example, CourseStudentReviews gets left 0, top smallSpacing and
     * right 0.
     */
    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any, position: Int) {

        when (item) {
            is CourseDetails -> {
                outRect.apply {
                    left = edgeSpacing
                    right = edgeSpacing
                    top = sectionSpacing
                    bottom = zeroSpacing
                }
            }
            is TitleItem -> {
                outRect.apply {
                    left = edgeSpacing
                    right = zeroSpacing
                    top = sectionSpacing
                }
                // Only the FAQ heading gets space below it. Every other title keeps bottom 0.
                if (item.titleInt == R.string.faq) {
                    outRect.bottom = smallSpacing
                }
            }
            is WhatYouGotItem -> {
                outRect.apply {
                    left = edgeSpacing
                    right = edgeSpacing
                    top = smallSpacing
                    bottom = mediumSpacing
                }
            }
            is Instructor -> {
                outRect.apply {
                    left = edgeSpacing
                    right = edgeSpacing
                    top = smallSpacing
                    bottom = zeroSpacing
                }
            }

            is CourseStudentReviews -> {
                outRect.top = smallSpacing
                outRect.bottom = zeroSpacing
                outRect.right = zeroSpacing
            }

            is CourseFaqItem -> {
                outRect.left = zeroSpacing
                outRect.top = zeroSpacing
                outRect.right = zeroSpacing
                outRect.bottom = zeroSpacing
            }

            is CourseWhatIsCoveredTitleItem -> {
                // Padding goes on the view itself instead of the offsets, so this row's outRect
                // stays all zero. The padding is reapplied each time offsets are computed.
                view.setPadding(edgeSpacing, Dimens.get(22), edgeSpacing, 0)
            }

        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Returns NO_POSITION (-1) for a view with no adapter position, such as one being removed.
        // The `position >= 0` check skips those views.
        val position = parent.getChildAdapterPosition(view)
        // The safe cast gives null for any other adapter, so the offsets are left as the super
        // call set them.
        val adapter = parent.adapter as? AboutCourseAdapter
        if (adapter != null && position >= 0)
            setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
    }
}
