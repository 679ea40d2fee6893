package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import analyticsevents.AddToCartAnalyticsEvent
import app.analytics.events.PurchaseEventBuilder
import app.ui.util.ToastUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes.Constants.PlanNames
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.AttemptMoreFullTestData
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.TestSeriesStageSummaryData
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.base_test_series.testSeriesSections.sections.SectionFragment
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import databinding.TestSeriesSectionsFragmentBindingImpl
import kotlin.jvm.internal.Ref
import sectionsviewmodels.TestSeriesSectionsSharedViewModel
import testseries.sections.SectionsViewModelFactory
import testseries.sections.TestSeriesSectionsViewModel

/**
 * The test series screen's content: the series named in the launch bundle, with a row per exam
 * stage (the selected stage first) and a page per section under a tab of its name; while it loads, a loader, and
 * when it fails, the no-network or error panel with a retry. A series the student is not enrolled
 * in offers Enroll; to a student holding no pass, the plan strip offers the test pass while one is on offer.
 * Reloads after a payment or an enrollment.
 */
class TestSeriesSectionsFragment : BaseFragment() {

    companion object {
        const val bundleKey = "testSeriesSectionsBundle"
        const val fragmentTag = "TestSeriesSectionsFragment"

        fun newInstance(extras: Bundle?): TestSeriesSectionsFragment =
            TestSeriesSectionsFragment().apply { arguments = extras }
    }

    lateinit var binding: TestSeriesSectionsFragmentBindingImpl
    private lateinit var viewModel: TestSeriesSectionsViewModel
    private var bundle: TestSeriesSectionsBundle? = null
    /** The series whose sections the pager's adapter shows. */
    private var sectionsSeriesId: String? = null
    /** The pass that the plan strip's buy-pass tap offers: the first of the loaded series' passes on offer. */
    private val passRef = Ref.ObjectRef<TBPass?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.test_series_sections_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        bundle = arguments?.getParcelable(bundleKey)
        // Shared with the activity, which builds it with the same factory.
        viewModel = ViewModelProvider(requireActivity(), SectionsViewModelFactory(requireContext()))
            .get(TestSeriesSectionsViewModel::class.java)
        // The section pages read the loaded series from the activity's shared view model.
        val sharedViewModel = ViewModelProvider(requireActivity()).get(TestSeriesSectionsSharedViewModel::class.java)
        viewModel.testSeriesResponses.observe(viewLifecycleOwner) { result ->
            sharedViewModel.sectionsResult().value = result
            when (result) {
                is RequestResult.Loading -> showState(R.id.progress_bar_container)
                is RequestResult.Success -> {
                    showState(View.NO_ID)
                    showTestSeries(result.data as TestSeriesSectionsResponses)
                    showSections()
                }
                is RequestResult.Error -> if (NetworkUtils.isConnected(requireContext())) {
                    showState(R.id.empty_state_error_container)
                    ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), result.error))
                } else {
                    showState(R.id.empty_state_no_network_container)
                }
            }
        }
        // Both panels' retry loads the series again.
        listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container).forEach { panel ->
            view.findViewById<View>(panel).findViewById<View>(R.id.retry).setOnClickListener {
                bundle?.let { viewModel.fetchTestSeriesResponses(it) }
            }
        }
        // Enroll: once enrolled, the series is loaded again (now enrolled).
        view.findViewById<View>(R.id.enroll_btn).setOnClickListener { bundle?.let { viewModel.postEnroll(it.testSeriesId) } }
        viewModel.enrollResponses.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Success -> bundle?.let { viewModel.fetchTestSeriesResponses(it) }
                is RequestResult.Error -> ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), result.error))
                else -> {}
            }
        }
        bundle?.let { viewModel.fetchTestSeriesResponses(it) }
    }

    /** Shows the loading, no-network or error panel with this id, and hides the others (all for NO_ID). */
    private fun showState(shown: Int) {
        val root = view ?: return
        listOf(R.id.progress_bar_container, R.id.empty_state_no_network_container, R.id.empty_state_error_container)
            .forEach { root.findViewById<View>(it).visibility = if (it == shown) View.VISIBLE else View.GONE }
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

    /** The series' sections below the stages: a page each, picked by a tab of its name; the first shown at start. */
    private fun showSections() {
        val series = bundle ?: return
        val sections = viewModel.testSeries?.details?.sections
        if (sections.isNullOrEmpty()) return
        val root = view ?: return
        val pager = root.findViewById<ViewPager>(R.id.test_series_section_container)
        if (pager.adapter != null && sectionsSeriesId == series.testSeriesId) return
        sectionsSeriesId = series.testSeriesId
        pager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = sections.size

            override fun getPageTitle(position: Int): CharSequence = sections[position].name

            override fun getItem(position: Int): Fragment {
                val sectionBundle = SectionFragment.createBundle(position, series.testSeriesId, "", series.isSuperTestSeries, 0, 20)
                return SectionFragment.newInstance(sectionBundle, series.isSuperTestSeries, series.goalId, series.goalTitle)
            }
        }
        root.findViewById<TabLayout>(R.id.test_series_sections_tabs).setupWithViewPager(pager)
    }

    private fun showTestSeries(responses: TestSeriesSectionsResponses) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.test_series_name_tv).text = viewModel.testSeries?.details?.name
        // A series the student is not enrolled in (its access details say so) offers Enroll.
        val enrolled = viewModel.testSeries?.studentStats?.accessDetails?.enrolled == true
        root.findViewById<View>(R.id.enroll_btn).visibility = if (enrolled) View.GONE else View.VISIBLE
        binding.includedContainer.textView.text = if (viewModel.isPremiumUser()) PlanNames.pass() else PlanNames.free()
        // The plan strip's buy-pass tap opens the pass sheet: shown while a pass is on offer and the student holds none.
        passRef.element = responses.tbPassItems.firstOrNull()
        val buyPass = binding.includedContainer.root.findViewById<View>(R.id.buy_pass_btn)
        buyPass.visibility = if (passRef.element != null && !viewModel.isPremiumUser()) View.VISIBLE else View.GONE
        buyPass.setOnClickListener { ShowBuyPassSheetAndTrack(passRef, this, responses).invoke() }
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

    /** The buy-pass tap of the series page: the series, the passes on offer and the student's plan level. */
    fun logPurchaseEventFromBundle(responses: TestSeriesSectionsResponses, planLevel: String) {
        Analytics.track(AddToCartAnalyticsEvent(purchaseEventBuilder(responses, planLevel)), context)
    }

    /** The same tap as Branch's add-to-cart event. */
    fun logBranchEventFromFragment(responses: TestSeriesSectionsResponses) {
        val event = AddToCartAnalyticsEvent(purchaseEventBuilder(responses, "TestSeries"))
        event.provider = Analytics.AnalyticsProvider.BRANCH
        Analytics.track(event, context)
    }

    private fun purchaseEventBuilder(responses: TestSeriesSectionsResponses, category: String): PurchaseEventBuilder {
        val details = responses.testSeriesResponse.testSeries.details
        val passes = responses.tbPassItems
        return PurchaseEventBuilder().apply {
            setItemId(details.id)
            setItemName(details.name)
            setItemType("TestSeries")
            setItems(passes)
            setCategory(category)
            setChannel("product")
            setSource("TestSeries")
            setCurrency("INR")
            setAmount(passes.minOfOrNull { it.cost } ?: 0)
        }
    }
}
