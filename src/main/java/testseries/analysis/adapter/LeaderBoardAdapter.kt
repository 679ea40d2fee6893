/*
 * Displays a leaderboard: a top-3 block, rank rows, section titles, attempted-count cards,
 * suggested tests and headings. Rank items are split into four view types by their isFirst, isLast
 * and isFirstAndLast flags, so each position gets its own holder. The Context given to the
 * constructor is passed on to each leaderboard and section-title holder when it is created. Type
 * selection, holder creation and binding all follow one class mapping, and unknown items get -1
 * and an empty holder.
 */
package testseries.analysis.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.EmptyItemViewHolder
import app.testseries.TestSeriesSectionItemHolder
import app.leaderboard.holder.LeaderBoardFirstLastViewHolder
import app.leaderboard.holder.LeaderBoardFirstViewHolder
import app.leaderboard.holder.LeaderBoardLastViewHolder
import app.leaderboard.holder.LeaderBoardTop3ViewHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisHeadingData
import com.dornerio.tbapp.models.testSeries.analysis.ZeroOneOrTwoFullTestAttemptedItemData
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardRankItem
import com.dornerio.tbapp.models.tests.leaderboard.LeaderBoardTop3Item
import com.dornerio.tbapp.models.tests.leaderboard.SectionListData
import testseries.analysis.adapters.AttemptedCardViewHolder
import testseries.analysis.adapters.HeadingViewHolder
import testseries.analysis.adapters.LeaderBoardRankViewHolder
import sectionlist.SectionListViewHolder

class LeaderBoardAdapter (
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(LeaderBoardDiffCallback()) {

    /**
     * Widened from protected to public so code holding the adapter can read the item at a
     * position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Unknown classes return -1 rather than 0, because 0 is FIRST_CARD here. The value -1
        // reaches the else branch of onCreateViewHolder.
        return when (val item = getItem(position)) {
            is LeaderBoardTop3Item -> TOP_3
            is LeaderBoardRankItem -> {
                // The flags are tested in order, so an item with isFirst set gets FIRST_CARD even
                // if isFirstAndLast is also true. FIRST_AND_LAST_CARD is reached only when isFirst
                // and isLast are both false. For example, isFirst=false, isLast=false,
                // isFirstAndLast=true gives 0x03, and all three false gives RANK_CARD.
                when {
                    item.isFirst -> FIRST_CARD
                    item.isLast -> LAST_CARD
                    item.isFirstAndLast -> FIRST_AND_LAST_CARD
                    else -> RANK_CARD
                }
            }
            is SectionListData -> SECIONT_TITLE_VIEW
            is ZeroOneOrTwoFullTestAttemptedItemData -> ZERO_ONE_TWO_FULL_TEST_ATTEMPTED
            is SuggestedTests -> TYPE_TEST
            is TestSeriesAnalysisHeadingData -> TYPE_HEADING

            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Four holder classes all take LeaderBoardRankItem, matching the four types
        // getItemViewType derives from a single rank item. The other holders cast to their own
        // item class.
        when (holder) {
            is LeaderBoardTop3ViewHolder -> {
                holder.bind(item as LeaderBoardTop3Item)
            }
            is LeaderBoardRankViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is LeaderBoardFirstViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is LeaderBoardLastViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is LeaderBoardFirstLastViewHolder -> {
                holder.bind(item as LeaderBoardRankItem)
            }
            is AttemptedCardViewHolder -> {
                holder.bind(item as ZeroOneOrTwoFullTestAttemptedItemData)
            }
            is TestSeriesSectionItemHolder -> {
                // The listener parameters are omitted, so they take the method's default values,
                // and isPyp is false.
                holder.bindSuggestedTestsDefaults(shouldShowTest = item as SuggestedTests, isPyp = false)
            }
            is HeadingViewHolder -> {
                holder.bind(item as TestSeriesAnalysisHeadingData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            FIRST_CARD -> LeaderBoardFirstViewHolder.create(context, layoutInflater, parent)

            LAST_CARD -> LeaderBoardLastViewHolder.create(context, layoutInflater, parent)

            TOP_3 -> LeaderBoardTop3ViewHolder.create(context, layoutInflater, parent)

            FIRST_AND_LAST_CARD -> LeaderBoardFirstLastViewHolder.create(
                context,
                layoutInflater,
                parent
            )

            RANK_CARD -> LeaderBoardRankViewHolder.create(context, layoutInflater, parent)

            SECIONT_TITLE_VIEW -> SectionListViewHolder.create(context, layoutInflater, parent)

            ZERO_ONE_TWO_FULL_TEST_ATTEMPTED -> AttemptedCardViewHolder.create(
                layoutInflater,
                parent
            )

            TYPE_TEST -> TestSeriesSectionItemHolder.create(
                parent.context,
                layoutInflater,
                parent,
                null,
                null
            )

            TYPE_HEADING -> HeadingViewHolder.create(layoutInflater, parent)

            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * The values must differ from one another and from -1, the fallback type. FIRST_CARD is 0, so
     * 0 cannot serve as the fallback in this adapter.
     */
    companion object {
        private const val TOP_3 = 0x02
        private const val FIRST_CARD = 0x00
        private const val LAST_CARD = 0x01
        private const val FIRST_AND_LAST_CARD = 0x03
        private const val RANK_CARD = 0x04
        private const val SECIONT_TITLE_VIEW = 0x05
        private const val ZERO_ONE_TWO_FULL_TEST_ATTEMPTED = 0x06
        private const val TYPE_TEST = 0x07
        private const val TYPE_HEADING = 0x08

        /**
         * Public, unlike the view-type constants, so other code can read it as
         * LeaderBoardAdapter.SPAN_COUNT.
         */
        const val SPAN_COUNT = 8
    }
}
