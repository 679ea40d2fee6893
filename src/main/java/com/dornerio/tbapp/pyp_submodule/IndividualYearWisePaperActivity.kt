package com.dornerio.tbapp.pyp_submodule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import pyp.dashboard.adapter.PypIndividualTargetAdapter

/**
 * An exam's previous years' papers, year by year: the years that came with their papers open,
 * the others as rows that load their papers (5 at a time) when tapped, then the upload card.
 */
class IndividualYearWisePaperActivity : BaseActivity() {

    private val viewModel by viewModels<PreviousYearPaperViewModel> {
        ViewModelProviderFactory(PreviousYearPaperViewModel::class) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }
    private lateinit var adapter: PypIndividualTargetAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val targetId = intent.getStringExtra("target_id").orEmpty()
        adapter = PypIndividualTargetAdapter(viewModel, supportFragmentManager, targetId, lifecycle, false, null, null)
        val list = RecyclerView(this).apply {
            id = com.dornerio.tbapp.ui.R.id.main_items
            layoutManager = LinearLayoutManager(this@IndividualYearWisePaperActivity)
            adapter = this@IndividualYearWisePaperActivity.adapter
        }
        val title = TextView(this).apply { text = intent.getStringExtra("target_title") }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(list)
        })

        viewModel.filtersState.observe(this) { result ->
            if (result is RequestResult.Success) adapter.submitList(yearRows(result.data as IndividualYearFiltersTargetResponse))
        }
        viewModel.targetsState.observe(this) { result ->
            if (result is RequestResult.Success) addYearTests(result.data as IndividualYearFiltersTargetResponse)
        }
        viewModel.getFilters(targetId)
    }

    private fun yearRows(response: IndividualYearFiltersTargetResponse): List<Any> {
        val loaded = response.data?.yearWiseTests.orEmpty().associateBy { it.year }
        val rows = response.data?.yearFilters.orEmpty().map { filter ->
            loaded[filter.year]?.let { PypExpandedStateViewType(it) } ?: PypCollapsedStateViewType(filter)
        }
        return rows + PreviousYearPaperUploadViewType()
    }

    /** A year's page of papers goes into its row after the papers it already shows, and opens it. */
    private fun addYearTests(response: IndividualYearFiltersTargetResponse) {
        response.data?.yearWiseTests.orEmpty().forEach { page ->
            val row = adapter.currentList.filterIsInstance<PypCollapsedStateViewType>()
                .firstOrNull { it.yearFilters?.year == page.year } ?: return@forEach
            val shown = row.yearWiseTest?.tests.orEmpty()
            row.yearWiseTest = page.copy(tests = (shown + page.tests.orEmpty()).distinctBy { it.id })
            row.expanded = true
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun launch(context: Context, targetId: String?, title: String?, isSuper: Boolean = false) {
            launchWithGoal(context, targetId, title, isSuper, null, null)
        }

        /** The exam screen's name for [launch]. */
        fun start(context: Context, targetId: String?, title: String?, isSuper: Boolean = false) =
            launch(context, targetId, title, isSuper)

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
