/*
 * Displays a mixed analysis list: performance summary, NorveRaData rows, suggested tests,
 * headings, stage chips and attempted-count cards, each with its own holder. getItemViewType maps
 * an item's class to a TYPE_ constant, and onCreateViewHolder builds the holder for that constant.
 * onBindViewHolder casts the item according to the holder's class and passes in the matching
 * listener. The three listeners live as long as the adapter and are given to holders at each bind,
 * not at creation. Unknown item classes get type 0 and an empty holder.
 */
package testseries.analysis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.Listener
import app.leaderboard.StagesChipsListViewHolder
import app.leaderboard.NorveRaClickListener
import app.ui.components.EmptyItemViewHolder
import app.testseries.TestSeriesSectionItemHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.models.tb_super.NorveRaData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisHeadingData
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisPerformanceSummary
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisStagesChipsListData
import com.dornerio.tbapp.models.testSeries.analysis.ZeroOneOrTwoFullTestAttemptedItemData
import norvera.NorveRaViewHolder
import testseries.analysis.adapters.AttemptedCardViewHolder
import testseries.analysis.adapters.HeadingViewHolder
import testseries.analysis.adapters.PerformanceSummaryViewHolder
import testseries.sections.SectionActions

/**
 * Each listener serves one row kind: clickListener goes to stage chips, norveRaItemClickListener
 * to NorveRa rows, and sectionTestClickListener to suggested-test rows.
 */
class AnalysisMultiTypeAdapter (
    private val clickListener: Listener,
    private val norveRaItemClickListener: NorveRaClickListener,
    private val sectionTestClickListener: SectionActions
) : ListAdapter<Any, RecyclerView.ViewHolder>(AnalysisMultiDiffCallback()) {

    override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Classes are tested in order and the first match wins. Any other item gets 0, which none
        // of the TYPE_ constants uses.
        return when (getItem(position)) {
            is TestSeriesAnalysisPerformanceSummary -> TYPE_PERF_SUMMARY
            is NorveRaData -> TYPE_SUPER_PITCH
            is SuggestedTests -> TYPE_TEST
            is TestSeriesAnalysisHeadingData -> TYPE_HEADING
            is TestSeriesAnalysisStagesChipsListData -> TYPE_STAGE
            is ZeroOneOrTwoFullTestAttemptedItemData -> TYPE_ZERO_ONE_TWO_FULL_TEST_ATTEMPTED

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Each branch casts the item to the class that getItemViewType mapped to that holder, so a
        // holder paired with the wrong item would throw ClassCastException. EmptyItemViewHolder
        // matches no branch and is never bound.
        when (holder) {
            is PerformanceSummaryViewHolder -> {
                holder.bind(item as TestSeriesAnalysisPerformanceSummary)
            }
            is NorveRaViewHolder -> {
                holder.bind(item as NorveRaData, norveRaItemClickListener)
            }
            is TestSeriesSectionItemHolder -> {
                // isPyp is fixed to false here, while StageSummaryAdapter passes true to the same
                // method.
                holder.bindSuggestedTestsDefaults(
                    shouldShowTest = item as SuggestedTests,
                    isPyp = false,
                    clickListener = sectionTestClickListener
                )
            }
            is HeadingViewHolder -> {
                holder.bind(item as TestSeriesAnalysisHeadingData)
            }
            is StagesChipsListViewHolder -> {
                holder.bind(item as TestSeriesAnalysisStagesChipsListData, clickListener)
            }
            is AttemptedCardViewHolder -> {
                holder.bind(item as ZeroOneOrTwoFullTestAttemptedItemData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_PERF_SUMMARY -> PerformanceSummaryViewHolder.create(layoutInflater, parent)

            TYPE_SUPER_PITCH -> NorveRaViewHolder.create(layoutInflater, parent)

            TYPE_HEADING -> HeadingViewHolder.create(layoutInflater, parent)

            TYPE_STAGE -> StagesChipsListViewHolder.create(layoutInflater, parent)

            TYPE_ZERO_ONE_TWO_FULL_TEST_ATTEMPTED -> AttemptedCardViewHolder.create(
                layoutInflater,
                parent
            )

            TYPE_TEST-> TestSeriesSectionItemHolder.create(
                parent.context,
                layoutInflater,
                parent,
                null,
                null
            )

            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * These values only need to differ from one another and from 0, the fallback type. They are
     * private, so no code outside the adapter depends on them.
     */
    companion object {
        private const val TYPE_PERF_SUMMARY = 0x01
        private const val TYPE_SUPER_PITCH = 0x02
        private const val TYPE_HEADING = 0x03
        private const val TYPE_STAGE = 0x04
        private const val TYPE_ZERO_ONE_TWO_FULL_TEST_ATTEMPTED = 0x05
        private const val TYPE_TEST = 0x07

    }
}
