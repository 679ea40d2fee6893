/*
 * Displays stage summary rows, an attempt-more card and suggested tests. Instead of its own
 * constants, it uses values returned by the holder classes' companions as view types.
 * getItemViewType and onCreateViewHolder stay in step by calling the same members. clickListener
 * goes to the attempt-more and stage-summary holders, and the two optional listeners are passed
 * only to suggested-test rows.
 */
package testseries.analysis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.AttemptMoreClickListener
import app.leaderboard.Listener
import app.ui.components.EmptyItemViewHolder
import app.testseries.TestSeriesSectionItemHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.TestSeriesStageSummaryData
import testseries.analysis.adapters.AttemptMoreFullTestViewHolder
import testseries.analysis.adapters.StageSummaryViewHolder
import testseries.sections.SectionActions

/**
 * Both optional listeners default to null. When they are omitted, suggested-test rows are bound
 * with null listeners.
 */
class StageSummaryAdapter(
    private val clickListener: Listener,
    private val attemptMoreClickListener: AttemptMoreClickListener? = null,
    private val sectionTestClickListener: SectionActions? = null
) : ListAdapter<Any, RecyclerView.ViewHolder>(StageSummaryDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The returned values double as view types. The three holder values must therefore differ
        // from one another and from 0, the fallback for unknown items.
        return when (getItem(position)) {
            is AttemptMoreFullTestData -> AttemptMoreFullTestViewHolder.getLayoutId()
            is TestSeriesStageSummaryData -> StageSummaryViewHolder.getLayoutRes()
            is SuggestedTests -> TestSeriesSectionItemHolder.layoutId
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is AttemptMoreFullTestViewHolder -> {
                holder.bind(item as AttemptMoreFullTestData, clickListener)
            }

            is StageSummaryViewHolder -> {
                holder.bind(item as TestSeriesStageSummaryData, clickListener)
            }

            is TestSeriesSectionItemHolder -> {
                // isPyp is true here, and the attempt-more listener is passed as pypListener
                // alongside the section listener.
                holder.bindSuggestedTestsDefaults(
                    shouldShowTest = item as SuggestedTests,
                    isPyp = true,
                    pypListener = attemptMoreClickListener,
                    clickListener = sectionTestClickListener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Branches are compared in order against the same calls used in getItemViewType. If two
        // calls returned equal values, the earlier branch would take both item kinds.
        return when (viewType) {
            AttemptMoreFullTestViewHolder.getLayoutId() -> AttemptMoreFullTestViewHolder.create(
                layoutInflater, parent
            )

            StageSummaryViewHolder.getLayoutRes() -> StageSummaryViewHolder.create(
                layoutInflater, parent
            )

            TestSeriesSectionItemHolder.layoutId -> TestSeriesSectionItemHolder.create(
                parent.context,
                layoutInflater,
                parent,
                null,
                null
            )

            else -> EmptyItemViewHolder.create(parent)
        }
    }
}
