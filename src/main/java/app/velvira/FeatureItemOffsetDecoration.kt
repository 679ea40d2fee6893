/*
 * Decides, per item type, how much outer space and inner padding each row of a VelviRaAdapter2
 * list gets. getItemOffsets finds the bound item through the adapter position, or through the
 * view's tag when there is no position, and hands it to setItemOffset. That method's if-chain
 * applies the first type that matches. Values written to outRect add space outside the view, while
 * several types also set the view's own padding, which lies inside its bounds.
 */
package app.velvira

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.course.ClassFeature
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerData
import com.dornerio.tbapp.models.velviRa.CourseWhatIsCoveredTitleItem
import com.dornerio.tbapp.models.velviRa.CurriculumAndSelection
import com.dornerio.tbapp.models.velviRa.Doubt
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.models.velviRa.ShortDescriptionItem
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem

/**
 * Spacing per item type, applied only when the adapter is VelviRaAdapter2. Other adapters
 * and unlisted types get no offset.
 */
class FeatureItemOffsetDecoration : RecyclerView.ItemDecoration() {
    /**
     * 20dp, used as left and right padding and, for some types, as top and bottom padding.
     */
    private val edgePadding: Int = DimensionUtils.dpToPx(20)
    private val largeSpacing: Int
    private val smallSpacing: Int
    /**
     * 12dp, used as top and bottom padding for CourseDetailPointerData rows.
     */
    private val tinySpacing: Int

    /**
     * Sides of outRect that a branch does not set keep the zero that super wrote, and an unmatched
     * item changes nothing.
     */
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        // A ClassFeature gets a 20dp gap above it plus 20dp padding on all four sides.
        if (item is ClassFeature) {
            outRect.top = DimensionUtils.dpToPx(20)
            view.setPadding(edgePadding, edgePadding, edgePadding, edgePadding)
        } else if (item is ImageTextSingleRow) {
            view.setPadding(edgePadding, 0, edgePadding, edgePadding)
        } else if (item is ImageTextDoubleRow){
            view.setPadding(edgePadding, 0, edgePadding, edgePadding)
            outRect.top = DimensionUtils.dpToPx(20)
            outRect.bottom = DimensionUtils.dpToPx(20)
        }

        else if (item is Doubt) {
            outRect.left = DimensionUtils.dpToPx(20)
            outRect.right = DimensionUtils.dpToPx(20)
            outRect.top = DimensionUtils.dpToPx(20)
            outRect.bottom = DimensionUtils.dpToPx(20)
        } else if (item is ShortDescriptionItem) {
            outRect.top = DimensionUtils.dpToPx(10)
            outRect.left = DimensionUtils.dpToPx(20)
            outRect.right = DimensionUtils.dpToPx(20)
        } else if (item is WhatWillYouGetTitleItem) {
            outRect.top = DimensionUtils.dpToPx(10)
            outRect.left = DimensionUtils.dpToPx(20)
            outRect.right = DimensionUtils.dpToPx(20)
        } else if (item is WhatWillYouGetData) {
            outRect.top = DimensionUtils.dpToPx(10)
            outRect.left = DimensionUtils.dpToPx(20)
            outRect.right = DimensionUtils.dpToPx(20)
        }
        else if (item is CourseDetailPointerData){
            outRect.top = DimensionUtils.dpToPx(20)
            view.setPadding(edgePadding, tinySpacing, edgePadding, tinySpacing)
        }
        else if(item is SkillCourseTitleInfo){
            outRect.top = DimensionUtils.dpToPx(20)
            view.setPadding(edgePadding, edgePadding, edgePadding, edgePadding)
        }
        else if(item is CourseWhatIsCoveredTitleItem){
            outRect.top = DimensionUtils.dpToPx(20)
            outRect.left = DimensionUtils.dpToPx(20)
            outRect.right = DimensionUtils.dpToPx(20)
        }
        else if(item is CurriculumAndSelection){
            view.setPadding(edgePadding, 0, edgePadding, edgePadding)
        }
    }

    /**
     * Relies on the view's tag holding the bound item; with a null tag no offset is applied beyond
     * the zeroed rect.
     */
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val item = view.tag
        if (item != null) {
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default implementation zeroes outRect, so each branch starts from no offset.
        super.getItemOffsets(outRect, view, parent, state)

        // Returns RecyclerView.NO_POSITION (-1) when the view is not bound to an adapter position.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter is VelviRaAdapter2) {
            if (position >= 0) {
                val item: Any? = adapter.getItem(position)
                setItemOffset(outRect, view, parent, state, item, position)
            } else {
                // No adapter position (e.g. the view is being removed);
                // fall back to the item stored in the view's tag
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

    /**
     * dp values are converted to pixels once here, at construction.
     */
    init {
        largeSpacing = DimensionUtils.dpToPx(34)
        smallSpacing = DimensionUtils.dpToPx(16)
        tinySpacing = DimensionUtils.dpToPx(12)
    }
}
