/*
 * Loads an exam's year filters through PreviousYearPaperViewModel and shows them as rows in a
 * RecyclerView. onCreate attaches two observers and then asks for the years with getFilters.
 * filtersState switches between the list, loader, error and no-network panels, and on success
 * builds the rows with yearRows. targetsState carries later pages of one year's papers, which
 * addYearTests merges into that year's row in place. The adapter shares the view model, and the
 * target id from the intent is used for the first load and for every retry.
 */
package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import app.ui.util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import pyp.dashboard.adapter.PypIndividualTargetAdapter

/**
 * An exam's previous years' papers, year by year: the years that came with their papers open,
 * the others as rows that load their papers (5 at a time) when tapped, then the upload card. While
 * the years load, a loader; when they fail, the no-network or error panel with a retry.
 */
class IndividualYearWisePaperActivity : BaseActivity() {

    /**
     * The factory runs only when this activity has no view model instance yet. It builds the
     * repository from the activity's resources.
     */
    private val viewModel by viewModels<PreviousYearPaperViewModel> {
        ViewModelProviderFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }
    private lateinit var adapter: PypIndividualTargetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val targetId = intent.getStringExtra("target_id").orEmpty()
        setContentView(R.layout.individual_year_wise_paper_activity)
        findViewById<TextView>(R.id.title_tv).text = intent.getStringExtra("target_title")
        adapter = PypIndividualTargetAdapter(viewModel, supportFragmentManager, targetId, lifecycle, false, null, null)
        findViewById<RecyclerView>(R.id.main_items).apply {
            layoutManager = LinearLayoutManager(this@IndividualYearWisePaperActivity)
            adapter = this@IndividualYearWisePaperActivity.adapter
        }
        // Both panels' retry asks for the years again.
        listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container).forEach { panel ->
            findViewById<View>(panel).findViewById<View>(R.id.retry).setOnClickListener { viewModel.getFilters(targetId) }
        }

        viewModel.filtersState.observe(this) { result ->
            when (result) {
                is RequestResult.Loading -> showState(R.id.progress_bar_container)
                is RequestResult.Success -> {
                    showState(R.id.main_items)
                    adapter.submitList(yearRows(result.data as IndividualYearFiltersTargetResponse))
                }
                is RequestResult.Error -> if (NetworkUtils.isConnected(this)) {
                    showState(R.id.empty_state_error_container)
                    ToastUtils.showToast(this, NetworkUtils.getErrorMessage(this, result.error))
                } else {
                    showState(R.id.empty_state_no_network_container)
                }
            }
        }
        viewModel.targetsState.observe(this) { result ->
            if (result is RequestResult.Success) addYearTests(result.data as IndividualYearFiltersTargetResponse)
        }
        viewModel.getFilters(targetId)
    }

    /** Shows the years list or one of the loading, no-network and error panels, and hides the others. */
    private fun showState(shown: Int) {
        // Passing an id that is not one of these four hides all of them.
        listOf(R.id.main_items, R.id.progress_bar_container, R.id.empty_state_no_network_container, R.id.empty_state_error_container)
            .forEach { findViewById<View>(it).visibility = if (it == shown) View.VISIBLE else View.GONE }
    }

    private fun yearRows(response: IndividualYearFiltersTargetResponse): List<Any> {
        // Years that arrived with their papers, keyed by year. If two entries share a year, the
        // later one wins.
        val loaded = response.data?.yearWiseTests.orEmpty().associateBy { it.year }
        // Row order follows yearFilters. For example, filters 2023, 2022 and 2021 with papers only
        // for 2023 give rows expanded 2023, collapsed 2022 and collapsed 2021. Papers for a year
        // that is not in the filters get no row.
        val rows = response.data?.yearFilters.orEmpty().map { filter ->
            loaded[filter.year]?.let { PypExpandedStateViewType(it) } ?: PypCollapsedStateViewType(filter)
        }
        // The upload card always ends the list, even when there are no years.
        return rows + PreviousYearPaperUploadViewType()
    }

    /** A year's page of papers goes into its row after the papers it already shows, and opens it. */
    private fun addYearTests(response: IndividualYearFiltersTargetResponse) {
        // Only collapsed rows are matched, so a page for a year with no such row is dropped.
        response.data?.yearWiseTests.orEmpty().forEach { page ->
            val row = adapter.currentList.filterIsInstance<PypCollapsedStateViewType>()
                .firstOrNull { it.yearFilters?.year == page.year } ?: return@forEach
            val shown = row.yearWiseTest?.tests.orEmpty()
            // Papers already shown come first, and a repeated id keeps its first copy. For
            // example, shown a, b plus page b, c gives a, b, c. The page's other fields replace
            // the row's.
            row.yearWiseTest = page.copy(tests = (shown + page.tests.orEmpty()).distinctBy { it.id })
            row.expanded = true
        }
        // The rows were changed in place and the list object is unchanged, so the adapter is told
        // to redraw everything instead of being given a new list to diff.
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun launch(context: Context, targetId: String?, title: String?, isSuper: Boolean = false) {
            launchWithGoal(context, targetId, title, isSuper, null, null)
        }

        /** The exam screen's name for [launch]. */
        fun start(context: Context, targetId: String?, title: String?, isSuper: Boolean = false) =
            launch(context, targetId, title, isSuper)

        /**
         * Every launcher ends here; launch and start pass no goal title or goal id.
         */
        fun launchWithGoal(context: Context, targetId: String?, title: String?, isSuper: Boolean, goalTitle: String?, goalId: String?) {
            val intent = Intent(context, IndividualYearWisePaperActivity::class.java)
                .putExtra("target_id", targetId)
                .putExtra("target_title", title)
                .putExtra("is_super", isSuper)
                .putExtra("goal_title", goalTitle)
                .putExtra("goal_id", goalId)
            context.startActivity(intent)
        }
    }
}
