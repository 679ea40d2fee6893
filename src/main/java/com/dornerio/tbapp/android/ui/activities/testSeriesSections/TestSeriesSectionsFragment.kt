package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.TestSeriesStageSummaryData
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.network.RequestResult
import testseries.sections.SectionsViewModelFactory
import testseries.sections.TestSeriesSectionsViewModel

/**
 * The test series screen's content: the series named in the launch bundle, with a row per exam
 * stage (the selected stage first). Reloads after a payment.
 */
class TestSeriesSectionsFragment : BaseFragment() {

    companion object {
        const val bundleKey = "testSeriesSectionsBundle"
        const val fragmentTag = "TestSeriesSectionsFragment"

        fun newInstance(extras: Bundle?): TestSeriesSectionsFragment =
            TestSeriesSectionsFragment().apply { arguments = extras }
    }

    private lateinit var viewModel: TestSeriesSectionsViewModel
    private var bundle: TestSeriesSectionsBundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.test_series_sections_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        bundle = arguments?.getParcelable(bundleKey)
        // Shared with the activity, which builds it with the same factory.
        viewModel = ViewModelProvider(requireActivity(), SectionsViewModelFactory(requireContext()))
            .get(TestSeriesSectionsViewModel::class.java)
        viewModel.testSeriesResponses.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) showTestSeries()
        }
        bundle?.let { viewModel.fetchTestSeriesResponses(it) }
    }

    fun requestTestSeries(testSeriesId: String) {
        val request = bundle?.copy(testSeriesId = testSeriesId) ?: TestSeriesSectionsBundle(testSeriesId)
        bundle = request
        viewModel.fetchTestSeriesResponses(request)
    }

    /** After a payment the series is loaded again (its tests are unlocked) unless reload is false. */
    fun onPaymentSuccess(reload: Boolean = true) {
        if (reload) bundle?.let { viewModel.fetchTestSeriesResponses(it) }
    }

    fun getGoalId(): String? = bundle?.goalId

    private fun showTestSeries() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.test_series_name_tv).text = viewModel.testSeries?.details?.name
        val stages = root.findViewById<LinearLayout>(R.id.test_series_stages_ll)
        stages.removeAllViews()
        viewModel.buildStageSummaries().forEach { card ->
            val stage = when (card) {
                is TestSeriesStageSummaryData -> card.stage
                is AttemptMoreFullTestData -> card.stage
                else -> return@forEach
            }
            stages.addView(TextView(requireContext()).apply { text = stage })
        }
    }
}
