/*
 * Binds one year row of the previous-year paper list, which holds a header with the year and test
 * count, a nested list of test cards and a load-more button. The view model keeps a skip offset
 * for each year. bind reads that offset back into pageOffset before anything else, because the
 * load-more visibility check depends on it. Taps on the row or on load more ask the view model for
 * five tests of that year, and the parent adapter is notified so the row is rebound from the
 * model. The nested PypTestCardsAdapter is kept across binds and is only handed a fresh test list.
 */
package pyp.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import binding.ItemPypIndividualTargetsCollapsedStateBinding
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.resource_module.R

class PypCollapsedStateViewHolder(
    private val context: Context,
    private val binding: ItemPypIndividualTargetsCollapsedStateBinding,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned in setupTestList on the first bind; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pypTestCardsDataAdapter: PypTestCardsAdapter
    /**
     * Count of tests already skipped for this year. It is restored from the view model on every
     * bind and grows by 5 on each load-more tap.
     */
    private var pageOffset = 0
    /**
     * Copy of the model's expanded flag from the last bind; the row click handler reads it to
     * decide between requesting tests and collapsing.
     */
    private var expanded = false
    /**
     * Values the current nested adapter was built from; setupTestList compares against them to
     * decide whether to rebuild it.
     */
    private var boundTestListKey: List<Any?>? = null

    fun bind(
        individualYearFiltersTargetResponse: PypCollapsedStateViewType,
        individualYearFiltersTargetAdapter: PypIndividualTargetAdapter,
        targetId: String,
        lifecycle: Lifecycle,
        showHeader: Boolean,
        sectionTitle: String?,
        sectionSubtitle: String?
    ) {
        // This has to run before updateExpandedState, whose count check adds 5 to this offset.
        pageOffset = viewModel.getYearSkip(individualYearFiltersTargetResponse.yearFilters?.year)
        bindTitleAndCount(individualYearFiltersTargetResponse)
        updateExpandedState(individualYearFiltersTargetResponse)
        setupTestList(individualYearFiltersTargetResponse, lifecycle, showHeader, sectionTitle, sectionSubtitle)
        bindClickListeners(individualYearFiltersTargetResponse, individualYearFiltersTargetAdapter, targetId)
    }

    private fun bindTitleAndCount(viewType: PypCollapsedStateViewType) {
        binding.yearText.text = viewType.yearFilters?.year.toString()
        // The count is written in place of the literal word "Total" in the string resource.
        binding.totalTestsText.text = context.getString(R.string.total_test).replace(
            "Total", viewType.yearFilters?.pypCount.toString()
        )
    }

    private fun updateExpandedState(viewType: PypCollapsedStateViewType) {
        expanded = viewType.expanded
        binding.testsRecyclerView.visibility = if (expanded) View.VISIBLE else View.GONE
        // Load more and the up arrow appear only when the list is visible and tests for the year
        // are present; otherwise both go back to the hidden, down-arrow state.
        if (binding.testsRecyclerView.visibility == View.VISIBLE && viewType.yearWiseTest != null) {
            binding.loadMoreContainer.visibility = View.VISIBLE
            binding.arrowIcon.setImageResource(R.drawable.ic_up_arrow)
        } else {
            binding.loadMoreContainer.visibility = View.GONE
            binding.arrowIcon.setImageResource(R.drawable.ic_artboard__down_arrow)
        }

        // The count check overrides the result above. With pypCount 12: offset 5 gives 10 < 12,
        // so it is shown; offset 10 gives 15 >= 12, so it is hidden. With a null count, the earlier
        // result stands.
        if (viewType.yearFilters?.pypCount != null && pageOffset + 5 >= viewType.yearFilters?.pypCount!!) {
            binding.loadMoreContainer.visibility = View.GONE
        } else if (viewType.yearFilters?.pypCount != null && pageOffset + 5 < viewType.yearFilters?.pypCount!! && viewType.expanded) {
            binding.loadMoreContainer.visibility = View.VISIBLE
        }
    }

    private fun bindClickListeners(
        viewType: PypCollapsedStateViewType,
        targetAdapter: PypIndividualTargetAdapter,
        targetId: String
    ) {
        itemView.setOnClickListener {
            // A collapsed row does not set its own flag here. It saves the current offset and
            // requests tests for the year with 0 and a page size of 5.
            if (!expanded) {
                viewModel.putYearSkip(viewType.yearFilters?.year, pageOffset)
                viewModel.getIndividualYearTargetsList(targetId, null, viewType.yearFilters?.year, 0, 5, false)
                binding.root.requestFocus()
            } else {
                // Only the expanded branch changes the model flag, and the row collapses on the
                // rebind that follows.
                viewType.expanded = !expanded
            }
            // Either notify call makes the adapter rebind this row, so updateExpandedState reads
            // the current flag.
            targetAdapter.notifyItemChanged(adapterPosition)
            targetAdapter.notifyDataSetChanged()
        }

        binding.loadMoreButton.setOnClickListener {
            // Example: from offset 0 a tap sets 5 and passes 5 as the skip for the next five
            // tests. The value is saved so the next bind restores it.
            pageOffset += 5
            viewModel.putYearSkip(viewType.yearFilters?.year, pageOffset)
            viewModel.getIndividualYearTargetsList(targetId, null, viewType.yearWiseTest?.year, pageOffset, 5, false)
        }
    }

    private fun setupTestList(
        viewType: PypCollapsedStateViewType,
        lifecycle: Lifecycle,
        showCounts: Boolean,
        titleText: String?,
        subtitleText:String?
    ) {
        // The nested adapter is rebuilt whenever the year, lifecycle or header values differ from
        // the ones it was built with; otherwise later binds reuse it.
        val testListKey = listOf(viewType.yearFilters?.year, lifecycle, showCounts, titleText, subtitleText)
        // A holder with no adapter yet also takes this branch, which covers the first bind after
        // create.
        if (binding.testsRecyclerView.adapter == null || testListKey != boundTestListKey) {
            boundTestListKey = testListKey
            binding.testsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            pypTestCardsDataAdapter = PypTestCardsAdapter(
                viewModel,
                viewType.yearFilters?.year,
                lifecycle,
                showCounts,
                titleText,
                subtitleText
            )
            binding.testsRecyclerView.adapter = pypTestCardsDataAdapter
        }

        // Tests are submitted only when the model carries a yearWiseTest; a null one leaves the
        // nested list as it was.
        val yearWiseTests = arrayOf(viewType.yearWiseTest)
        if (yearWiseTests.all { it != null }) {
            yearWiseTests.filterNotNull()
            pypTestCardsDataAdapter.notifyDataSetChanged()
            // submitList diffs the new tests against the current ones using
            // YearWiseTestDiffCallback.
            pypTestCardsDataAdapter.submitList(viewType.yearWiseTest?.tests)
        }
    }

    companion object {
        /**
         * Inflates the collapsed row without attaching it to parent, since RecyclerView attaches
         * item views itself.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ): PypCollapsedStateViewHolder {
            val binding: ItemPypIndividualTargetsCollapsedStateBinding =
                DataBindingUtil.inflate(
                    inflater,
                    com.dornerio.tbapp.ui.R.layout.item_pyp_individual_targets_collapsed_state,
                    parent,
                    false
                )
            return PypCollapsedStateViewHolder(context, binding, viewModel)
        }
    }
}
