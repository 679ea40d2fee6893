/*
 * Hosts a Compose course landing screen under a goal. newInstance writes the course, goal and
 * source ids into a Bundle, setupFragment copies them into fields, and renderFragmentContent
 * passes them with the view models to DalteViaScreen. Buy actions from the screen go through
 * startPurchase into showSubscriptionSheet, which keeps the shown sheet so onDismiss can close it.
 * PDF values published by the activity-scoped view models open a language sheet or request a
 * download. Lifecycle hooks drive page-view analytics, Intercom tracking and a back-press check
 * that can show a request-callback dialog instead of finishing the activity.
 */
package app.daltevia.landing

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker as IntercomTracker
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import app.daltevia.usecase.SuperSyllabusUseCase
import app.daltevia.usecase.FreeDemoDetailsUseCase
import app.daltevia.usecase.DalteViaOverviewUseCase
import app.analytics.events.GoalLandingViewEvent
import events.CoursePageViewEvent
import app.compose.ComposeFragment
import app.coaching.landing.CourseLandingViewModel
import app.daltevia.usecase.AccessInfoUseCase
import app.obredex.landing2.ObreDexLandingRepo
import goal.GoalUtils
import com.dornerio.tbapp.repo.repositories.GoalRepo
import app.goal.subscription.GoalSubscriptionBottomSheet
import app.entityevents.CourseSearchMapper
import app.masterclass.supergroup.SuperGroupSelectionBottomSheet
import languageselection.LanguageSelectionSheet
import requestcallback.RequestCallbackViewModel
import app.subjects.ui.DalteViaScreen
import app.subjects.ui.trackCourseView as trackPdfDownloadClick
import app.subjects.ui.trackExploreClick as trackPurchaseClick
import app.zaltetia.NorveRaCallbacks
import coupon.CheapestSubscriptionForGoalUseCase
import app.daltevia.usecase.DynamicCouponUseCase
import goalinfo.GoalInfoUseCase
import app.coaching.feedback.GoalViewModelCreator
import app.daltevia.usecase.LandingInteractor
import app.daltevia.usecase.DalteViaDetailsUseCase
import app.syrilin.RequestCallbackFragment
import app.obredex.landing2.SuperPurchasedDashboardRepo
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.requestcallback.GoalAccessRepository
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.ui.ext.toRefreshable
import app.ui.util.DownloadPermissions
import app.ui.util.DimensionUtils
import app.viewmodelfactory.ViewModelProviderFactory
import app.youtube.YoutubePlayerDialogFragment
import io.intercom.android.sdk.UserAttributes

/**
 * Course landing screen shown under a goal. It reads its ids from the arguments written by
 * newInstance and renders DalteViaScreen through Compose.
 */
class DalteViaFragment : ComposeFragment(), NorveRaCallbacks {
    /**
     * Filled by setupFragment from the argument keys that newInstance writes; each stays null
     * until then, or when its key was stored as null.
     */
    private var courseId: String? = null
    /**
     * Readable from outside but set only here; the back-press check, getGoalName and the Intercom
     * attributes all read it.
     */
    var goalId: String? = null
        private set
    private var from: String? = null
    /**
     * Holds the name passed to the latest startPurchase call, and getCourseId2 returns it; until a
     * purchase starts, getCourseId2 gives an empty string.
     */
    var payUrl: String? = null
        private set
    /**
     * Both lateinit fields are assigned in onViewCreated, so reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var obreDexLandingViewModel: ObreDexLandingSharedViewModel
    private lateinit var sharedLandingViewModel: ObreDexLandingSharedViewModel
    /**
     * The latest sheet opened by showSubscriptionSheet, kept so that onDismiss can close it.
     */
    private var subscriptionSheet: GoalSubscriptionBottomSheet? = null
    /**
     * Fragment-scoped and built once by the factory; building it reads resources, so the first
     * access must come while the fragment is attached.
     */
    val dalteViaViewModel by viewModels<DalteViaViewModel> {
        ViewModelProviderFactory(DalteViaViewModel::class) {
            DalteViaViewModel(
                DalteViaDetailsUseCase(
                    SuperSyllabusUseCase(),
                    FreeDemoDetailsUseCase(),
                    CheapestSubscriptionForGoalUseCase(),
                    DynamicCouponUseCase(),
                    DalteViaOverviewUseCase(),
                    AccessInfoUseCase(),
                    GoalInfoUseCase()
                ),
                SuperPurchasedDashboardRepo(resources),
                CourseSearchMapper()
            )
        }
    }
    val landingViewModel by viewModels<CourseLandingViewModel> {
        ViewModelProviderFactory(CourseLandingViewModel::class) {
            GoalViewModelCreator()
        }
    }
    /**
     * Activity-scoped, so the popup flag and PDF events are shared with other fragments in the
     * same activity and outlive this fragment's view.
     */
    private val secondaryViewModel by activityViewModels<RequestCallbackViewModel> {
        ViewModelProviderFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(
                ObreDexLandingRepo(),
                GoalSubscriptionPageRepo()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate with the fragment as lifecycle owner removes the callback when
        // the fragment is destroyed.
        registerBackPress()
    }

    private fun registerBackPress() {
        // Bound to this fragment's lifecycle and always enabled, so every back press while the
        // fragment is started lands here. With a null goalId the activity is finished directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Copying the mutable property into a local lets the null check smart-cast it
                    // for the calls below.
                    val goal = goalId
                    if (goal != null) {
                        // Offer a request callback before leaving when the user has no access to the goal
                        if (secondaryViewModel.shouldShowPopup(goal) &&
                            GoalUtils.isGoalPurchased(goal).not()
                        ) {
                            // Access info is fetched only after the popup and purchase checks
                            // pass; a missing record counts as not subscribed.
                            val data = GoalAccessRepository.getGoalAccessInfo(goal)
                            if (data == null || data.isSubscribed.not()) {
                                showRequestCallback(goal)
                                // Returning skips finish, so the activity stays open behind the
                                // request-callback dialog.
                                return
                            }
                        }
                    }
                    // Reached when goalId is null, no popup is due, the goal is purchased or the
                    // user is subscribed.
                    activity?.finish()
                }
            }
        )
    }

    override fun setupFragment() {
        courseId = arguments?.getString("COURSE_ID")
        goalId = arguments?.getString("GOAL_ID")
        from = arguments?.getString("FROM")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields come from the same activity provider with the same class, so they refer to
        // one shared instance.
        obreDexLandingViewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
        sharedLandingViewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
        observeViewModels()
        // The state is read once, here. If the page model has not loaded yet, the page view is
        // tracked with an empty goal id and an empty name.
        val data = dalteViaViewModel.state.value.dalteViaPageUiModel
        val courseGoalId = data?.goal?.goalId ?: ""
        val courseName = data?.goal?.goalTitle ?: ""
        trackPageView(courseGoalId, courseName)
        // The visit call is made only when a goal id exists; a null courseId is sent as an empty
        // string.
        goalId?.let { goal ->
            obreDexLandingViewModel.postSuperPageVisitedApiCall(
                "ZalteTia Course",
                goal,
                courseId.orEmpty()
            )
        }
    }

    private fun observeViewModels() {
        // A true value finishes the whole activity, and a false value is ignored.
        secondaryViewModel.showPopupEvent.observe(viewLifecycleOwner) {
            if (it) activity?.finish()
        }
        // Each PDF emitted here opens a language selection sheet in this fragment's child fragment
        // manager.
        secondaryViewModel.currPdfLiveData.toRefreshable().observe(viewLifecycleOwner) {
            LanguageSelectionSheet.newInstance(PDFLanguageSelectionBundle(it))
                .show(childFragmentManager, SuperGroupSelectionBottomSheet.TAG)
        }
        // Null values are ignored. Missing id, url or language become empty strings before
        // trackBuyEvent builds the file name and requests the download.
        obreDexLandingViewModel.currPdfLiveData.observe(viewLifecycleOwner) { currPdf ->
            currPdf?.let {
                val id = it.id.orEmpty()
                val url = it.url.orEmpty()
                val language = it.language.orEmpty()
                trackBuyEvent(id, url, language)
            }
        }
    }

    @Composable
    override fun renderFragmentContent() {
        // Each buy callback maps to startPurchase. The EMI path sets payInEmi, which becomes flow
        // "payInEMI" in the subscription sheet, and passes the partners text as the EMI plan.
        DalteViaScreen(
            courseId = courseId,
            courseName = goalId,
            fragmentManager = parentFragmentManager,
            viewModel = dalteViaViewModel,
            educatorProfileViewModel = landingViewModel,
            scheduleResult = from,
            obreDexLandingSharedViewModel = obreDexLandingViewModel,
            requestCallbackViewModel = secondaryViewModel,
            onClickWatchIntro = {
                YoutubePlayerDialogFragment.newInstance(it)
                    .show(childFragmentManager, "YoutubePlayerDialogFragment")
            },
            onBuyNowClick = { gId, gName ->
                startPurchase(gId, gName)
            },
            onBuyNowClickWithCoupon = { gId, gName, coupon ->
                startPurchase(gId, gName, coupon = coupon)
            },
            onPayInEmiClicked = { goalId, goalName, partners ->
                startPurchase(goalId, goalName, payInEmi = true, partners = partners)
            }
        )

        // Keyed on Unit, this runs once when the content enters composition, not on each
        // recomposition. It runs again only if the content leaves composition and comes back.
        LaunchedEffect(key1 = Unit) {
            postEntityClick()
            if (!goalId.isNullOrBlank()) {
                // A null or blank goal id skips loading, so landingViewModel then gets no goal
                // from here.
                landingViewModel.loadGoal(goalId.orEmpty())
            }
        }
    }

    /**
     * The isAdded check skips a sheet that is no longer attached. dismissAllowingStateLoss still
     * closes it after the state is saved.
     */
    override fun onDismiss() {
        subscriptionSheet?.let {
            if (it.isAdded) it.dismissAllowingStateLoss()
        }
    }

    /**
     * The curriculum download is posted only when the loaded page has a goal id. For the path id,
     * the loaded goal id wins, then goalId, then an empty string: with no page loaded and goalId
     * "g1", "g1" is passed.
     */
    fun downloadFile(url: String, name: String) {
        dalteViaViewModel.state.value.dalteViaPageUiModel?.goal?.goalId?.let {
            obreDexLandingViewModel.postDownloadCurriculum("", "", it)
        }
        trackPdfDownloadClick(dalteViaViewModel.state.value.dalteViaPageUiModel?.goal, requireContext())
        DownloadPermissions.downloadPdf(
            url,
            name,
            requireContext(),
            DownloadPermissions.getDownloadPath(),
            dalteViaViewModel.state.value.dalteViaPageUiModel?.goal?.goalId ?: goalId ?: "",
            dalteViaViewModel.state.value.dalteViaPageUiModel?.goal?.goalTitle ?: ""
        )
    }

    fun downloadFileDenied() {
        DownloadPermissions.showPermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        DownloadPermissions.showNeverAskAgain(requireContext())
    }

    override fun onPause() {
        super.onPause()
        // Stops the tracking that onResume starts, so tracking runs only while the fragment is
        // resumed.
        IntercomTracker.stopTracking()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onDownloadPermissionResult(requestCode, grantResults)
    }

    override fun getCourseId2(): String {
        return payUrl.orEmpty()
    }

    override fun getGoalName(): String {
        return goalId.orEmpty()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The attributes are rebuilt on each resume, so they carry the current goalId. The 120 dp
        // value is converted to pixels for the current screen density.
        IntercomTracker.startTracking(
            DimensionUtils.dpToPx(120),
            buildAnalyticsAttributes()
        )
    }

    /**
     * The screen name is always "ZalteTia Course", and the landing event is wrapped in a course
     * page view event before it is sent.
     */
    private fun trackPageView(goalId: String, courseName: String) {
        val event = GoalLandingViewEvent(goalId, courseName, "ZalteTia Course")
        Analytics.trackEvent(CoursePageViewEvent(event), requireContext())
    }

    /**
     * The file name is built as "<title> ZalteTia - <language> <id>". For example, "Banking",
     * "Hindi" and "42" give "Banking ZalteTia - Hindi 42". A title that is not loaded yet
     * shows up as the text "null".
     */
    private fun trackBuyEvent(id: String, url: String, language: String) {
        val goalTitle = dalteViaViewModel.state.value.dalteViaPageUiModel?.goal?.goalTitle
        requestDownload(
            url,
            "$goalTitle ZalteTia - $language $id"
        )
    }

    private fun postEntityClick() {
        // With a null courseId, no entity click event is posted.
        courseId?.let { dalteViaViewModel.postEntityClickEvent(it) }
    }

    private fun showRequestCallback(goalId: String) {
        // Shown on the parent fragment manager; a null courseId is sent as an empty pageInfoId.
        RequestCallbackFragment.newInstance(
            goalId,
            instanceFrom = "Super Course Page",
            pageInfoId = courseId.orEmpty()
        ).show(parentFragmentManager, "RequestCallbackFragment")
    }

    /**
     * Runs in this order: record the name, open the sheet if attached, track the click only once
     * the course overview has loaded, then always post the join lead with the given goal id.
     */
    private fun startPurchase(
        gId: String,
        courseName: String,
        coupon: String = "",
        payInEmi: Boolean = false,
        partners: String = ""
    ) {
        payUrl = courseName
        if (activity != null) {
            showSubscriptionSheet(
                goalId = gId,
                goalName = courseName,
                rawCoupon = coupon,
                flow = if (payInEmi) "payInEMI" else "",
                emiPlan = partners
            )
        }
        dalteViaViewModel.state.value.dalteViaPageUiModel?.courseOverview?.let {
            trackPurchaseClick(it.id.orEmpty(), courseName, requireContext(), "JoinZalteTia", "JoinZalteTia")
        }
        dalteViaViewModel.postJoinGoalLead(gId, courseId.orEmpty())
    }

    private fun showSubscriptionSheet(
        goalId: String,
        goalName: String,
        rawCoupon: String,
        flow: String,
        emiPlan: String
    ) {
        // An empty coupon builds a sheet without the applied-from fields. Any other coupon adds
        // them, tying the coupon to this course page: coupon "SAVE10" gives couponCategory
        // "onPageComponent" and appliedFromId set to courseId or "".
        subscriptionSheet = if (rawCoupon.isEmpty()) {
            GoalSubscriptionBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalName,
                screen = "ZalteTia Course",
                couponCode = rawCoupon,
                couponCategory = if (rawCoupon.isEmpty()) "" else "onPageComponent",
                payMode = flow,
                partners = emiPlan
            )
        } else {
            GoalSubscriptionBottomSheet.newInstance(
                goalId = goalId,
                goalTitle = goalName,
                screen = "ZalteTia Course",
                couponCode = rawCoupon,
                couponCategory = if (rawCoupon.isEmpty()) "" else "onPageComponent",
                appliedFromId = courseId.orEmpty(),
                appliedFromType = "individualCoursePage",
                appliedFromFor = "goal",
                appliedFromComponent = "coupon_component",
                payMode = flow,
                partners = emiPlan
            )
        }
        // Shown on the parent fragment manager under a fixed tag; the reference kept above lets
        // onDismiss close this sheet later.
        subscriptionSheet?.show(parentFragmentManager, "GoalSubscriptionBottomSheet")
    }

    /**
     * Sets two custom attributes, the fixed screen name and goalId, which is passed as is even
     * when it is null.
     */
    private fun buildAnalyticsAttributes(): UserAttributes {
        val intercomUserAttributes = UserAttributes.Builder()
        intercomUserAttributes
            .withCustomAttribute("currentScreenName", "ZalteTia Course")
            .withCustomAttribute("goalId", goalId)
        return intercomUserAttributes.build()
    }

    companion object {
        /**
         * Any argument can be null; its key is still written and setupFragment reads it back as
         * null.
         */
        fun newInstance(courseId: String?, goalId: String?, from: String?): DalteViaFragment {
            val bundle = Bundle()
                .apply {
                    putString("COURSE_ID", courseId)
                    putString("GOAL_ID", goalId)
                    putString("FROM", from)
                }
            return DalteViaFragment().apply {
                arguments = bundle
            }
        }
    }
}
