/*
 * Shows a scrolling list of course-related items and drives it from LiveData exposed by
 * AllCoursesViewModel, a fragment-scoped TestSeriesExploreViewModel and an activity-scoped
 * CoursesTabViewModel. The view is inflated in onCreateView, and init runs in onActivityCreated to
 * wire view models, observers and click listeners before the first fetch. A successful
 * allCoursesResult builds the adapter and caches the full list in items. Later partial results
 * only replace the adapter's list. Coupon handling reads that cache to find the first TBPass and
 * show a discounted copy, and submitCachedItems puts the cached list back. Loading, server-error
 * and no-network states are shown by toggling the header, the progress container and two
 * empty-state containers.
 */
package app.allcourses

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import coupon.CouponCodeVerificationDialog

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIds

import app.analytics.events.CourseClickEventBuilder
import app.coursestab.CoursesTabViewModel
import app.coursestab.CoursesTabViewModelFactory
import app.databinding2.RecyclerViewBinding
import com.dornerio.tbapp.repo.repositories.CourseService
import app.dashboard3.DashboardViewModelProvider
import app.ui.util.ToastUtils
import app.valtara.AppContextProvider
import app.prefs.AppPrefs
import app.testseries4.TestSeriesExploreViewModel
import app.testseries4.TestSeriesExploreViewModelFactory
import app.ui.util.ViewUtils

import blog.BlogScreenListener

import events.CourseClickEvent
import events.ReferralEvent

import app.shared.DashboardSharedViewModel

import io.reactivex.disposables.CompositeDisposable
import app.common.PricingUtils

import message.MessageState

class AllCoursesFragment : BaseFragment() {

    private lateinit var allCoursesViewModel: AllCoursesViewModel
    private lateinit var coursesTabViewModel: CoursesTabViewModel
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    private lateinit var binding: RecyclerViewBinding
    private lateinit var allCoursesAdapter: AllCoursesAdapter
    private lateinit var testSeriesViewModel: TestSeriesExploreViewModel
    /**
     * Index of the first ReferralCardResponse in the last list given to initAdapter, or -1 if none
     * has been found yet; the scroll listener compares it with the last fully visible position.
     */
    private var referralCardIndex = -1
    /**
     * Last full list given to initAdapter, or null before the first success; submitCourses does
     * not update it, so coupon lookups and submitCachedItems always work on the list from the last
     * full load.
     */
    private var items: MutableList<Any>? = null
    private var referralTracked = false
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.all_courses_fragment, container, false)
        // Each onCreateView makes a new RecyclerView, so the flag is cleared to make initAdapter
        // add the item decoration again on the new view.
        decorationAdded = false
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here rather than in onCreateView because initViewModels needs the host
        // activity for the shared tab view model and the BlogScreenListener check.
        init()
    }

    /**
     * Order matters: view models must exist before observers and click listeners read the lateinit
     * fields, and the fetch comes last so its results reach observers that are already attached.
     */
    private fun init() {
        initViews()
        initViewModels()
        initViewModelObservers()
        initClickListeners()
        fetchAllCourses()
    }

    private fun initClickListeners() {

        // Non-null assertions mean a null selection or a missing class id throws instead of being
        // skipped; otherwise the class id and titles are passed on to SelvoLiaActivity.
        allCoursesViewModel.enrolledClassSelection.observe(viewLifecycleOwner) {
            SelvoLiaActivity.start(
                requireActivity(),
                SelvoLiaBundle(
                    it!!.classes._id!!,
                    it.classes.titles
                )
            )
        }

        // The click is tracked before the course screen opens; titles!! throws if the course has
        // no titles.
        allCoursesViewModel.courseSelection.observe(viewLifecycleOwner) {
            trackCourseClick(it)
            CourseActivity.start(
                requireContext(),
                it.titles!!,
                it._id,
                false,
                0,
                ""
            )
        }

        // Writes to the activity-scoped tab view model, so a position chosen in this list switches
        // the tab shown by the host.
        allCoursesViewModel.positionSelection.observe(viewLifecycleOwner) {
            coursesTabViewModel.selectedTab.value = it
        }
    }

    /**
     * run on allCoursesViewModel makes the unqualified LiveData names below its members, while
     * testSeriesViewModel and dashboardSharedViewModel are named explicitly.
     */
    private fun initViewModelObservers() = allCoursesViewModel.run {

        allCoursesEvent.observe(viewLifecycleOwner) {
            loadAllCoursesResult()
        }

        allCoursesResult.observe(viewLifecycleOwner) {
            // Only this result reaches initAdapter, which creates the adapter; testPitches,
            // mockCourses, courseBundles and subjectCoursesResult all call submitCourses on that
            // lateinit adapter, so a full Success must arrive first.
            handleRequestResult(it)
        }

        testPitches.observe(viewLifecycleOwner) {
            submitCourses(it)
        }

        subjectCoursesResult.observe(viewLifecycleOwner) { result ->
            handleCourseResult(result)
        }

        mockCourses.observe(viewLifecycleOwner) {
            submitCourses(it)
        }

        courseBundles.observe(viewLifecycleOwner) {
            submitCourses(it)
        }

        categoryPosition.observe(viewLifecycleOwner) {
            scrollToPosition(it)
        }

        // Coupon clicks from the test-series view model and from couponClick below both open the
        // coupon dialog; the emitted value itself is not used.
        testSeriesViewModel.couponClickEventLive.observe(viewLifecycleOwner) {
            it?.run { onPassChanged(this) }
        }

        // A coupon view event puts the cached list back on the adapter, which undoes any
        // coupon-priced pass shown through a copied list.
        testSeriesViewModel.couponViewEventLive.observe(viewLifecycleOwner) {
            it?.run { submitCachedItems(this) }
        }

        uiState.observe(viewLifecycleOwner) {
            // uiState carries plain string states; null or any other string leaves the views as
            // they are.
            when (it?.state) {
                "loading" -> {
                    showLoading()
                }
                "loaded" -> {
                    showViews()
                    hideLoading()
                }
                "network_failed_state" -> {
                    onNetworkError()
                }
                "request_failed_state" -> {
                    onServerError(it?.message)
                }
                else -> {}
            }
        }

        passSelection.observe(viewLifecycleOwner) {
            // The offer flag is true only when offer metadata exists and says an offer is
            // available; missing metadata counts as false.
            showTestPassPopup("AllCourses", it.clickText, it.valneTroOffersMetadata?.isOfferAvailable == true, false, false)
        }

        passClick.observe(viewLifecycleOwner) {
            // The host activity must be a BasePaymentActivity or the cast throws; the selected
            // pass is given a click text and module before payment starts.
            it?.run {
                (activity as BasePaymentActivity).startPayment(this.apply {
                    clickText = getString(R.string.buy_course_pass)
                    module = "allCourses"
                })
            }
        }

        globalNoticeSelection.observe(viewLifecycleOwner) {
            // Both notice selections open the same popup, one in add-more-days mode and one in
            // renewal mode; the cta!! assertion throws when the notice has no call to action.
            showTestPassPopup("valneTroNoticeAddMoreDays", it!!.cta, false, isAddMoreDays = true, isRenewal = false)
        }

        noticeSelection.observe(viewLifecycleOwner) {
            showTestPassPopup("valneTroNoticeRenewPass", it!!.cta, false, isAddMoreDays = false, isRenewal = true)
        }

        couponClick.observe(viewLifecycleOwner) {
            it?.run { onPassChanged(this) }
        }

        couponSelection.observe(viewLifecycleOwner) {
            it?.run { submitCachedItems(this) }
        }

        dashboardSharedViewModel.booleanEvent.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Set by applyCouponToPasses to the first TBPass in items and its index; buildCouponPass
     * copies its fields from this pass.
     */
    lateinit var testPass: TBPass
    private var testPassIndex: Int = 0

    private fun applyCouponResponse(it: Any?) {
        applyCouponToPasses(it as CouponCodeResponse)
    }

    /**
     * Finds the first TBPass in items, then the first coupon entry whose id equals that pass's id.
     * On a match it copies items and replaces the pass with a coupon-priced copy. It replaces the
     * next slot with a TestPassCouponItem that holds the code, then submits the copy. Because set
     * replaces rather than inserts, an element must already follow the pass: with the pass at
     * index 1, index 1 becomes the new pass and index 2 the coupon item. items itself stays
     * unchanged.
     */
    private fun applyCouponToPasses(couponCodeResponse: CouponCodeResponse?) {
        var isApplicable = false

        // fetch test pass
        run fetch@{
            // return@fetch leaves the run block at the first match, so when several passes exist
            // only the first gets the coupon.
            items?.forEachIndexed { index, it ->
                if (it is TBPass) {
                    testPass = it
                    testPassIndex = index
                    return@fetch
                }
            }
        }

        couponCodeResponse?.run {
            // break stops at the first matching coupon entry, so a duplicate entry for the same
            // pass is ignored.
            loop@for (it in this.couponCodeDetails.couponData) {
                if (it.id == testPass._id) {
                    isApplicable = true
                    val mutableList = items?.toMutableList()
                    mutableList?.set(testPassIndex, buildCouponPass(it, couponCodeResponse.couponCode))
                    val couponItem = TestPassCouponItem()
                    couponItem.couponCode = couponCodeResponse.couponCode
                    mutableList?.set(testPassIndex + 1, couponItem)
                    allCoursesAdapter.submitList(mutableList)
                    break@loop
                }
            }
        }

        // isApplicable stays false when the response is null or no entry matches, which shows the
        // not-applicable toast and keeps the dialog open.
        showCouponResult(isApplicable)
    }

    /**
     * Builds a new TBPass rather than changing testPass, so the cached pass in items keeps its
     * original cost. The copy takes its cost from the coupon data and is marked as coupon-applied.
     */
    private fun buildCouponPass(it: CouponData, couponCode: String) = TBPass().apply {
        _id = testPass._id
        title = testPass.title
        type = testPass.type
        oldCost = testPass.oldCost
        durationInDays = testPass.durationInDays
        oldPricePerMonth = testPass.oldPricePerMonth
        isSelected = testPass.isSelected
        isCouponApplied = true
        couponAppliedText = testPass.couponAppliedText
        currentTime = testPass.currentTime
        offerType = testPass.offerType
        isTheOnlyTestPass = testPass.isTheOnlyTestPass
        cost = it.cost.toInt()
        testPassOffersMetadata = testPass.testPassOffersMetadata
        offers = testPass.offers
        // Inside apply, durationInDays is the new pass's field, already copied from testPass
        // above; the !! throws if that duration is null.
        newPricePerMonth = PricingUtils.calculatePricePerMonth(it.cost.toInt(), durationInDays!!)
        this.couponCode = couponCode
    }

    private fun showCouponResult(isApplicable: Boolean) {
        if (isApplicable) showCouponApplied()
        else showCouponNotApplicable()
    }

    private fun showCouponApplied() {
        ToastUtils.showToast(activity, getString(R.string.coupon_applied))
        // The dialog closes only on a successful apply; a not-applicable or error result leaves it
        // open so another code can be entered.
        dismissCouponDialog()
    }

    private fun dismissCouponDialog() {
        couponCodeVerificationDialog.dismiss()
    }

    private fun showCouponNotApplicable() {
        ToastUtils.showToast(activity, getString(R.string.coupon_not_applicable_on_this_product))
    }

    /**
     * The source label is picked by the when below, where add-more-days is checked before renewal
     * and the page default is used when both flags are false.
     */
    private fun showTestPassPopup(source: String, clickText: String?, isOfferAvailable: Boolean, isAddMoreDays: Boolean, isRenewal: Boolean) {
        (activity as BasePaymentActivity).showTestPassesPopUp(
            ShowTestPassesStartEvent(
                source,
                clickText,
                isOfferAvailable,
                "testbookPass",
                when {
                    isAddMoreDays -> "passAddMoreDays"
                    isRenewal -> "passRenewal"
                    else -> "allCoursesPage"
                },
                ""
            )
        )
    }

    /**
     * The argument is ignored, so every coupon click, whatever its payload, opens a new dialog.
     */
    private fun onPassChanged(it: Any?) {
        showCouponDialog()
    }

    lateinit var couponCodeVerificationDialog: CouponCodeVerificationDialog
    private fun showCouponDialog() {
        // Each call creates a new dialog and replaces the field, so dismissCouponDialog closes
        // only the most recent one; its result is observed for the view's lifetime.
        couponCodeVerificationDialog = CouponCodeVerificationDialog(requireContext(), "course", "", "")
        couponCodeVerificationDialog?.run {
            verificationResult.observe(viewLifecycleOwner) {
                it?.run {
                    // Success applies the response to the passes, Error shows a toast, and any
                    // other result such as loading is ignored.
                    if (this is RequestResult.Success) {
                        applyCouponResponse(this.data)
                    } else if (this is RequestResult.Error) {
                        showCouponError(this.error)
                    }
                }
            }
            show()
        }
    }

    /**
     * A message containing "HTTP 400 " is replaced with the invalid-coupon string, and other
     * non-empty messages are shown as they are. A null or empty message is passed to the toast
     * unchanged.
     */
    private fun showCouponError(throwable: Throwable?) {
        var errorMessage = throwable?.message
        if (!TextUtils.isEmpty(errorMessage)) {
            errorMessage = if (errorMessage?.contains("HTTP 400 ") == true) {
                requireContext().getString(R.string.invalid_coupon_code)
            } else errorMessage
        }
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    private fun initViews() {
        setupPlaceholder()
        handleRVScroll()
        initNetworkContainer()
    }

    private fun submitCachedItems(it: Any?) {
        allCoursesAdapter.submitList(items)
    }

    private fun initViewModels() {
        // The isInitialized guard keeps the same view model when the view is recreated for this
        // fragment instance.
        if (!::allCoursesViewModel.isInitialized) {
            val factory = AllCoursesViewModelFactory(AppContextProvider.getInstance(), CourseService(requireContext().resources))
            allCoursesViewModel = ViewModelProviders.of(this, factory)[AllCoursesViewModel::class.java]
        }

        // Requested on every call; the provider returns the existing instance for this fragment,
        // so repeated calls do not reset its state.
        testSeriesViewModel =
            ViewModelProviders.of(
                this,
                TestSeriesExploreViewModelFactory(resources)
            )[TestSeriesExploreViewModel::class.java]

        // Scoped to the activity, so this fragment shares the tab view model with the screen that
        // hosts the tabs.
        if (!::coursesTabViewModel.isInitialized) {
            coursesTabViewModel = ViewModelProviders.of(
                requireActivity(),
                CoursesTabViewModelFactory(AppContextProvider.getInstance(), CourseService(resources))
            )[CoursesTabViewModel::class.java]
        }

        // Assigned only when the host implements BlogScreenListener; otherwise the lateinit field
        // stays unset.
        if (activity is BlogScreenListener) dashboardSharedViewModel = DashboardViewModelProvider.getSharedViewModel(activity as BlogScreenListener)
    }

    private fun initNetworkContainer() {
        // Both the no-network and the server-error containers use the same retry action.
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener { retry() }
    }

    private fun retry() {
        // Setting the loading state first lets the uiState observer show the progress container
        // before the request starts.
        allCoursesViewModel.uiState.value = MessageState("loading")
        fetchAllCourses()
    }

    /**
     * Reloads every time the fragment becomes visible while added to its activity, so switching
     * back to this page refreshes the list.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isAdded && isVisibleToUser) {
            fetchAllCourses()
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    private fun fetchAllCourses() {
        allCoursesViewModel.loadAllCourses()
    }

    private fun handleRVScroll() {
        binding.list.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on initAdapter having installed a SmoothScrollLayoutManager
                // before any scroll.
                val layoutManager = binding.list.layoutManager as SmoothScrollLayoutManager
                val position = layoutManager.findLastCompletelyVisibleItemPosition()
                // referralTracked makes the event fire at most once per fragment instance.
                // referralCardIndex stays -1 until initAdapter finds a ReferralCardResponse.
                if (referralCardIndex >= 0 && position == referralCardIndex && !referralTracked) {
                    trackReferralEvent()
                }
            }
        })
    }

    /**
     * Loading hides the list and shows progress, Success builds or refreshes the adapter, and
     * Error picks a network or server error screen.
     */
    private fun handleRequestResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> onSuccessResult(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleError(result: RequestResult.Error<out Any>) {
        // The choice between the two error screens depends on connectivity when the error is
        // handled, not on the error type.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(result.error.toString()) else onNetworkError()
    }

    private fun onSuccessResult(result: RequestResult.Success<out Any>) {
        showViews()
        hideLoading()
        // The success payload is cast unchecked to a list of mixed item types; each element's
        // class decides how it is handled here, such as TBPass or ReferralCardResponse.
        initAdapter(result.data as ArrayList<Any>)
    }

    private fun showLoadingState() {
        hideViews()
        showLoading()
    }

    /**
     * Holds the latest successful subject-courses list; it is not stored in items.
     */
    lateinit var `data`: ArrayList<Any>
    private fun handleCourseResult(result: RequestResult<out Any>) {
        when (result) {
            is RequestResult.Success -> {
                `data` = result.data as ArrayList<Any>
                submitCourses(`data`)
            }

            is RequestResult.Error -> {
                if (NetworkUtils.isNetworkAvailable(requireContext()))
                    onServerError(result.error.toString())
                else
                    onNetworkError()
            }
            else -> {}
        }
    }

    /**
     * Shows the header and error container and hides the no-network and progress containers and
     * the list, so only one state is visible at a time.
     */
    private fun onServerError(message: String?) {
        binding.header.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupEmptyState(view?.findViewById<View>(UiIds.empty_state_error_container))
        ToastUtils.showErrorToast(requireContext(), message)
        hideViews()
    }

    private fun onNetworkError() {
        binding.header.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupEmptyState(view?.findViewById<View>(UiIds.empty_state_no_network_container))
        ToastUtils.showErrorToast(requireContext(), getString(R.string.network_not_found))
        hideViews()
    }

    /**
     * Shows only the list; callers pair it with hideLoading to clear the header and state
     * containers.
     */
    private fun showViews() {
        binding.list.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.header.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
    }

    private fun hideViews() {
        binding.list.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.header.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
    }

    private fun setupPlaceholder() {
        // no op
    }

    /**
     * The adapter is created once per fragment instance. The layout manager and adapter are
     * attached only when the current RecyclerView has none, which happens after a view is
     * recreated, and the decoration is guarded by decorationAdded. The new list is then cached and
     * scanned for the first referral card. If none is found, referralCardIndex keeps its previous
     * value.
     */
    private fun initAdapter(`data`: ArrayList<Any>) {
        if (!::allCoursesAdapter.isInitialized) {
            allCoursesAdapter =
                AllCoursesAdapter(requireContext(), allCoursesViewModel, requireActivity().supportFragmentManager, testSeriesViewModel, "All Courses")
        }

        val layoutManager = SmoothScrollLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        layoutManager.setOrientation(1)

        if (binding.list.adapter == null) {
            binding.list.layoutManager = layoutManager
            (binding.list.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            binding.list.adapter = allCoursesAdapter
        }
        if (!decorationAdded) {
            binding.list.addItemDecoration(
                AllCoursesItemDecoration(requireContext())
            )
            decorationAdded = true
        }

        items = `data`
        // The adapter shows the same list object that is cached in items.
        allCoursesAdapter.submitList(`data`)

        run find@{
            items?.forEachIndexed { index, any ->
                if (any is ReferralCardResponse) {
                    referralCardIndex = index
                    return@find
                }
            }
        }
    }

    /**
     * Tracks whether the current RecyclerView already has AllCoursesItemDecoration, so repeated
     * results do not stack decorations.
     */
    private var decorationAdded = false

    /**
     * Replaces the shown list without touching items, so coupon handling still uses the last full
     * load.
     */
    private fun submitCourses(`data`: ArrayList<Any>) {
        allCoursesAdapter.submitList(`data`)
    }

    private fun trackReferralEvent() {
        val referralEventAttributes = ReferralEventAttributes()
        referralEventAttributes.sid = AppPrefs.getStudent()._id
        referralEventAttributes.pageType = "course"
        referralEventAttributes.client = "tbApp"
        Analytics.trackEvent(
            ReferralEvent(referralEventAttributes),
            context
        )
        // Set only after the event is sent; the scroll listener checks it so the event fires once.
        referralTracked = true
    }

    private fun scrollToPosition(position: Int) {
        val layoutManager = binding.list.layoutManager
        if (layoutManager is SmoothScrollLayoutManager) {
            // Scrolls to two items before the requested position; for example, a categoryPosition
            // of 5 scrolls to item 3.
            layoutManager.smoothScrollToPosition(binding.list, null, position - 2)
        }
    }

    private fun trackCourseClick(course: Course) {
        val courseClickBuilder = CourseClickEventBuilder()

        courseClickBuilder.setCourseName(course.titles)
        courseClickBuilder.setCourseId(course._id)
        courseClickBuilder.setType("LearnCourse")
        courseClickBuilder.setSource("PopularCourses")
        // The same offset of two is taken from the course position before reporting; position!!
        // throws if the course has no position.
        courseClickBuilder.setPosition(course.position!! - 2)
        courseClickBuilder.setCost(course.oldCost)
        courseClickBuilder.setScreen("Courses")

        Analytics.trackEvent(
            CourseClickEvent(courseClickBuilder),
            context
        )
    }

    companion object {
        /**
         * Takes no arguments, so the new fragment relies entirely on its view models for data.
         */
        fun newInstance(): AllCoursesFragment {
            return AllCoursesFragment()
        }
    }
}
