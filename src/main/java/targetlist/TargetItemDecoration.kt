/*
 * Adds horizontal spacing to rows of a TargetListAdapter: target rows get a left margin, and the
 * more row gets left and right margins. Each measured view keeps its item in its tag, so spacing
 * can still be computed while the view is being removed and has no adapter position.
 */
package targetlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.viewType.StudentTargetsMoreViewType
import utils.Dimens

class TargetItemDecoration : RecyclerView.ItemDecoration() {
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any,
        position: Int
    ) {

        when {
            item is StudentTarget || item is Target || item is com.dornerio.tbapp.models.common.Target -> {
                // Position 0 gets 8dp and every later position 12dp. On the removal path the
                // position is -1, so a departing first row gets 12dp rather than 8dp.
                val layoutMargin = when (position) {
                    0 -> Dimens.dp(8)
                    else -> Dimens.dp(12)
                }
                outRect.left = layoutMargin
            }
            item is StudentTargetsMoreViewType -> {
                outRect.left = Dimens.dp(12)
                outRect.right = Dimens.dp(12)
            }
        }
        // Runs for every item type, including ones that get no offset, and overwrites any tag
        // already set on the view.
        view.tag = item
    }

    // Without an adapter position, falls back to the item remembered in the view's tag.
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        view.tag?.let { setItemOffset(outRect, view, parent, state, it, position) }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Resets outRect to zero, so any side not set below stays zero.
        super.getItemOffsets(outRect, view, parent, state)
        // Is -1 (NO_POSITION) for a view that is being removed or not yet bound to a position.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // Adapters of any other type get only the zero offsets from super.
        when (adapter) {
            is TargetListAdapter -> {
                when {
                    position >= 0 -> {
                        val item = adapter.getItem(position)
                        setItemOffset(outRect, view, parent, state, item, position)
                    }
                    else -> {
                        setItemOffsetOnRemoval(outRect, view, parent, state, position)
                    }
                }
            }
        }
    }
}
