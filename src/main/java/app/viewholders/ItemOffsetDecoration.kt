/*
 * Sets spacing around rows of a PassItemAdapter list according to the type of item each row shows,
 * passing each value through Dimens.values.px. getItemOffsets looks up the item by adapter
 * position and stores it in the view's tag. When a row being removed no longer has a position, the
 * stored item still decides its spacing. Other adapters get only the superclass defaults.
 */
package app.viewholders

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.students.StudentTarget
import utils.Dimens

class ItemOffsetDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private fun setItemOffset(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int) {
        when {
            // Card-like rows get 16 on both sides, 14 below and none above.
            item is StudentTarget || item is ViewAllModel || item is TargetExamCourseContent -> {
                rect.top = Dimens.values.px(0)
                rect.left = Dimens.values.px(16)
                rect.right = Dimens.values.px(16)
                rect.bottom = Dimens.values.px(14)
            }

            // Both Target types only get a left inset: 16 at position 0 and 12 elsewhere, so the
            // first item starts further in.
            item is Target ||
            item is com.dornerio.tbapp.models.onboarding.Target -> {
                if (position == 0) {
                    rect.left = Dimens.values.px(16)
                } else {
                    rect.left = Dimens.values.px(12)
                }
            }

            item is ImgTitleViewAllModel -> {
                // The first heading sits 15 from the top, and later headings sit 35 from the top
                // to separate sections.
                rect.top = Dimens.values.px(if (position == 0) 15 else 35)
                rect.left = Dimens.values.px(16)
                rect.right = Dimens.values.px(16)
                rect.bottom = Dimens.values.px(14)
            }
        }
        // Written even when no branch matched, so the removal path can reuse it.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        // A view that was never laid out with a position has no tag and keeps the default offsets.
        view.tag?.let {
            setItemOffset(rect, view, parent, state, it, position)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter is PassItemAdapter) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view whose item
            // was removed, as during its removal animation.
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
