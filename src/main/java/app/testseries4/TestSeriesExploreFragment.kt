/*
 * Shows the test-series explore list and routes the user from it to tests, categories, search,
 * notifications and coupon entry. After onViewCreated, init creates the view models, binds every
 * LiveData observer to the view lifecycle and sets up the RecyclerView. Each onResume then calls
 * reloadData, which asks the view model for explore rows and the notification count. Explore
 * results flow through handleRequestResult into populateItems, which stores the rows in `items`.
 * The coupon and refresh paths later read that shared list, and the options menu reads
 * `unseenCount`. EventBus delivers payment and search events only between onStart and onStop.
 */
package app.testseries4

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import blog.BlogScreenListener
import app.network2.ResponseCallback
import app.chrome.ChromeLauncher
import com.dornerio.study_module.ui.landingScreen.GalveVanActivity
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GlobalTestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.ui.activities.livePanel.LivePanelActivity
import com.dornerio.tbapp.android.ui.activities.notification.NotificationActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.customviews.BadgeDrawable
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.TimeUtils
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.dashboard.SearchFragNumEvent
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R.id as UiIds
import com.dornerio.tbapp.R.id as AppIds
import coupon.CouponCodeVerificationDialog
import databinding.TestSeriesExploreBinding
import eventattributes.ScreenVisitAttributes
import de.greenrobot.event.EventBus
import events.GlobalTestSeriesExploreEvent
import events.ReferralEvent
import events.ScreenViewEvent
import events.ScreenVisitEvent
import app.analytics.TestViewEvent
import factory.ApplicationViewModelFactory
import app.ui.ext.toRefreshable
import app.ui.util.ToastUtils
import app.valtara.AppContextProvider
import app.valtara.LegacyModule
import feedback.nps.NPSBottomSheet
import app.prefs.AppPrefs
import app.common.PricingUtils
import retrofit2.HttpException
import zenvedor.PeltedorViewModel
import app.testseries3.BaseTestSeriesModule
import app.ui.util.ViewUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class TestSeriesExploreFragment : BaseFragment(), ResponseCallback<EventGsonTBPass> {

    private lateinit var binding: TestSeriesExploreBinding
    lateinit var viewModel: TestSeriesExploreFragmentViewModel
    private lateinit var peltedorViewModel: PeltedorViewModel
    private lateinit var adapter: TestSeriesExploreAdapter
    /**
     * Set after the first addItemDecoration call, so later initAdapter calls don't stack a second
     * decoration on the list.
     */
    private var itemDecorationAdded = false
    private var menu: Menu? = null
    /**
     * Unseen notification count from the latest result; the options menu reads it, and it starts
     * at 0, so the badge stays hidden until a count arrives.
     */
    private var unseenCount = 0
    /**
     * Created lazily by showCourseDialog and reused for every later coupon click.
     */
    private var coursePopupDialog: CouponCodeVerificationDialog? = null
    /**
     * Remembers which view lifecycle the dialog's result observer was attached for, so each view
     * gets exactly one observer however often the dialog is shown.
     */
    private var couponResultOwner: LifecycleOwner? = null
    /**
     * The first TBPass found in `items` by handleCouponResponse; buildCouponPass copies its
     * fields.
     */
    lateinit var testPass: TBPass
    /**
     * Position of that pass in `items`; the entry right after it is overwritten with the coupon
     * row.
     */
    private var couponItemIndex: Int = 0
    /**
     * Rows from the last explore success plus the inserted PeltedorData row; null until the first
     * success.
     */
    private var items: MutableList<Any>? = null
    private val analyticsEnabled = AnalyticsConfig.isEnabled()
    /**
     * Index of the ReferralCardResponse row in `items`, or NO_POSITION when the list has none.
     */
    private var referralCardPosition = RecyclerView.NO_POSITION
    /**
     * Never reset, so the referral event is logged at most once per fragment instance.
     */
    private var referralEventSent = false

    private fun applyCouponResult(success: Boolean) {
        if (success) showCouponApplied() else showCouponNotApplicable()
    }

    /**
     * Finds the first TBPass in `items`, then looks for coupon data whose id equals that pass's
     * _id. On a match it works on a copy: the pass is replaced by a coupon-priced copy, and the
     * next entry by a TestPassCouponItem holding the code. For example, [P, pass, X] becomes [P,
     * couponPass, couponItem], so X is overwritten rather than shifted. A null result or no
     * matching id ends with the not-applicable toast.
     */
    private fun handleCouponResponse(result: CouponCodeResponse?) {
        var updated = false
        val items = items
        if (items != null) {
            for ((index, item) in items.withIndex()) {
                if (item is TBPass) {
                    testPass = item
                    couponItemIndex = index
                    break
                }
            }
        }

        if (result != null) {
            val couponData = result.couponCodeDetails.couponData.firstOrNull { couponData -> couponData.id == testPass._id }
            if (couponData != null) {
                // Only the copy changes, so `items` keeps the pre-coupon rows, and a later
                // refreshAdapter resubmits them without the coupon.
                val list = items?.toMutableList()

                list?.set(couponItemIndex, buildCouponPass(couponData, result.couponCode))

                val testPassCouponItem = TestPassCouponItem().apply { this.couponCode = result.couponCode }
                list?.set(couponItemIndex + 1, testPassCouponItem)
                adapter.submitList(list)
                updated = true
            }
        }
        // Success also dismisses the dialog (see showCouponApplied), while failure leaves it open
        // for another code.
        applyCouponResult(updated)
    }

    private fun dismissCouponDialog() {
        coursePopupDialog?.dismiss()
    }

    private fun retry() {
        reloadData()
    }

    private fun setToolbarTitle() {
        // A host implementing BlogScreenListener must also be a BaseActivity, or the cast below
        // throws.
        if (activity is BlogScreenListener) {
            (activity as BaseActivity).setToolBarTitle(
                    getString(R.string.test_series),
                    ""
            )
        }
    }

    /**
     * All observers use viewLifecycleOwner, so they detach with the view; init calls this once per
     * created view.
     */
    private fun observeViewModel() {
        viewModel.exploreResult.observe(viewLifecycleOwner, ::handleRequestResult)

        viewModel.notificationCountResult.observe(viewLifecycleOwner, ::handleNotificationResult)

        // Opens the category screen for the chosen category, but only while the fragment is
        // attached to an activity.
        viewModel.selectedCategory.observe(viewLifecycleOwner) {

            val activity = activity
            if (activity != null) {
                TestsCategoryActivity.start(
                        activity,
                        it.categoryId,
                        it.categoryName)
            }
        }

        viewModel.startLiveTest.observe(viewLifecycleOwner) {
            startLivePanelTest(it)
        }

        viewModel.checkLiveTest.observe(viewLifecycleOwner) {
            openTestPromotion(it)
        }

        viewModel.viewResultLiveTest.observe(viewLifecycleOwner) {
            openLivePanelAnalysis(it)
        }

        viewModel.registerResult.observe(viewLifecycleOwner, ::handleLivePanelResult)

        viewModel.couponClickEventLive.observe(viewLifecycleOwner) {
            // Null click events are ignored, and the payload itself is not used by
            // onCouponClickEvent.
            it?.let { onCouponClickEvent(it) }
        }

        viewModel.couponViewEventLive.observe(viewLifecycleOwner) {
            // Any non-null view event just resubmits the stored `items`.
            it?.let { it2 -> refreshAdapter(it2) }
        }

        viewModel.npsStartParams.toRefreshable().observe(viewLifecycleOwner) {
            // Non-null start params open the NPS bottom sheet in the child fragment manager.
            it?.run {
                NPSBottomSheet.newInstance(this).show(
                        childFragmentManager, "NPSBottomSheet"
                )
            }

        }

        viewModel.quickNavLiveData.observe(viewLifecycleOwner, ::onQuickNavItemSelected)
    }

    /**
     * Each quick-nav type opens its own screen. logQuickNavEvent's `when` expression has no else
     * branch, so these cases cover every type.
     */
    private fun handleQuickNav(quickNavItem: QuickNavItem) {
        when (quickNavItem.type) {
            QuickNavItem.Type.EBOOKS -> {
                // Opens a fixed external page through ChromeLauncher using the nullable context.
                ChromeLauncher.openUrl(context, "https://books.example/")
            }

            QuickNavItem.Type.ATTEMPTED -> {
                // The attempted-tests screen is started indirectly, by emitting a context, a
                // (false, "", "") triple and a navigation target to BaseTestSeriesModule.
                BaseTestSeriesModule.emitTriple(
                        Triple(
                                requireContext(),
                                Triple(false, "", ""),
                                BaseTestSeriesModule.NavigationTarget.START_ATTEMPTED_TEST_ACTIVITY)
                )
            }

            QuickNavItem.Type.PRACTICE -> {
                GalveVanActivity.start(requireContext())
            }

            QuickNavItem.Type.PREV_PAPER -> {
                PreviousYearPaperActivity.start(requireContext())
            }

            QuickNavItem.Type.LIVE_TEST -> {
                LivePanelActivity.start(requireContext())
            }
        }
    }

    /**
     * Chooses the branch by connectivity at the moment the error arrives: online means the
     * server-error view plus an analytics error event, offline means the no-network view.
     */
    private fun showErrorState(throwable: Throwable) =
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                onServerError(throwable)
            } else {
                onNetworkError(throwable)
            }

    private fun showCouponError(throwable: Throwable) {
        val message = throwable.message

        // Retrofit's HttpException message has the form "HTTP <code> <message>", so a 400 response
        // shows the invalid-coupon text. Any other message, including null, is shown as-is.
        val errorMessage =
                if (!TextUtils.isEmpty(message) && message!!.startsWith("HTTP 400 ")) {
                    getString(R.string.invalid_coupon_code)
                } else message
        ToastUtils.showToast(requireContext(), errorMessage)
    }

    private fun handleRequestResult(requestResult: RequestResult<Any>?) {
        // A null result or any other subtype is ignored.
        when (requestResult) {
            is RequestResult.Success -> handleSuccess(requestResult)
            is RequestResult.Loading -> onShowLoading()
            is RequestResult.Error -> showErrorState(requestResult.error)
            else -> {}
        }
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        // The raw data goes to the base class first, then populateItems turns it into list rows.
        setResponseData(success.data)
        populateItems(success.data)
    }

    private fun showRequestError(throwable: Throwable) {
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showErrorToast(requireContext(), errorMessage)
    }

    private fun handleLivePanelResult(requestResult: RequestResult<Any>?) {
        // Loading is ignored here, so registering for a live test shows no spinner.
        when (requestResult) {
            is RequestResult.Success -> logLivePanelEvent(requestResult)
            is RequestResult.Error -> showRequestError(requestResult.error)
            else -> {}
        }
    }

    private fun logLivePanelEvent(success: RequestResult.Success<Any>) {
        val testInfo = success.data
        // Only LivePanelDataWrapper data is logged; any other success payload is dropped silently.
        if (testInfo is LivePanelDataWrapper) {
            Analytics.logEvent(
                    TestViewEvent(
                            testInfo,
                            Analytics.getCurrentScreenName()
                    ), context)
        }
    }

    private fun handleNotificationResult(requestResult: RequestResult<Any>?) {
        when (requestResult) {
            is RequestResult.Loading -> onShowLoading()
            is RequestResult.Success -> updateNotificationCount(
                    requestResult.data as NotificationCountResponse
            )
            is RequestResult.Error -> showErrorState(requestResult.error)
            else -> {}
        }
    }

    private fun updateNotificationCount(notificationData: NotificationCountResponse) {
        // Loading is hidden even when the response has no data, so the screen never stays stuck on
        // the spinner.
        hideCommonLoading()

        notificationData.data?.let {
            unseenCount = it.unseen
            // invalidateOptionsMenu leads to onPrepareOptionsMenu, which shows the new count.
            // requireActivity throws when the fragment is detached, so that failure is caught and
            // only printed.
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun onCouponClickEvent(data: Any) {
        showCourseDialog()
    }

    private fun openTestPromotion(livePanelData: LivePanelDataWrapper?) {
        // analysisAfter defaults to 0 minutes when null. The same parsed end time feeds both the
        // availability check and the params.
        livePanelData?.run {
            val testPromoStartParams = TestPromoStartParams(id, -1,
                    isAnalysisAvailable(DateUtils.parseServerTime(endTime), (analysisAfter ?: 0).toLong(), isAnalysisGenerated),
                    DateUtils.parseServerTime(endTime), type,
                    courseID.orEmpty(),
                    title.orEmpty())
            TestPromotionActivity.start(requireContext(), testPromoStartParams)
        }
    }

    private fun getFileLineNo(): String {
        // Entry 3 of a fresh stack trace is read each time (entry 2 is this function itself), so
        // every call must come from the same frame depth.
        val stackTrace = Thread.currentThread().stackTrace[3]
        var className = stackTrace.className
        // Keeps only the simple class name, so "a.b.Foo" becomes "Foo" and the result reads like
        // "Foo.bar():42".
        className = className.substring(className.lastIndexOf(".") + 1)

        return className + "." + Thread.currentThread().stackTrace[3].methodName + "()" + ":" + Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun startLivePanelTest(livePanelData: LivePanelDataWrapper?) {
        // A null wrapper does nothing. QUIZ tests open the attempt screen as free quizzes; all
        // other types open the question screen with instructions, using the exam read from
        // AppPrefs.
        if (livePanelData != null) {
            if (livePanelData.type == "QUIZ") {
                val intent = Intent(activity, TestAttemptActivity::class.java).apply {
                    putExtra("test_id", livePanelData.id)
                    putExtra("is_quiz", true)
                    putExtra("is_free", true)
                    putExtra("from", "All Test Series")
                }
                requireContext().startActivity(intent)
            } else {
                val intent = Intent(activity, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", livePanelData.id)
                    putExtra("show_instructions", true)
                    putExtra("from", "Live Test Banner")
                    putExtra("test_activity_spec_exam", AppPrefs.getLastAttemptedExam(AppPrefs.getSelectedExam()))
                }
                activity?.startActivity(intent)
            }
        }
    }

    private fun openLivePanelAnalysis(livePanelData: LivePanelDataWrapper?) {
        // Quizzes go to the promotion screen with analysis availability worked out here; every
        // other type opens the analysis screen by id alone.
        livePanelData?.run {
            if (type == "QUIZ") {
                val testPromoStartParams = TestPromoStartParams(id, -1,
                        isAnalysisAvailable(DateUtils.parseServerTime(endTime), (analysisAfter ?: 0).toLong(), isAnalysisGenerated),
                        DateUtils.parseServerTime(endTime), "QUIZ",
                        courseID.orEmpty(),
                        title.orEmpty())
                TestPromotionActivity.start(requireContext(), testPromoStartParams)
            } else TestAnalysis2Activity.start(requireContext(), id)
        }
    }


    /**
     * View models must exist before observeViewModel and initRV run, because both read the
     * lateinit view models.
     */
    private fun init() {
        setToolbarTitle()
        initViewModels()
        observeViewModel()
        initRV()
        initNetworkContainer()
        logScreenView()
    }

    private fun initAdapter() {
        if (!itemDecorationAdded) {
            binding.recyclerView.addItemDecoration(ExamSectionItemDecoration(requireActivity()))
            itemDecorationAdded = true
        }

        // The adapter receives both view models, so row clicks flow back into the LiveData
        // observed above.
        adapter = TestSeriesExploreAdapter(
                requireContext(),
                viewModel,
                requireFragmentManager(),
                peltedorViewModel,
                lifecycle
        )
        binding.recyclerView.setAdapter(adapter)
    }

    /**
     * Both empty-state containers hold a retry button with the same id, and each one calls
     * reloadData.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
                ?.findViewById<TextView>(AppIds.retry)
                ?.setOnClickListener { retry() }

        view?.findViewById<View>(UiIds.empty_state_error_container)
                ?.findViewById<TextView>(AppIds.retry)
                ?.setOnClickListener { retry() }
    }

    private fun initRV() {
        binding.recyclerView.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This check fires only on a scroll where the referral card is exactly the last fully
            // visible row.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Log the referral event once, when the referral card reaches the visible position
                if (referralCardPosition != RecyclerView.NO_POSITION && (binding.recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == referralCardPosition && !referralEventSent) {
                    logReferralEvent()
                }
            }
        })
        // Runs after the layout manager is set, so the adapter attaches to a configured list.
        initAdapter()
    }

    private fun initViewModels() {
        // Both view models are scoped to this fragment, so they outlive view recreation; the
        // explore factory receives the fragment's resources.
        viewModel = ViewModelProviders.of(this, TestSeriesExploreViewModelFactory(resources)).get(TestSeriesExploreFragmentViewModel::class.java)
        peltedorViewModel = ViewModelProvider(
                this,
                ApplicationViewModelFactory(AppContextProvider.getInstance())
        ).get(
                PeltedorViewModel::class.java
        )
    }

    private fun onQuickNavItemSelected(quickNavItem: QuickNavItem) {
        logQuickNavEvent(quickNavItem)
        handleQuickNav(quickNavItem)
    }

    private fun refreshAdapter(data: Any) {
        // The event payload is unused; the stored `items` list is resubmitted unchanged.
        adapter.submitList(items)
    }

    private fun openSearch() {
        // When offline nothing happens, and no message is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            LegacyModule.sendLegacyPair(
                    Triple(
                            requireContext(),
                            "test_page",
                            LegacyModule.NavigationDestination.START_SEARCH_ACTIVITY)
            )
            // The fade transition is applied right after the search screen is requested.
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun logQuickNavEvent(
            quickNavItem: QuickNavItem
    ) {
        val attributes = GlobalTestSeriesExploreActivityEventAttributes()
        val action = GlobalTestSeriesExploreActivityEventAttributes.Constants.ActionHolder
        val screen = GlobalTestSeriesExploreActivityEventAttributes.Constants.ScreenHolder
        // The user type comes from AppPrefs, and the category is a fixed label per quick-nav type.
        val string = if (AppPrefs.getIsStudentPaidUser()) "Paid" else "Free"
        val string1 = when (quickNavItem.type) {
            QuickNavItem.Type.EBOOKS -> "QAB-Ebooks"
            QuickNavItem.Type.ATTEMPTED -> "QAB-Attempted"
            QuickNavItem.Type.PRACTICE -> "QAB-Practice"
            QuickNavItem.Type.PREV_PAPER -> "QAB-PYP"
            QuickNavItem.Type.LIVE_TEST -> "QAB-LiveTest"
        }
        attributes.screen = "TestSeriesGlobal"
        attributes.userType = string
        attributes.category = string1
        Analytics.logEvent(
                GlobalTestSeriesExploreEvent(attributes),
                requireContext())
    }

    private fun logReferralEvent() {
        val referralEventAttributes = ReferralEventAttributes()
        // Uses the stored student's _id as the event sid.
        referralEventAttributes.setSid(AppPrefs.getStudent()._id)
        referralEventAttributes.setPageType("testSeries")
        referralEventAttributes.setClient("tbApp")
        Analytics.logEvent(
                ReferralEvent(referralEventAttributes),
                context
        )
        // Set only after logging, so the scroll listener stops calling this method.
        referralEventSent = true
    }

    private fun onNetworkError(throwable: Throwable) {
        // Shows the no-network container and hides the error and progress views, so only one state
        // is visible at a time.
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE

        ViewUtils.animateView(view?.findViewById<View>(UiIds.empty_state_no_network_container))

        ToastUtils.showErrorToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(throwable: Throwable) {
        // The server-error path mirrors onNetworkError with the two containers swapped, and it
        // also posts an analytics error event.
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE

        ViewUtils.animateView(view?.findViewById<View>(UiIds.empty_state_error_container))
        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showErrorToast(requireContext(), errorMessage)
        postServerError(throwable)
    }

    private fun logScreenView() {
        val attributes = ScreenVisitAttributes()
        attributes.setScreen("TestSeriesGlobal")
        attributes.setPageName("TestSeriesGlobal")
        Analytics.logEvent(ScreenVisitEvent(attributes), context)
    }

    /**
     * Error code and API are filled in only for HTTP errors, with -1 when no code can be read.
     * getFileLineNo is called from this call chain, which its fixed stack index depends on.
     */
    private fun postServerError(throwable: Throwable) = ErrorStateEventAttributes().apply {
        screen = Analytics.getCurrentScreenName()
        errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        fileLineNo = getFileLineNo()
        setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            errorCode = RetrofitErrorHelper.getErrorCode(throwable)?.toInt() ?: -1
            api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(this, throwable)
    }

    private fun setBadgeCount(
            context: Context,
            icon: LayerDrawable,
            count: Int,
            isLoggedIn: Boolean
    ) {
        // Reuses an existing BadgeDrawable in the layer; otherwise it builds a red one for
        // logged-in users and a grey one for others. The only caller passes true. mutate keeps the
        // change off other users of the same drawable resource. If the icon has no badge layer,
        // nothing changes.
        val badgeDrawable = icon.findDrawableByLayerId(R.id.ic_badge)
        badgeDrawable?.let {
            val drawableBadge: BadgeDrawable
            if (it is BadgeDrawable) {
                drawableBadge = it
            } else if (isLoggedIn) {
                drawableBadge = BadgeDrawable(context, ContextCompat.getColor(context, R.color.red))
            } else {
                drawableBadge = BadgeDrawable(context, ContextCompat.getColor(context, R.color.button_grey))
            }
            drawableBadge.setCount(count)

            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_badge, drawableBadge)
        }

    }

    // Analysis is available once the end time plus the delay has passed and the analysis exists
    private fun isAnalysisAvailable(
            quizStartTime: Date,
            analysisAfter: Long,
            isAnalysisGenerated: Boolean
    ): Boolean {
        // Both callers pass the parsed end time as quizStartTime. A compareDates result of 1
        // always gives false; any other result defers to isAnalysisGenerated.
        val analysisAvailableDate = DateUtils.compareDates(TimeUtils.addTime(
                quizStartTime,
                analysisAfter,
                TimeUnit.MINUTES), Date())
        return if (analysisAvailableDate != 1) {
            isAnalysisGenerated
        } else {
            false
        }
    }

    private fun showCouponNotApplicable() = ToastUtils.showToast(context,
            getString(R.string.coupon_not_applicable_on_this_product))

    private fun showCouponApplied() {
        ToastUtils.showToast(context,
                getString(R.string.coupon_applied))
        // Only a successful coupon closes the dialog.
        dismissCouponDialog()
    }

    private fun addPeltedorItem(items: MutableList<Any>) {
        // Paid users get the peltedor row at the top; everyone else gets it second. An empty list
        // stays empty for non-paid users.
        if (viewModel.isPaidUser())
            items.add(0, PeltedorData())
        else {
            if (items.size >= 1) items.add(1, PeltedorData())
        }
    }

    private fun showCourseDialog() {
        // The dialog is built once and then reused, which keeps any state it holds between shows.
        if (coursePopupDialog == null) {
            coursePopupDialog = CouponCodeVerificationDialog(requireContext(), "course", "", "")
        }
        coursePopupDialog?.apply {
            // The identity check adds a new observer only after the view was recreated, which
            // avoids duplicate coupon toasts.
            if (couponResultOwner !== viewLifecycleOwner) {
                couponResultOwner = viewLifecycleOwner
                getCouponResult()?.observe(viewLifecycleOwner) {
                    when (it) {
                        is RequestResult.Success -> handleCouponResponse(it.data as CouponCodeResponse)
                        is RequestResult.Error -> showCouponError(it.error)
                        else -> {}
                    }
                }
            }
            show()
        }
    }

    /**
     * Copies the matched pass but sets isCouponApplied, the coupon code and the coupon cost
     * converted to Int. The per-month price is recomputed from that cost and the pass duration.
     */
    private fun buildCouponPass(data: CouponData, couponCode: String) = TBPass().apply {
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
        cost = data.cost.toInt()
        testPassOffersMetadata = testPass.testPassOffersMetadata
        offers = testPass.offers
        newPricePerMonth = PricingUtils.calculatePricePerMonth(data.cost.toInt(), testPass.durationInDays)
        this.couponCode = couponCode
    }

    private fun reloadData() {
        // Fires two requests, and each result reaches its own observer independently.
        viewModel.loadExploreTestSeries()
        viewModel.fetchNotificationCount()
    }

    private fun populateItems(data: Any?) {
        // Works on a copy of the view model's list, so inserting the PeltedorData row leaves the
        // source untouched. For example, non-paid data [A, Ref] becomes [A, Peltedor, Ref], with
        // the referral position at 2.
        data?.let { localData ->
            items = (localData as List<Any>).toMutableList().also {
                addPeltedorItem(it)
            }
            // Reset before scanning, so a list with no referral card disables the scroll-triggered
            // event.
            referralCardPosition = RecyclerView.NO_POSITION
            adapter.submitList(items)
            // Forces every row to rebind even when the diff would see the same list instance.
            adapter.notifyDataSetChanged()
            items?.forEachIndexed { index, item ->
                if (item is ReferralCardResponse) {
                    referralCardPosition = index
                    // Returns from populateItems at the first referral card, so only that one is
                    // tracked.
                    return
                }
            }
        }
    }

    /**
     * Hides both empty states and the list while showing both progress views; hideCommonLoading
     * flips exactly the same set of views.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()
        binding.progressView.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    override fun hideCommonLoading() {
        super.hideCommonLoading()
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.progressView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Failures of the TBPass event fetch are ignored.
     */
    override fun onFailure(pos: Int, message: String?) {
    }

    /**
     * Reached after onEvent asks the view model to fetch TBPass events with this fragment as
     * callback; it then refreshes the screen.
     */
    override fun onSuccess(`object`: EventGsonTBPass) {
        reloadData()
    }

    /**
     * Public entry that lets the host trigger the same two requests as onResume.
     */
    fun reload() {
        reloadData()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        this.menu = menu

        menuInflater.inflate(com.dornerio.tbapp.ui.R.menu.dashboard_menu_item, menu)

        // The badge is drawn with whatever count is known at inflate time; onPrepareOptionsMenu
        // later updates the count text.
        val menuItem = menu.findItem(UiIds.action_notifications)
        if (null != menuItem) {
            val icon = menuItem.icon as LayerDrawable
            activity?.let {
                setBadgeCount(it, icon, unseenCount, true)
            }
        }
        // Tapping the action view opens the notifications screen.
        menuItem.actionView!!.setOnClickListener { v -> onNotificationIconClick(v) }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.R.layout.fragment_explore_test_series,
                container,
                false
        )

        // Without this call, neither onCreateOptionsMenu nor onPrepareOptionsMenu would run for
        // this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    private fun onNotificationIconClick(v: View) {
        context?.let {
            NotificationActivity.start(it)
        }
    }

    /**
     * In this EventBus style, methods named onEvent run on the posting thread. Only the success
     * type triggers a fetch, and onSuccess then reloads.
     */
    fun onEvent(basePaymentEvent: BasePaymentEvent) {
        if (basePaymentEvent.getType() == BasePaymentEvent.getSuccessType()) {
            viewModel.fetchTBPassEvents(this, requireContext())
        }
    }

    /**
     * onEventMainThread is delivered on the main thread, which opening an activity needs; only
     * fragNum 1 opens search.
     */
    fun onEventMainThread(searchFragNumEvent: SearchFragNumEvent) {
        if (searchFragNumEvent.fragNum == 1) {
            openSearch()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Reads the count TextView inside the notification action view and shows it only for
        // counts above zero.
        val countTV = menu.findItem(UiIds.action_notifications)
            .actionView!!.findViewById<TextView>(AppIds.count_tv)

        if (unseenCount > 0) {
            countTV.visibility = View.VISIBLE
            countTV.text = unseenCount.toString()
        } else countTV.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        Analytics.logScreenEvent(ScreenViewEvent("All Test Series"),
                context)
        // Reloading on every resume refreshes rows and the count after returning from any screen
        // opened here.
        reloadData()
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered checks keep register and unregister from throwing on repeated start or
        // stop calls.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // init depends on the view existing, because it reads `view` and observes
        // viewLifecycleOwner.
        init()
    }
}
