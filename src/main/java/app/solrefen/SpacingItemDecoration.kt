/*
 * Spaces the rows of a course RecyclerView by their kind. Each row's view type is matched against
 * the layout id exposed by a view holder factory, which picks its left, right, top and bottom
 * offsets in dp. After that, the first and last adapter positions override the top and bottom gaps
 * so the list has extra room at both ends.
 */
package app.solrefen

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import talbelor.card.SimpleCardViewHolder
import talbelor.cardprogress.SimpleCardWithProgressViewHolder as CourseBannerViewHolder
import supercards.SyriLinHeadingViewHolder as CourseDetailHeaderViewHolder
import talbelor.nodata.NoDataViewHolder as CourseEmptyViewHolder
import talbelor.category.CategoryItemHorizontalViewHolder as CourseTitleViewHolder
import app.practice2.CytaNoViewHolder
import app.ui.util.DimensionUtils
import garsarel.DrariRoCardViewHolder

class SpacingItemDecoration(private val appContext: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not yet bound report NO_POSITION, and they cannot be
        // looked up in the adapter.
        if (position <= RecyclerView.NO_POSITION) {
            return
        }
        val adapter = parent.adapter
        // The non-null assertion requires an adapter to be attached whenever items are laid out.
        val itemViewType = adapter!!.getItemViewType(position)
        // Spacing steps in multiples of 5dp, converted to pixels for outRect.
        val spaceTiny = DimensionUtils.dp(5)
        val spaceSmall = DimensionUtils.dp(10)
        val spaceNormal = DimensionUtils.dp(15)
        val spaceLarge = DimensionUtils.dp(20)
        val spaceHuge = DimensionUtils.dp(25)
        val spaceGigantic = DimensionUtils.dp(30)

        // A view type that matches no branch keeps the offsets outRect already has, so only the
        // position rules below can change it.
        when (itemViewType) {
            CourseDetailHeaderViewHolder.factory.getLayoutId() -> {
                outRect.top = spaceSmall
                outRect.left = spaceLarge
                outRect.right = spaceLarge
                outRect.bottom = spaceNormal
            }
      
            SimpleCardViewHolder.factory.getLayoutId() -> {
                outRect.left = spaceLarge
                outRect.right = spaceLarge
                outRect.bottom = spaceSmall
            }
         
            CourseTitleViewHolder.factory.getLayoutId() -> {
                outRect.bottom = spaceSmall
            }
       

            CourseBannerViewHolder.factory.getLayoutId() -> {
                outRect.left = spaceLarge
                outRect.right = spaceLarge
                outRect.bottom = spaceSmall
            }
         
            CytaNoViewHolder.FACTORY.getLayoutId(),
            DrariRoCardViewHolder.layoutId -> {
                outRect.left = spaceLarge
                outRect.right = spaceLarge
                outRect.bottom = spaceSmall
            }
            CourseEmptyViewHolder.factory.getLayoutId() -> {
                outRect.left = spaceLarge
                outRect.right = spaceLarge
                outRect.bottom = spaceSmall
            }

        }

        // The first row's top is replaced by 30dp. For example, a detail header at position 0 gets
        // 30dp above it instead of 10dp.
        if (position == 0) {
            outRect.top = spaceGigantic
        }
        // The last row's bottom becomes 20dp, replacing the 10dp or 15dp set above. A single row
        // gets both the top and bottom overrides.
        if (position == state.itemCount - 1) {
            outRect.bottom = spaceLarge
        }
    }
}
