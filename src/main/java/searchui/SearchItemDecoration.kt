/*
 * Adds spacing and dividers to search result lists backed by SearchResultsAdapter. getItemOffsets
 * looks up the adapter item for each child, and applyItemOffsets sets the rect edges in dp from
 * the item's runtime type, its position and pageType, where "pyp" changes the rules. onDrawOver
 * draws the given drawable below PopularTestSeries and Entity items not flagged as last, inset
 * 16dp from each side. Both paths cast the adapter to SearchResultsAdapter, so the decoration only
 * works on a RecyclerView using that adapter.
 */
package searchui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchResultsAdapter
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import app.ui.util.DimensionUtils

class SearchItemDecoration(
    private val context: Context,
    @DrawableRes dividerResId: Int,
    private val pageType: String = ""
) : RecyclerView.ItemDecoration() {

    /**
     * The !! makes construction throw if the drawable resource cannot be resolved.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, dividerResId)!!

    /**
     * Edges not set here keep the zero values written by the super call in getItemOffsets; item
     * types matched by none of these checks get no spacing.
     */
    private fun Rect.applyItemOffsets(view: View, viewItem: Any, position: Int) {
        val context = view.context
        if (viewItem is ViewMoreItemViewType) {
            // The first matching branch wins: position 0 with pageType "" gives top 16dp, position
            // 3 with "" gives top 32dp, position 3 with "pyp" gives top 16dp, and position 0 with
            // "pyp" leaves top at 0.
            when {
                position == 0 && pageType != "pyp" -> {
                    top = DimensionUtils.dpToPx(context, 16f)
                    bottom = DimensionUtils.dpToPx(context, 16f)
                }

                position != 0 && pageType == "pyp" -> {
                    top = DimensionUtils.dpToPx(context, 16f)
                    bottom = DimensionUtils.dpToPx(context, 16f)
                }

                pageType != "pyp" -> {
                    top = DimensionUtils.dpToPx(context, 32f)
                    bottom = DimensionUtils.dpToPx(context, 16f)
                }

                position == 0 && pageType == "pyp" -> {
                    bottom = DimensionUtils.dpToPx(context, 8f)
                }
            }
                // These assignments follow the when, so every ViewMoreItemViewType ends with
                // bottom 12dp and only the top chosen above takes effect.
                left = DimensionUtils.dpToPx(context, 16f)
                right = DimensionUtils.dpToPx(context, 16f)
                bottom = DimensionUtils.dpToPx(context, 12f)
        }
        if (viewItem is TestSeriesSectionTest) {
            left = DimensionUtils.dpToPx(context, 16f)
            right = DimensionUtils.dpToPx(context, 16f)
            // AllResultsPage items get 16dp below unless marked last; the two individual search
            // pages always get 16dp; any other searchPage leaves the bottom at 0.
            if (viewItem.searchPage == "AllResultsPage" && !viewItem.lastItem)
                bottom = DimensionUtils.dpToPx(context, 16f)
            else if (viewItem.searchPage == "IndividualTestSearchPage") bottom =
                DimensionUtils.dpToPx(context, 16f)
            else if (viewItem.searchPage == "IndividualQuizzesSearchPage") bottom =
                DimensionUtils.dpToPx(context, 16f)
        }
        if (viewItem is BlogPost) {
            bottom = DimensionUtils.dpToPx(context, 16f)
        }
        if (viewItem is SimpleCard) {
            left = DimensionUtils.dpToPx(context, 16f)
            right = DimensionUtils.dpToPx(context, 16f)
        }
        if (viewItem is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test) {
            left = DimensionUtils.dpToPx(context, 16f)
            right = DimensionUtils.dpToPx(context, 16f)
        }
        if (viewItem is ArrayList<*>) {
            left = DimensionUtils.dpToPx(context, 16f)
            right = DimensionUtils.dpToPx(context, 16f)
        }
        //Study section space logic
        if (viewItem is VerticalCard) {
            // The first item sits 8dp from the top, every later one 16dp from its predecessor.
            if (position == 0) {
                top = DimensionUtils.dpToPx(context, 8f)
            } else
                top = DimensionUtils.dpToPx(context, 16f)
            left = DimensionUtils.dpToPx(context, 16f)
            right = DimensionUtils.dpToPx(context, 16f)
        }

        //Practice card section space logic
        if (viewItem is ChapterPracticeCard) {
            if (position == 0) {
                top = DimensionUtils.dpToPx(context, 8f)
            } else
                top = DimensionUtils.dpToPx(context, 16f)
            left = DimensionUtils.dpToPx(context, 16f)
            right = DimensionUtils.dpToPx(context, 16f)
        }


    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 for views not bound to an adapter position, such as
        // ones being removed, so those get no offsets.
        if (position > -1) {
            val viewItem = (parent.adapter as SearchResultsAdapter).getItem(position)
            outRect.applyItemOffsets(view, viewItem, position)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The divider spans the parent width inside its padding, with an extra 16dp inset on each
        // side.
        val left = parent.paddingLeft + DimensionUtils.dpToPx(context, 16f)
        val right = parent.width - parent.paddingRight - DimensionUtils.dpToPx(context, 16f)
        // Iteration stops one child short, so the last visible child never gets a divider,
        // whatever its isLastItem flag.
        for (i in 0 until parent.childCount - 1) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (position > -1) {
                val viewItem = (parent.adapter as SearchResultsAdapter).getItem(position)
                if ((viewItem is PopularTestSeries && !viewItem.isLastItem) || (viewItem is Entity && !viewItem.isLastItem)){
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    // The divider starts at the child's bottom plus its bottom margin and is as
                    // tall as the drawable's intrinsic height.
                    val dividerTop = view.bottom + params.bottomMargin
                    val dividerBottom = dividerTop + divider.intrinsicHeight
                    divider.setBounds(left, dividerTop, right, dividerBottom)
                    divider.draw(c)
                }
            }
        }
    }
}
