/*
 * Gives rows of the practice RecyclerView spacing by view type. For each child it reads the
 * adapter position and that item's view type, then sets a bottom offset, plus a left inset for
 * revision checklist rows, in pixels from DimensionUtils.dpToPx. View types with no branch keep
 * the zero offsets the base call leaves.
 */
package cytano.reattempt

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.practice2.CytaNoViewHolder
import app.ui.util.DimensionUtils
import practice.cards.AnnouncementItem
import practice.items.DailyChallengeItem
import practice.items.DoubtAssistType
import practice.items.SubjectExpertChatbotItem
import practice.widgets.RevisionCheckListItem

class PracticeItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base ItemDecoration zeroes outRect, so each branch below changes only the edges it
        // names and everything else stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Assumes an adapter is attached. Spacing depends on the view type the adapter reports,
        // not on the item object.
        val type = adapter!!.getItemViewType(pos)

        val dim0 = DimensionUtils.dpToPx(0)

        val dim8 = DimensionUtils.dpToPx(8)
        val dim10 = DimensionUtils.dpToPx(10)
        val dim12 = DimensionUtils.dpToPx(12)
        val dim14 = DimensionUtils.dpToPx(14)
        val dim16 = DimensionUtils.dpToPx(16)
        val dim20 = DimensionUtils.dpToPx(20)

        val dim32 = DimensionUtils.dpToPx(32)
        val dim36 = DimensionUtils.dpToPx(36)

        // For example, a DailyChallengeItem row gets 20dp below it. Any type not listed here falls
        // through with no extra space.
        when (type) {
            DoubtAssistType.viewType -> {
                outRect.bottom = dim0
            }
            DailyChallengeItem.viewType -> {
                outRect.bottom = dim20
            }
            AnnouncementItem.viewType -> {
                outRect.bottom = dim16
            }
            SubjectExpertChatbotItem.viewType -> {
                outRect.bottom = dim12
            }
            // The CytaNoViewHolder layout id serves as a view type here, so this branch matches
            // only if the adapter returns that id for those rows.
            CytaNoViewHolder.getLayoutId() -> {
                outRect.bottom = dim12
            }
            // This is the only branch that sets a side inset. The right edge stays 0.
            RevisionCheckListItem.viewType -> {
                outRect.left = dim16
                outRect.bottom = dim12
            }
        }
    }
}
