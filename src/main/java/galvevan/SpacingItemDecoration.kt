/*
 * Adds spacing around each row of the component list, chosen by the row's view type. Every known
 * type gets 10 dp on both sides, titles and radios get a 12 dp top, titles get a 10 dp bottom, and
 * link rows get 18 dp above and below.
 */
package galvevan

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import components.LeftLinkCtaViewHolder
import components.SimpleRadioViewHolder
import app.ui.studylanding.LandingScreenTitleViewHolder

class SpacingItemDecoration(
    private val context:Context
) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val vh = parent.getChildAdapterPosition(view)
        // Needs an adapter attached; a position of -1 yields the default type, which matches no
        // branch and leaves the offsets at zero.
        val viewType = parent.adapter!!.getItemViewType(vh)
        val margin1X = DimensionUtils.dpToPx(5)
        val margin2X = DimensionUtils.dpToPx(10)
        val margin3X = DimensionUtils.dpToPx(12)
        val margin4X = DimensionUtils.dpToPx(14)
        val margin6X = DimensionUtils.dpToPx(18)
        when(viewType){
            LandingScreenTitleViewHolder.layoutRes -> {
                outRect.left =margin2X
                outRect.top = margin3X
                outRect.right =margin2X
                outRect.bottom = margin2X
            }

            // Radios set no bottom, so two radios in a row are 12 dp apart, taken from the lower
            // one's top.
            SimpleRadioViewHolder.layoutRes ->{
                outRect.left = margin2X
                outRect.top = margin3X
                outRect.right = margin2X
            }
            LeftLinkCtaViewHolder.layoutRes ->{
                outRect.left = margin2X
                outRect.top = margin6X
                outRect.right = margin2X
                outRect.bottom = margin6X
            }
        }

    }
}
