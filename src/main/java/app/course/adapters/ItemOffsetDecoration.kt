/*
 * Sets the spacing around each course-list row, with fixed insets chosen by the row's model type
 * or, for styleable models, taken from margins the model carries. Work happens only under a
 * CourseItemAdapter. A row with an adapter position has its item looked up and remembered in the
 * view's tag. A row without one, such as one being removed, reuses that tag so its spacing holds
 * during the pass.
 */
package app.course.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pelvolin.SkippedSimilarCourseViewHolder
import app.courselist.CourseItemAdapter
import utils.Dimens
import com.dornerio.tbapp.models.masterclassmodule.ButtonModel
import com.dornerio.tbapp.models.masterclassmodule.CalveDexIVModel
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.calveDex.CalveDexDetailPointerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.viewType.TestItemViewType

class ItemOffsetDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Only the sides named in a branch are written; the rest keep the zeros set by
     * super.getItemOffsets, and unmatched items get no spacing.
     */
    private fun setItemOffset(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        recyclerView.adapter?.getItemViewType(position)
        when {
            item is SkippedSimilarCourseViewHolder || item is VideoLessonItemViewType || item is PracticeModuleItemViewType
                    || item is QuizItemViewType || item is NotesItemViewType || item is TestItemViewType -> {
                rect.top = Dimens.dp(5)
                rect.left = Dimens.dp(25)
                rect.right = Dimens.dp(25)
                rect.bottom = Dimens.dp(5)
            }
            item is ButtonModel -> {
                rect.top = Dimens.dp(6)
                rect.left = Dimens.dp(15)
                rect.right = Dimens.dp(15)
                rect.bottom = Dimens.dp(5)
            }
            item is CalveDexDetailPointerData || item is SuperCurriculumItem ||
                    item is CalveDexIVModel || item is SyriLinPitchesItem -> {
                rect.top = Dimens.dp(8)
            }
            // A zero margin means unset and falls back to 12 at top and bottom and 16 at the
            // sides; for example, margins of 0, 20, 0, 8 for top, bottom, right, left give 12, 20,
            // 16, 8.
            item is StyleableViewModel -> {
                val topMils = if (item.margins.topMils == 0) 12 else item.margins.topMils
                val bottomMils = if (item.margins.bottomMils == 0) 12 else item.margins.bottomMils
                val rightMils = if (item.margins.rightMils == 0) 16 else item.margins.rightMils
                val leftMils = if (item.margins.leftMils == 0) 16 else item.margins.leftMils
                rect.top = Dimens.dp(topMils)
                rect.left = Dimens.dp(leftMils)
                rect.right = Dimens.dp(rightMils)
                rect.bottom = Dimens.dp(bottomMils)
            }
        }
        // setItemOffsetOnRemoval reads this tag back, so it is written on every pass that has a
        // valid position, even when no branch matched.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A view that never had a valid position has no tag, and then the rect keeps the zeros the
        // caller set.
        view.tag?.let {
            setItemOffset(rect, view, recyclerView, state, it, position)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // A view whose item is gone from the adapter gets NO_POSITION, which is negative, so the
        // else branch covers removals.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is CourseItemAdapter) {
            if (position >= 0) setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

}
