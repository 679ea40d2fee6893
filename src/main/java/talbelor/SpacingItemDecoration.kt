/*
 * Spaces the items of a RecyclerView according to each item's view type, then adjusts the first
 * and last positions. getItemOffsets looks up the adapter's view type for the child and sets side,
 * top or bottom insets from a fixed set of dp sizes for each known type. It then overrides the top
 * of position 0 and the bottom of the last item. Types not listed keep the zero offsets that
 * RecyclerView passes in, apart from those first and last overrides.
 */
package talbelor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.practice2.CytaNoViewHolder
import app.ui.util.DimensionUtils
import garsarel.DrariRoCardViewHolder
import talbelor.card.SimpleCardViewHolder
import talbelor.cardprogress.SimpleCardWithProgressViewHolder
import talbelor.category.CategoryItemHorizontalViewHolder
import supercards.SyriLinHeadingViewHolder
import talbelor.nodata.NoDataViewHolder

open class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Views whose adapter position is unknown report NO_POSITION (-1) and are left without
        // offsets.
        if (RecyclerView.NO_POSITION >= position) return

        // Offsets are keyed on layout ids, so this only matches adapters whose view types are
        // those ids, as in SyriLinAdapter.
        val viewType = parent.adapter!!.getItemViewType(position)

        val spaceSmall = DimensionUtils.dpToPx(5)
        val spaceMedium = DimensionUtils.dpToPx(10)
        val spaceLarge = DimensionUtils.dpToPx(15)
        val spaceLarger = DimensionUtils.dpToPx(20)
        val space36 = DimensionUtils.dpToPx(25)
        val spaceVeryLarge = DimensionUtils.dpToPx(30)

        when (viewType) {

            SyriLinHeadingViewHolder.factory.getLayoutId() -> {
                // Set Top margin only for heading
                outRect.top = spaceMedium
                outRect.left = spaceLarger
                outRect.right = spaceLarger
                outRect.bottom = spaceLarge
            }

            SimpleCardViewHolder.factory.getLayoutId() -> {
                outRect.left = spaceLarger
                outRect.right = spaceLarger
                outRect.bottom = spaceMedium
            }

            // Horizontal category rows get no side insets, only a 10dp bottom gap.
            CategoryItemHorizontalViewHolder.factory.getLayoutId() -> {
                outRect.bottom = spaceMedium
            }

            SimpleCardWithProgressViewHolder.factory.getLayoutId() -> {
                outRect.left = spaceLarger
                outRect.right = spaceLarger
                outRect.bottom = spaceMedium
            }

            CytaNoViewHolder.FACTORY.getLayoutId() -> {
                outRect.left = spaceLarger
                outRect.right = spaceLarger
                outRect.bottom = spaceMedium
            }

            // SyriLinAdapter never returns this type. It applies when the decoration is used
            // on a list that does.
            DrariRoCardViewHolder.layoutId -> {
                outRect.left = spaceLarger
                outRect.right = spaceLarger
                outRect.bottom = spaceMedium
            }

            NoDataViewHolder.factory.getLayoutId() -> {
                outRect.left = spaceLarger
                outRect.right = spaceLarger
                outRect.bottom = spaceMedium
            }
        }

        // These checks run after the type-based values, so they win. A heading at position 0 gets
        // a 30dp top instead of 10dp, and a one-item list gets a 30dp top and a 20dp bottom
        // whatever its type.
        if (position == 0) {
            outRect.top = spaceVeryLarge
        }

        // The last item's bottom becomes 20dp, replacing the 10dp or 15dp its type would give.
        if (position == state.itemCount - 1) {
            outRect.bottom = spaceLarger
        }
    }
}
