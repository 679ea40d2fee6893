/*
 * Shows one section of a test series as a paged RecyclerView list and keeps it in step with two
 * view models and bus events. An activity-scoped shared view model delivers the series, and its
 * first success picks the section by the index in the arguments and asks the fragment's own
 * SectionViewModel for page 0. Page results come back through LiveData: the first success is kept
 * as the section page and hides the spinner, later ones go to the adapter, and scrolling near the
 * end requests more pages, guarded by isPaginating. Resuming and test registration reload the
 * visible pages, bookmark events update matching rows in place, and errors switch between a
 * no-network view and a server-error view.
 */
package com.dornerio.tbapp.base_test_series.testSeriesSections.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.SectionFragmentBinding
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series_module.R as BaseTestSeriesR
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.BookmarkTest
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import app.ui.util.ToastUtils as EventToastUtils
import helpers.CtaHelper
import app.mobileverification.MobileVerificationTrigger
import retrofit2.HttpException
import belvibex.SectionTitle
import belvibex.SectionsState
import app.testseries.sections.SectionAdapter
import app.examscreen.SectionItemDecoration
import app.testseries.sections.SectionViewModel
import app.testseries.sections.SectionViewModelFactory
import sectionsviewmodels.TestSeriesSectionsSharedViewModel
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils

/**
 * Expects its arguments from newInstance; all setup runs from onViewCreated, so view lookups there
 * already find the inflated layout.
 */
class SectionFragment : MobileVerificationTrigger() {

    private lateinit var binding: SectionFragmentBinding
    /**
     * True from the moment a next-page request is issued until itemsLiveData delivers items; while
     * it is set, scrolling requests nothing more.
     */
    private var isPaginating = false
    private var sectionBundle: SectionBundle? = null
    private var section: Section? = null
    /**
     * Set from the first successful sections result only and never replaced later;
     * populateAllTests and markAccessGranted do nothing while it is null.
     */
    private var responses: TestSeriesSectionsResponses? = null
    private var pageData: SectionsState? = null
    /**
     * Stays null until the first page-0 success. While null, loading shows the spinner and success
     * data is read as a SectionPageResponse; afterwards success data is read as a SectionsState
     * and onResume starts reloading visible pages.
     */
    private var sectionPageResponse: SectionPageResponse? = null
    /**
     * Holds the very list last handed to the adapter, not a copy, so bookmark updates that mutate
     * its entries change what the adapter holds.
     */
    private var items: ArrayList<Any>? = null
    private var goalId: String? = null
    private var goalTitle: String? = null
    private lateinit var adapter: SectionAdapter
    private var isSuper: Boolean = false
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var viewModel: SectionViewModel
    lateinit var testSeriesSectionsSharedViewModel: TestSeriesSectionsSharedViewModel

    companion object Factory {

        /**
         * Builds only the SectionBundle; the caller still passes it, together with isSuper, to
         * newInstance.
         */
        fun createBundle(
            sectionIndex: Int,
            testSeriesId: String,
            testType: String,
            isSuper: Boolean,
            pageIndex: Int,
            pageSize: Int
        ) = SectionBundle(sectionIndex, testSeriesId, testType, isSuper, pageIndex, pageSize)

        fun newInstance(
            sectionBundle: SectionBundle,
            isSuper: Boolean,
            goalId: String?,
            goalTitle: String?
        ): SectionFragment {
            val fragment = SectionFragment()
            val bundle = Bundle()
            // These four keys must match the ones readArguments looks up; without the section
            // bundle key the fragment finishes its activity.
            bundle.putParcelable("TestSeriesSectionFragmentBundle", sectionBundle)
            bundle.putBoolean("Is_Super", isSuper)
            bundle.putString("Goal_ID", goalId)
            bundle.putString("Goal_Title", goalTitle)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            BaseTestSeriesR.layout.test_series_section_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onResume() {
        super.onResume()
        // Before the first page response arrives there is no list to refresh, so reloading waits
        // for it.
        if (!isSectionPageMissing()) {
            loadVisibleItems()
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart can run again after onStop, and this bus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // Paired with onStart, so bookmark events reach the fragment only while it is started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Order matters: the arguments feed the view model factory, the observers and the adapter read
     * viewModel, and the scroll listener uses the layout manager created in initRV.
     */
    private fun init() {
        readArguments()
        initViewModels()
        observeViewModels()
        initRV()
        addScrollListener()
        initNetworkContainer()
        // The spinner stays up until handlePageSuccess or an error handler replaces it.
        showLoading()
    }

    /**
     * Each empty-state container holds its own child with the retry id, so each gets a listener,
     * and both run the same retry.
     */
    private fun initNetworkContainer() {
        val networkContainer = view?.findViewById<View>(UiR.id.empty_state_no_network_container)
        networkContainer?.let {
            val networkRetryButton = it.findViewById<TextView>(BaseTestSeriesR.id.retry)
            networkRetryButton?.setOnClickListener {
                retry()
            }
        }

        val errorContainer = view?.findViewById<View>(UiR.id.empty_state_error_container)
        errorContainer?.let {
            val errorRetryButton = it.findViewById<TextView>(BaseTestSeriesR.id.retry)
            errorRetryButton?.setOnClickListener {
                retry()
            }
        }
    }

    /**
     * Reloads page 0 for the section's selected subsection; if the bundle, the section or the
     * selection is missing it silently does nothing.
     */
    private fun retry() {
        val bundle = sectionBundle ?: return
        val section = section ?: return
        val subsection = section.selectedSubSection ?: return

        loadFirstPage(bundle, section, subsection)
    }

    private fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls bring the end closer; upward or zero movement is ignored.
                if (dy <= 0) return
                maybeLoadNextPage()
            }
        })
    }

    private fun initRV() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = SectionAdapter(requireContext(), viewModel, isSuper, goalId, goalTitle)
        binding.recyclerView.addItemDecoration(SectionItemDecoration())
        binding.recyclerView.adapter = adapter
        // The cast relies on the RecyclerView's default animator being a SimpleItemAnimator;
        // turning off change animations stops rows from cross-fading when notifyItemChanged
        // redraws them.
        val itemAnimator = binding.recyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
    }

    // Requests the next page once the user has scrolled to within 10 items of the end.
    private fun maybeLoadNextPage() {
        // Example: 50 items, first visible 35 and 6 children on screen give 41, which reaches 50 -
        // 10 = 40, so a page is requested; with first visible 30 the sum 36 falls short.
        val visibleChildCount = linearLayoutManager.childCount
        val itemCount = linearLayoutManager.itemCount
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        if (!isPaginating && (visibleChildCount + firstVisible >= itemCount - 10)) {
            val subsection = viewModel.selectedSubsection ?: return
            if (!isSubsectionLoadable(subsection)) return
            // The flag is set once the remaining checks pass and is cleared only in onItemsLoaded.
            val subType = getSubsectionIndex(subsection)
            if (subType == -1) return

            // The offset is the number of rows after the selected subsection header, e.g. 45 items
            // with the header at 4 give 40; an empty list or no selected header gives 0.
            val nextPage = getRemainingCount()
            val bundle = sectionBundle ?: return
            isPaginating = true
            loadPage(bundle, section!!, subsection, subType, nextPage)
        }
    }

    /**
     * Returns the view model's cached page count for the subsection; maybeLoadNextPage skips
     * loading when it is -1.
     */
    private fun getSubsectionIndex(subsection: Subsection): Int {
        return viewModel.getCachedPageCount(subsection)
    }

    /**
     * Pagination is attempted only for subsections the view model reports as enabled.
     */
    private fun isSubsectionLoadable(subsection: Subsection): Boolean {
        return viewModel.isSubsectionEnabled(subsection)
    }

    private fun loadPage(
        bundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        subType: Int,
        offset: Int
    ) {
        viewModel.loadMorePage(bundle, section, subsection, subType, offset, 20, 20)
    }

    /**
     * Every observer here is tied to viewLifecycleOwner, so it stops with the view, and a
     * recreated view registers fresh ones without duplicates.
     */
    private fun observeViewModels() {
        testSeriesSectionsSharedViewModel.sectionsResult().observe(viewLifecycleOwner) { this.dispatchSectionsResult(it) }
        // Null values are skipped; every other result goes through dispatchResult, which checks
        // sectionPageResponse to decide how to read it.
        viewModel.page0ResponseLiveData.observe(viewLifecycleOwner) {
            if (it != null) this.dispatchResult(it)
        }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { this.onItemsLoaded(it) }
        viewModel.sectionItemsLiveData.observe(viewLifecycleOwner) { if (it != null) this.notifyAdapterChanged() }
        // Visible pages are reloaded whatever the outcome; a null value counts as a failure and
        // shows the could-not-register toast.
        viewModel.testStartLiveData.observe(viewLifecycleOwner) {
            loadVisibleItems()
            if (it != null && it) {
                ToastUtils.showToast(context, getString(R.string.successfully_registered))
            } else {
                ToastUtils.showToast(context, getString(R.string.could_not_register))
            }
        }
    }

    private fun dispatchSectionsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onSectionsLoading()
            is RequestResult.Success<*> -> handleSectionsSuccess(result)
            is RequestResult.Error<*> -> onSectionsError(result)
        }
    }

    /**
     * The view model sees every sections result, but only the first one, while responses is still
     * null, chooses the section and starts page 0.
     */
    private fun handleSectionsSuccess(success: RequestResult.Success<*>) {
        viewModel.onTestSeriesLoaded(success.data as TestSeriesSectionsResponses)
        if (responses == null) {
            handleSectionsResponse(success)
        } else {
            checkSectionsType(success)
        }
    }

    private fun handleSectionsResponse(success: RequestResult.Success<*>) {
        val response = success.data as? TestSeriesSectionsResponses ?: return
        responses = response
        val bundle = sectionBundle ?: return
        // The section is picked by the index carried in the fragment's arguments.
        val section = CtaHelper.TestSeriesHelper.getSection(response, bundle.sectionIndex)
        setCurrentSection(section)
        // The first load uses the first subsection, not section.selectedSubSection as retry does;
        // a section with no subsections loads nothing and leaves the spinner showing.
        val subsection = section.subsections.getOrNull(0) ?: return
        loadFirstPage(bundle, section, subsection)
    }

    private fun loadFirstPage(
        bundle: SectionBundle,
        section: Section,
        subsection: Subsection
    ) {
        // Page 0 is requested with offset 0 and 20 items.
        viewModel.loadPage0Response(bundle, section, subsection, 0, 0, 20)
    }

    private fun checkSectionsType(success: RequestResult.Success<*>) {
        success.data as? TestSeriesSectionsResponses ?: return
    }

    private fun onSectionsLoading() {
        // Currently no-op
    }

    private fun onSectionsError(error: RequestResult.Error<*>) {
        // Currently no-op
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun handleLoading() {
        // Only the initial load shows the spinner; once a section page exists, later loads leave
        // the list on screen.
        if (isSectionPageMissing()) {
            showLoadingState()
        } else {
            clearLoadingState()
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // One LiveData carries two shapes: before the first page arrives the success data is a
        // SectionPageResponse, afterwards a SectionsState; data of the other type is dropped by
        // the safe casts below.
        if (isSectionPageMissing()) {
            handlePageSuccess(success)
        } else {
            handleListSuccess(success)
        }
    }

    private fun handlePageSuccess(success: RequestResult.Success<*>) {
        val data = success.data as? SectionPageResponse ?: return
        sectionPageResponse = data
        hideLoading()
    }

    private fun handleListSuccess(success: RequestResult.Success<*>) {
        val data =  success.data as? SectionsState ?: return
        pageData = data
        submitAdapterItems(data.sectionItems)
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable

        // Connectivity is checked when the error arrives, not read from the throwable, to choose
        // between the no-network view and the server-error view.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun isSectionPageMissing(): Boolean {
        return sectionPageResponse == null
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun clearLoadingState() {
        // Currently no-op
    }

    /**
     * Tests are decorated before the adapter sees them, and clearing isPaginating last lets the
     * next scroll request another page.
     */
    private fun onItemsLoaded(items: ArrayList<Any>) {
        populateAllTests(items)
        submitAdapterItems(items)
        isPaginating = false
    }

    // Reloads every page of 20 items that is currently visible in the list.
    private fun loadVisibleItems() {
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager != null && layoutManager is LinearLayoutManager) {
            val firstVisibleInListview = layoutManager.findFirstVisibleItemPosition()

            val lastVisibleInListview = layoutManager.findLastVisibleItemPosition()

            val items = items
            if (!items.isNullOrEmpty()) {
                val subSectionIndex = CtaHelper.TestSeriesHelper.findSelectedIndex(items)

                if(subSectionIndex!=-1) {
                    // Positions count from the selected subsection header in pages of 20, with
                    // integer division. Example: header at 3, first visible 25 and last visible 45
                    // give pages 1 through 2. Rows above the header also count as page 0.
                    val firstVisibleItem = ((firstVisibleInListview - subSectionIndex) / 20).coerceAtLeast(0)


                    val lastVisibleItemIdx = (lastVisibleInListview - subSectionIndex) / 20

                    val subsection = viewModel.selectedSubsection ?: return

                    // Page 0 goes through loadPage0ResponseAgain with offset 0 and 20 items, other
                    // pages through loadSectionPage. If the last visible row lies far enough above
                    // the header the range is empty, e.g. header 30 and last visible 5 give (5 -
                    // 30) / 20 = -1.
                    for (i in firstVisibleItem..lastVisibleItemIdx) {
                        if (i == 0) {
                            val bundle = sectionBundle
                            val section = section
                            if (bundle != null && section != null) {
                                loadPageAt(bundle, section, subsection, i, 0, 20)
                            }
                        } else {
                            loadSectionPage(subsection, i)
                        }
                    }
                }
            }
        }
    }

    private fun getCurrentSection(): Section? {
        return section
    }

    private fun setCurrentSection(section: Section) {
        this.section = section
        viewModel.setSection(section)
    }

    private fun loadPageAt(
        bundle: SectionBundle,
        section: Section,
        subsection: Subsection,
        pageNum: Int,
        offset: Int,
        arraySize: Int
    ) {
        viewModel.loadPage0ResponseAgain(bundle, section, subsection, pageNum, offset, arraySize)
    }

    private fun loadSectionPage(subsection: Subsection, pageNum: Int) {
        // Example: page 2 gives offset 40 and an array size of 60, which is passed twice.
        val offset = pageNum * 20
        val arraySize = offset + 20
        val bundle = sectionBundle
        val section = getCurrentSection()
        if (bundle != null && section != null) {
            viewModel.loadPageResponse(bundle, section, subsection, pageNum, offset, arraySize, arraySize)
        }
    }

    /**
     * The bus finds this subscriber by its onEventMainThread name and BookmarkTest parameter and
     * calls it on the main thread, so the list can be changed here directly.
     */
    fun onEventMainThread(bookmarkTest: BookmarkTest) {
        updateBookmarkState(bookmarkTest)
    }

    private fun updateBookmarkState(test: BookmarkTest) {
        // Stays -1 unless a matching test sits at an index other than the event's position; with
        // several such matches the last one wins.
        var adapterPos = -1
        items?.forEachIndexed { index, item ->
            if (item is TestSeriesSectionTest && test.id == item.id) {
                if (index != test.position) {
                    adapterPos = index
                }
                // Every matching row, direct or wrapped in SuggestedTests, gets the new saved
                // state, including the one at the event's own position.
                item.isSaved = test.isSaved
            }

            if (item is SuggestedTests && test.id == item.testSeriesSectionTest?.id) {
                if (index != test.position) {
                    adapterPos = index
                }
                item.testSeriesSectionTest?.isSaved = test.isSaved
            }
        }
        // The same list object is resubmitted after its entries were changed in place, and
        // notifyItemChanged then targets the row recorded above.
        submitAdapterItems(items ?: return)
        adapter.notifyItemChanged(adapterPos)
    }

    /**
     * Only the section bundle key decides whether the arguments count as valid; goal id and title
     * may be null.
     */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("TestSeriesSectionFragmentBundle")) {
                sectionBundle = args.get("TestSeriesSectionFragmentBundle") as SectionBundle?
                goalId = args.get("Goal_ID") as String?
                goalTitle = args.get("Goal_Title") as String?
                isSuper = args.get("Is_Super") as Boolean
            } else {
                finishWithInvalidBundle()
            }
        } else {
            finishWithInvalidBundle()
        }
    }

    private fun finishWithInvalidBundle() {
        // The toast uses the fragment's context and is shown before the host activity is finished.
        EventToastUtils.showMessage(requireContext(), "Invalid bundle")
        requireActivity().finish()
    }

    /**
     * SectionViewModel is scoped to this fragment and built by a factory from the bundle, while
     * the shared view model is scoped to the activity, so every fragment of that activity gets the
     * same instance.
     */
    private fun initViewModels() {
        val sectionBundle = sectionBundle
        if (sectionBundle != null) {
            viewModel = ViewModelProviders.of(
                this,
                SectionViewModelFactory(sectionBundle, requireContext())
            ).get(SectionViewModel::class.java)
        }

        testSeriesSectionsSharedViewModel = ViewModelProviders.of(requireActivity()).get(TestSeriesSectionsSharedViewModel::class.java)
    }

    /**
     * Needs the series from the first sections result, and nothing is decorated before it arrives.
     * The first pass takes the name of the last Section row and of its selected subsection; the
     * second pass tracks the nearest header above each test.
     */
    private fun populateAllTests(items: ArrayList<Any>) {
        val response = responses ?: return
        val series = getTestSeries(response) ?: return
        var module = ""
        var section = ""
        var subSection = ""
        for (item in items) {
            if (item is Section) {
                section = item.name
                for (subSectionObj in item.subsections) {
                    if (subSectionObj.selected) {
                        subSection = subSectionObj.name
                    }
                }
            }
        }

        // Example: [SectionTitle T, test A, Section S, test B] gives A the string of T as its
        // module and B the literal "subSection"; tests before any header get an empty module.
        for (item in items) {
            if (item is SectionTitle)
                module = requireContext().getString(item.titleResId)

            if (item is Section)
                module = "subSection"

            if (item is TestSeriesSectionTest) {
                prepareTest(item, series, module, section, subSection)
            } else if (item is SuggestedTests) {
                item.testSeriesSectionTest?.let { prepareTest(it, series, module, section, subSection) };
            }
        }
    }

    /**
     * The given list itself becomes the field, so the caller, this fragment and the adapter share
     * one object.
     */
    private fun submitAdapterItems(items: ArrayList<Any>) {
        var currentList = ArrayList<Any>()
        currentList = items
        this.items = currentList
        adapter.submitList(currentList)
    }

    /**
     * Details and the series reference are set before the CtaHelper calls receive the test.
     */
    private fun prepareTest(test: TestSeriesSectionTest, series: TestSeries, module: String, section: String, subSection: String) {
        populateTestDetails(test, series, module, section, subSection)
        attachTestSeries(test, series)
        CtaHelper.TestSeriesHelper.fillTestAttributes(requireContext(),test)
        CtaHelper.TestSeriesHelper.trackTest(test)
    }

    private fun attachTestSeries(test: TestSeriesSectionTest, series: TestSeries) {
        test.testSeries = series
    }

    /**
     * Grants access on the cached series in place; nothing happens before the first sections
     * result.
     */
    private fun markAccessGranted(b: Boolean) {
        val r = responses ?: return
        val accessDetails = r.testSeriesResponse.testSeries.studentStats.accessDetails
        accessDetails.canAccess = true
    }

    /**
     * Counts the rows after the selected header; 0 when nothing is loaded or no header is
     * selected.
     */
    private fun getRemainingCount(): Int {
        val items = items ?: return 0
        val firstPosition = CtaHelper.TestSeriesHelper.findSelectedIndex(items)
        if (firstPosition == -1) return 0
        return items.size - firstPosition - 1
    }

    private fun getTestSeries(responses: TestSeriesSectionsResponses): TestSeries {
        return responses.testSeriesResponse.testSeries
    }

    private fun populateTestDetails(
        item: TestSeriesSectionTest,
        series: TestSeries,
        module: String,
        section: String,
        subSection: String
    ) {
        item.parentProductName = series.details.name
        item.parentProductId = series.details.id
        item.parentProductCategory = "Test Series"
        item.parentProductType = "Test Series"
        item.parentFree = series.details.isFree
        series.details.purchaseInfo?.let {
            it.forEach {
                // Any one purchase entry of type TBPass marks the test as in the pass; this code
                // only sets the flag to true and never clears it.
                if (it?.type == "TBPass") {
                    item.parentInPass = true
                }
            }
        }
        // Expiry mirrors the test's end time, and the exam fields are reset to empty strings every
        // time a test is decorated.
        item.testExpiry = item.endTime
        item.module = module
        item.testSection = section
        item.testSubSection = subSection
        item.testPrimaryExam = ""
        item.testExamCategory = ""
    }

    /**
     * Public entry after a payment: it marks access granted in the cached response and redraws all
     * rows, but only when a list is already shown.
     */
    fun onPaymentSuccess() {
        markAccessGranted(true)
        notifyAdapterChanged()
    }

    private fun notifyAdapterChanged() {
        if (!items.isNullOrEmpty()) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun onNetworkError(throwable: Throwable?) {
        // Shows the no-network view and hides the server-error view and the spinner, the mirror of
        // onServerError.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showEmptyState(view?.findViewById(UiR.id.empty_state_no_network_container))
        EventToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showEmptyState(view?.findViewById(UiR.id.empty_state_error_container))
        EventToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), throwable))

        // Only server errors are reported to analytics; network errors just show their view and
        // toast.
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = fileLineNo
        errorStateEventAttributes.setConstantAttributes(requireContext())

        // The code and API are filled in only for HTTP errors, with -1 and an empty string when
        // the helper returns null.
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(throwable)?.toInt() ?: -1
            errorStateEventAttributes.api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }

        postErrorEvent(errorStateEventAttributes, throwable)
    }

    private val fileLineNo: String
        get() {
            val className = Thread.currentThread().stackTrace[3].className
            return className.substring(className.lastIndexOf(".") + 1) +
                    "." + Thread.currentThread().stackTrace[3].methodName + "():" +
                    Thread.currentThread().stackTrace[3].lineNumber
        }

    /**
     * Does nothing before the view exists; the spinner is shown and both empty states are hidden.
     */
    private fun showLoading() {
        view?.let {
            it.findViewById<View>(UiR.id.progress_bar_container).visibility = View.VISIBLE
            it.findViewById<View>(UiR.id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_error_container).visibility = View.GONE
        }
    }

    /**
     * Hides all three containers, leaving only the list visible.
     */
    private fun hideLoading() {
        view?.let {
            it.findViewById<View>(UiR.id.progress_bar_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_no_network_container).visibility = View.GONE
            it.findViewById<View>(UiR.id.empty_state_error_container).visibility = View.GONE
        }
    }
}
