/*
 * Spaces out the search result list. For each child it looks up the adapter view type and, for six
 * known view types, sets the left, top and right offsets, and for one of them the bottom offset
 * too.
 */
package search.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.practice2.CytaNoViewHolder
import talbelor.card.SimpleCardViewHolder
import app.testseries.TestSeriesSectionItemHolder
import testseries.viewholder.PopularTestSeriesViewHolder
import app.ui.util.DimensionUtils

class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter!!
        val viewType = adapter.getItemViewType(position)

        val dp5 = DimensionUtils.dp(5)
        val dp10 = DimensionUtils.dp(10)
        val dp12 = DimensionUtils.dp(12)

        // The names do not match the values: dp16 holds dp(14), dp20 holds dp(15), dp24 holds
        // dp(20) and dp28 holds dp(24).
        val dp16 = DimensionUtils.dp(14)
        val dp20 = DimensionUtils.dp(15)
        val dp24 = DimensionUtils.dp(20)
        val dp28 = DimensionUtils.dp(24)
        val dp48 = DimensionUtils.dp(48)

        // Each helper writes one edge only, so any edge not set keeps the zero that
        // super.getItemOffsets left.
        fun setLeft(dp: Int) {
            outRect.left = dp
        }

        fun setTop(dp: Int) {
            outRect.top = dp
        }

        fun setBottom(dp: Int) {
            outRect.bottom = dp
        }

        fun setRight(dp: Int) {
            outRect.right = dp
        }

        // View types not listed here get no offsets. The view-more row gets dp(14) on both sides,
        // dp(24) on top and dp(48) at the bottom, and the landing title gets the same without the
        // bottom.
        when (viewType) {
            LandingTitleViewHolder.getLayoutId() -> {
                setLeft(dp16)
                setTop(dp28)
                setRight(dp16)
            }
            ViewMoreViewHolder.getLayoutRes() -> {
                setLeft(dp16)
                setTop(dp28)
                setBottom(dp48)
                setRight(dp16)
            }
            // This case and the three below share one spacing: dp(14) on both sides, dp(15) on top
            // and no bottom gap.
            SimpleCardViewHolder.factory.getLayoutId() -> {
                setLeft(dp16)
                setTop(dp20)
                setRight(dp16)
            }
            CytaNoViewHolder.getLayoutId() -> {
                setLeft(dp16)
                setTop(dp20)
                setRight(dp16)
            }
            PopularTestSeriesViewHolder.getLayoutId() -> {
                setLeft(dp16)
                setTop(dp20)
                setRight(dp16)
            }
            TestSeriesSectionItemHolder.viewType -> {
                setLeft(dp16)
                setTop(dp20)
                setRight(dp16)
            }
        }
    }
}
