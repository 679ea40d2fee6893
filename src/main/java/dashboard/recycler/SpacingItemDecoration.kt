/*
 * Adds per-row spacing to a dashboard list by reading each child's adapter view type. Today's live
 * classes get horizontal gaps that are wider at the list ends, while other known row types get a
 * fixed top margin or horizontal padding. Only the sides named for a type are set, so the other
 * sides keep whatever value outRect arrives with.
 */
package dashboard.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.livecoaching.WatchLogsViewHolder
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders.LiveClassViewHolder
import leaderboard.ClassProgressViewHolder
import leaderboard.CourseNotStartedViewHolder
import leaderboard.LeaderboardViewHolder
import leaderboard.LearningNotStartedViewHolder
import leaderboard.QuestionAccuracyViewHolder
import leaderboard.RankScoreViewHolder
import referral.ReferralCardViewHolder
import courseresources.ResourceListViewHolder

class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var lastPosition: Int = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Views without a valid position get no offsets
        if (itemPosition < 0) return
        // With no adapter the type is null, matches no check below, and the rect is left
        // unchanged.
        val itemViewType = parent.adapter?.getItemViewType(itemPosition)
        lastPosition = itemPosition
        if (itemViewType == LiveClassViewHolder.TODAY_LIVE_CLASSES) {
            // The ends get 16dp on the outer side and 6dp on the inner side, so neighbouring cards
            // sit 12dp apart. With a single item, position 0 matches first and gets 16dp left and
            // 6dp right.
            when (itemPosition) {
                0 -> {
                    outRect.left = DimensionUtils.dpToPx(16)
                    outRect.right = DimensionUtils.dpToPx(6)

                }
                state.itemCount - 1 -> {
                    outRect.left = DimensionUtils.dpToPx(6)
                    outRect.right = DimensionUtils.dpToPx(16)
                }
                else -> {
                    outRect.left = DimensionUtils.dpToPx(6)
                    outRect.right = DimensionUtils.dpToPx(6)
                }
            }
        }

        // View types are compared with each holder's layoutResId. The checks are independent, so a
        // type equal to several ids takes the last matching value.
        if (itemViewType == ResourceListViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(24)
        }
        if (itemViewType == RankScoreViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(24)
        }

        if (itemViewType == QuestionAccuracyViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(12)
        }

        if (itemViewType == ClassProgressViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(12)
        }

        if (itemViewType == LeaderboardViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(24)
        }

        // 8dp on each side leaves 16dp between adjacent watch-log items.
        if (itemViewType == WatchLogsViewHolder.getViewType()) {
            outRect.left = DimensionUtils.dpToPx(8)
            outRect.right = DimensionUtils.dpToPx(8)
        }

        if (itemViewType == CourseNotStartedViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(60)
        }


        if (itemViewType == LearningNotStartedViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(48)
        }
        if (itemViewType == ReferralCardViewHolder.layoutResId) {
            outRect.top = DimensionUtils.dpToPx(32)
        }
    }
}
