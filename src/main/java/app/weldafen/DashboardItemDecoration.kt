/*
 * Gives each dashboard row its outer spacing in the RecyclerView by reading the row's view type
 * from the attached adapter and setting sides of the offset rect. The small integer cases must
 * agree with the numbers WeldaFenAdapter returns from getItemViewType, while the other cases take
 * their values from calls on holder classes. After the type-based spacing, the first row's top and
 * the last row's bottom are overridden, so both list edges end up at 20dp.
 */
package app.weldafen

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.testseries.ui.EnrolledTestSeriesListViewHolder
import app.practice2.CytaNoViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.ui.util.DimensionUtils
import supercards.SuperBannerViewHolder
import sectiondivider.SectionDividerViewHolder
import practicecards.PracticeCardViewHolder
import practicecards.PracticeHeaderViewHolder
import tiles.TileViewHolder
import postpurchase.roundedtabs.RoundedTabViewHolder
import garsarel.DrariRoCardViewHolder
import talbelor.card.SimpleCardViewHolder
import reviewcards.ReviewCardViewHolder
import app.viewattempted.ViewAttemptedTestCardViewHolder

/**
 * Spacing is chosen by view type. The literals must match the numbers in WeldaFenAdapter,
 * and the viewType() calls must match those holders' own types.
 */
open class DashboardItemDecoration(
    private val context: Context,
) : RecyclerView.ItemDecoration() {
    /**
     * Sides a branch does not set keep the value RecyclerView passed in, which it clears to zero
     * before asking each decoration.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapterPosition: Int = parent.getChildAdapterPosition(view)
        // NO_POSITION is -1, so this returns for a view whose adapter position is unknown, such as
        // one being removed, and leaves its offsets untouched.
        if (RecyclerView.NO_POSITION >= adapterPosition) return

        val adapter = parent.adapter
        // Needs an adapter attached; without one the !! throws.
        val viewType = adapter?.getItemViewType(adapterPosition)!!

        // The names do not follow the dp values: for example, spacing5 is 20dp and spacing7 is
        // 10dp. Each value is recomputed through DimensionUtils.dp on every call.
        val spacing4 = DimensionUtils.dp(5)
        val spacing7 = DimensionUtils.dp(10)
        val spacing10 = DimensionUtils.dp(15)
        val spacing8 = DimensionUtils.dp(16)
        val spacing9 = DimensionUtils.dp(18)
        val spacing5 = DimensionUtils.dp(20)
        val spacing11 = DimensionUtils.dp(25)
        val spacing6 = DimensionUtils.dp(250)
        val spacing15= DimensionUtils.dp(30)

        // Kotlin's when takes the first matching branch, so a holder-supplied value equal to an
        // earlier literal would get that literal's spacing. Adapter types with no branch, such as
        // 5, 9, 10 and 12, get no offsets here unless a holder value equals them.
        when (viewType) {
            // Type 0 is also the adapter's fallback for unrecognised items, so those rows get this
            // spacing too.
            0 -> {
                //Quick Nav Links
                outRect.top = 0
                outRect.bottom = spacing5
            }
            18 -> {
                //Generic Module
                outRect.bottom = spacing11
            }
            11 -> {
                //Stories
                outRect.top = spacing7
                outRect.bottom = spacing11
            }
            1 -> { // Test Series Section items
                outRect.top = spacing7
                outRect.bottom = spacing7
            }
            3 -> { // Live coaching Section items
                outRect.top = spacing7
                outRect.right = spacing7
                outRect.bottom = spacing5
            }
            2 -> { // Super landing screen heading
                outRect.top = spacing7
                outRect.left = spacing5
                outRect.right = spacing5
            }
            4 -> { // Lessons
                outRect.left = spacing7
                outRect.bottom = spacing7
            }
            6 -> { // View more for all series
                outRect.top = spacing10
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing11
            }
            EnrolledTestSeriesListViewHolder.getLayoutResId() -> {
                outRect.bottom = spacing5
            }
            TestSeriesSectionItemHolder.viewType() -> {
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing5
            }
            ViewAttemptedTestCardViewHolder.viewType() -> {
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing5
            }
            RoundedTabViewHolder.layoutResId, SuperBannerViewHolder.viewType() -> {
                outRect.left = spacing5
                outRect.right = spacing5
            }
            SimpleCardViewHolder.getLayoutId()-> {
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing7
            }
            SectionDividerViewHolder.viewType() -> {
                outRect.bottom = spacing7
            }
            ReviewCardViewHolder.viewType() -> {
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing7
            }
            CytaNoViewHolder.getLayoutId(), DrariRoCardViewHolder.layoutId -> {
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing7
            }
            PracticeCardViewHolder.viewType(), PracticeHeaderViewHolder.viewType() -> {
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing7
            }
            7,8 -> { // About to expire, Subscription expired
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing7
            }
            TileViewHolder.viewType() -> { // Tile
                outRect.left = spacing5
                outRect.right = spacing5
                outRect.bottom = spacing7
            }
            // Cards 13 to 17 all use spacing9, 18dp, on both sides; only the hours card also gets
            // a top gap.
            13 -> { // Streak Card
                outRect.left = spacing9
                outRect.right = spacing9
                outRect.bottom = spacing7
            }
            14 -> { // Hours Card
                outRect.top = spacing9
                outRect.left = spacing9
                outRect.right = spacing9
                outRect.bottom = spacing7
            }
            15 -> { // Questions Attempted Card
                outRect.left = spacing9
                outRect.right = spacing9
                outRect.bottom = spacing7
            }
            16 -> { // Tests and Notes Card
                outRect.left = spacing9
                outRect.right = spacing9
                outRect.bottom = spacing7
            }
            17 -> { // Weekly Leaderboard Card
                outRect.left = spacing9
                outRect.right = spacing9
                outRect.bottom = spacing7
            }
            20 -> { //Masterclass lessons
                outRect.top = spacing7
                outRect.left = spacing9
                outRect.right = spacing9
                outRect.bottom = spacing5
            }
        }

        // Runs after the when, so it replaces any top set above. Example: a streak card (13) at
        // position 0 ends with top 20dp, sides 18dp and bottom 10dp.
        if(adapterPosition == 0) {
            outRect.top = spacing5
        }
        // state.itemCount is the item count for the current layout pass. The last row's bottom
        // becomes 20dp whatever its branch set, and a single-row list gets both overrides.
        if(adapterPosition == state.itemCount - 1){
            outRect.bottom = spacing5
        }
    }
}
