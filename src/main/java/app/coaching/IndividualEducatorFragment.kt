/*
 * Shows an educator's profile screen in Compose and connects its buttons to purchase, video,
 * coupon and PDF download flows. Factory.newInstance writes the arguments and setupFragment reads
 * them back. Those ids then feed the activity-scoped landing view model, the educator load and the
 * rendered EducatorProfile. A chosen PDF reaches handlePdfChanged through the landing view model's
 * LiveData, which builds a file name and goes through requestDownload. The permission helper then
 * calls back into downloadFile or one of the denial dialogs. The back-press handler may stop the
 * user from leaving to offer a callback request, and Intercom tracking runs only between onResume
 * and onPause.
 */
package app.coaching

import app.requestcallback.GoalAccessRepository
import app.analytics.events.CouponAnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.syrilin.RequestCallbackFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.IntercomScreenTracker
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.repo.repositories.CourseListApi
import com.dornerio.tbapp.repo.repositories.ReferralRepository
import app.compose.ComposeFragment
import coupon.CouponBottomCurtainFragment
import download3.DateFormatter
import app.ui.util.DownloadPermissions
import app.coaching.join.EducatorProfile
import app.zaltetia.GoalEnrollmentException
import app.analytics.events.AddressHolder
import app.ui.ext.toRefreshable
import formatting.CurrencyFormatter
import io.intercom.android.sdk.UserAttributes
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import languageselection.LanguageSelectionSheet
import lessons.LessonUpdateSource
import app.coaching.config.CoachingConfig
import mappers.CourseSearchMapper
import app.network.http.HttpClient
import app.prefs.CouponStore
import app.pricing.remote.PricingRemote
import requestcallback.RequestCallbackViewModel
import sources.CoachingConfigSource
import app.daltevia.usecase.LandingInteractor as CoachingRemoteSource
import goalnetwork.CouponNetworkSource
import app.goals.api.GoalApi
import sources.GoalHttpSource
import app.goal.remote.GoalRemoteSource
import goalnetwork.GoalRetrofitSource
import app.masterclass.supergroup.SuperGroupSelectionBottomSheet
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.ObreDexLandingRepo
import app.viewmodelfactory.ViewModelProviderFactory
import app.coaching.landing.CourseLandingViewModel as CoachingViewModel
import app.youtube.YoutubePlayerDialogFragment

class IndividualEducatorFragment : ComposeFragment() {

    private var screenSource: String? = null
    private var pdfViewModel: ObreDexLandingSharedViewModel? = null
    private lateinit var landingViewModel: ObreDexLandingSharedViewModel
    private var educatorId: String? = null
    /**
     * Readable from outside but set only in setupFragment; while it is null, the back-press offer
     * and every goal-based call are skipped.
     */
    var goalId: String? = null
        private set
    private var fromSource: String? = null
    /**
     * Cleared once the coupon sheet is shown, so a later rerun of the launch effect, such as after
     * the view is recreated, does not show it again.
     */
    private var showCouponPopup: Boolean = false

    /**
     * The viewModels delegate calls this factory only when no instance is stored for this fragment
     * yet, so the whole source graph below is built once per fragment scope.
     */
    private val coachingViewModel: CoachingViewModel by viewModels {
        ViewModelProviderFactory(CoachingViewModel::class) {
            CoachingViewModel(
                CoachingRemoteSource(
                    GoalApi(HttpClient()),
                    CoachingConfigSource(CourseListApi(), CoachingConfig()),
                    LessonUpdateSource(ReferralRepository()),
                    GoalHttpSource(HttpClient()),
                    GoalRetrofitSource(CouponNetworkSource(GoalSubscriptionPageRepo())),
                    PricingRemote(GoalSubscriptionPageRepo())
                ),
                CoachingConfigSource(CourseListApi(), CoachingConfig()),
                GoalRemoteSource(HttpClient()),
                CourseSearchMapper(CurrencyFormatter())
            )
        }
    }

    /**
     * Fragment-scoped like coachingViewModel; shouldShowPopup gates the back-press offer and
     * currPdfLiveData drives the language sheet.
     */
    private val purchaseViewModel by viewModels<RequestCallbackViewModel> {
        ViewModelProviderFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(
                ObreDexLandingRepo(),
                GoalSubscriptionPageRepo()
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Paired with stopTracking in onPause, so tracking runs only while the screen is in the
        // foreground.
        IntercomScreenTracker.startTracking(
            180,
            buildUserAttributes()
        )

    }

    /**
     * goalId is read at call time, so the attributes carry whatever setupFragment stored,
     * including null.
     */
    private fun buildUserAttributes(): UserAttributes {
        return UserAttributes.Builder()
            .withCustomAttribute(
                "currentScreenName",
                "ZalteTia Individual Educator"
            )
            .withCustomAttribute(
                "goalId",
                goalId
            )
            .build()
    }

    override fun onPause() {
        super.onPause()
        IntercomScreenTracker.stopTracking()
    }

    private fun registerBackPressHandler() {
        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val targetGoalId = goalId
                    if (targetGoalId != null) {
                        // Example: with a goal id, a popup allowed by purchaseViewModel and no
                        // expiry, an absent or unsubscribed access record shows the callback sheet
                        // and consumes the press; every other case finishes the activity.
                        if (purchaseViewModel.shouldShowPopup(targetGoalId) && !DateFormatter.hasExpiry(targetGoalId)) {
                            val accessInfo = GoalAccessRepository.getGoalAccessInfo(targetGoalId)
                            // Offer a callback request unless the goal access is active.
                            if (accessInfo == null || !accessInfo.isSubscribed) {
                                showRequestCallback(targetGoalId)
                                return
                            }
                        }
                        activity?.finish()
                    } else {
                        // Disabling first makes the dispatcher skip this callback and use the next
                        // handler or the default, which stops the press from looping back here; it
                        // is re-enabled for later presses.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * The keys must match those written in Factory.newInstance; missing arguments leave the ids
     * null and the coupon flag false.
     */
    override fun setupFragment() {
        educatorId = arguments?.getString("EDUCATOR_ID")
        goalId = arguments?.getString("GOAL_ID")
        fromSource = arguments?.getString("FROM")
        showCouponPopup = arguments?.getBoolean("show_coupon_popup", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so the handler is added once per
        // fragment instance, not once per view.
        registerBackPressHandler()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this view model is shared with other screens of the same
        // activity and outlives this fragment's view.
        pdfViewModel = ViewModelProvider(requireActivity())[ObreDexLandingSharedViewModel::class.java]
        landingViewModel = ViewModelProvider(requireActivity())[ObreDexLandingSharedViewModel::class.java]

        goalId?.let {
            pdfViewModel?.postSelectedGoal(it)
            // The visit call sends an empty entity id when no educator id was passed.
            landingViewModel.postSuperPageVisitedApiCall(screen = "ZalteTia Individual Educator", goalId = it, entityId = educatorId ?: "")
        }

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again for each new view.
        observeViewModels()
    }

    private fun observeViewModels() {
        purchaseViewModel.currPdfLiveData.toRefreshable().observe(viewLifecycleOwner, Observer { currPdfList ->
            showLanguageSelection(currPdfList)
        })
        // handlePdfChanged ignores a null item; a non-null one starts the download path.
        landingViewModel.currPdfLiveData.observe(viewLifecycleOwner, Observer { currPdfItem ->
            handlePdfChanged(currPdfItem)
        })
    }

    @Composable
    override fun renderFragmentContent() {

            // Every buy callback goes through openPdf. A plain buy passes an empty coupon, the
            // coupon variant passes its code, and the EMI variant sets isPartnerApplicable with
            // the partner list.
            EducatorProfile(
                viewModel = coachingViewModel,
                educatorId = educatorId,
                courseId = goalId,
                from = fromSource ?: "",
                obreDexLandingSharedViewModel = landingViewModel,
                requestCallbackViewModel = purchaseViewModel,
                onClickWatchIntro = { pdfUrl ->
                    YoutubePlayerDialogFragment.newInstance(pdfUrl).show(
                        childFragmentManager, "YoutubePlayerDialogFragment"
                    )
                },
                onBuyNowClick = {goalId,source->
                    openPdf(goalId,source)
                },
                onBuyNowClickWithCoupon = {goalId,source,couponCode->
                    openPdf(goalId,source,couponCode)
                },
                onPayInEmiClicked = {goalId,source,partnerList->
                    openPdf(goalId,source,partnerIds= partnerList, isPartnerApplicable = true)
                }
            )

        // Keyed on Unit, so the block runs when the content enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
        loadGoalDetails()
        goalId?.let {
            try {
                pdfViewModel?.postSelectedGoal(it)
            } catch (e: Exception) {
               // A failure posting the goal is recorded with its message, or an empty one, and
               // does not stop the coupon check below.
               FirebaseCrashlytics.getInstance().recordException(GoalEnrollmentException(e.localizedMessage ?: "","IndividualEducatorPage"))
            }
        }

        // Example: with the flag set, coupons enabled and a stored coupon for the goal, the sheet
        // appears once; a null goalId is looked up as an empty string.
        if (showCouponPopup && CouponStore.isCouponEnabled() && CouponStore.couponFor(goalId.orEmpty()) != null) {
            showCouponPopup = false
            val couponFragment = CouponBottomCurtainFragment.newInstance("Individual Educator Page")
            childFragmentManager?.let {
                couponFragment.show(it, "SuperCouponFragment")
            }
        }
        }
    }

    private fun loadGoalDetails() {
        educatorId?.let {
            coachingViewModel.loadEducator(it)
        }
    }

    /**
     * Example: isPartnerApplicable true with partnerIds "p1" posts a partner click. An empty list,
     * or the default false, posts a coupon click with couponCode instead. Analytics and updateGoal
     * run in every case, even without an activity.
     */
    private fun openPdf(
        goalId: String,
        source: String,
        couponCode: String = "",
        isPartnerApplicable: Boolean = false,
        partnerIds: String = ""
    ) {
        screenSource = source

        activity?.let {
            if (isPartnerApplicable && partnerIds.isNotEmpty()) {
                pdfViewModel?.postPartnersClick(goalId, source, it, partnerIds)
            } else {
                pdfViewModel?.postCouponClicked(goalId, source, it, couponCode)
            }
        }

        sendAnalyticsEvent(goalId, source)
        coachingViewModel.updateGoal(goalId, educatorId ?: "")
    }

    private fun sendAnalyticsEvent(
        goalId: String,
        source: String
    ) {
        // The event carries the goal id, the click source and the screen name in the AddressHolder
        // fields.
        val addressHolder = AddressHolder().apply {
            cityName = goalId
            streetLine = source
            postalCode = "ZalteTia Individual Educator"
        }
        Analytics.trackEvent(CouponAnalyticsEvent(addressHolder), context)
    }

    private fun showLanguageSelection(currPdfList: List<CurrPdf>) {
        val fragment = LanguageSelectionSheet
            .newInstance(PDFLanguageSelectionBundle(currPdfList))

        fragment.show(
            childFragmentManager,
            SuperGroupSelectionBottomSheet.TAG
        )
    }

    private fun handlePdfChanged(currPdfItem: CurrPdf?) {
        currPdfItem?.let {
            // Null fields become empty strings, so the goal id, url and language in the file name
            // are never null.
            val goalId = it.id.orEmpty()
            val url = it.url.orEmpty()
            val language = it.language.orEmpty()

            sendPdfOpenedEvent(goalId, url, language)
        }
    }

    private fun sendPdfOpenedEvent(goalId: String, url: String, language: String) {
        // Example: educator "Asha", language "en", id "g1" gives "Asha ZalteTia - en g1"; a
        // null educator name is written as the text "null".
        val educatorName = coachingViewModel.uiState.value.educatorData?.educatorName

        // Going through requestDownload makes the download start only once the write permission is
        // held or granted.
        requestDownload(
            url = url,
            name = "$educatorName ZalteTia - $language $goalId"
        )
    }

    private fun showRequestCallback(goalId: String) {
        RequestCallbackFragment.newInstance(
            goalId = goalId,
            instanceFrom = "Individual Educator Page",
            pageInfoId = educatorId ?: ""
        ).show(parentFragmentManager, "RequestCallbackFragment")
    }

    fun downloadFile(url: String, name: String) {
        // The curriculum download is posted only when a goal id exists, before the file download
        // starts.
        goalId?.let { landingViewModel.postDownloadCurriculum( productId = "", productType = "", goalId = it) }
        // The goal name falls back from the loaded goal title to goalId and then to an empty
        // string; with no title and goal "g1" it is "g1".
        DownloadPermissions.download(
            url = url,
            name = name,
            context = requireContext(),
            downloadFolder = DownloadPermissions.downloadFolder(),
            goalName = coachingViewModel.uiState.value.goalDetails?.goalTitle ?: goalId ?: "",
            educatorName = coachingViewModel.uiState.value.educatorData?.educatorName ?: ""
        )
    }

    /**
     * Public, like the never-ask-again variant below, so the permission helper can call it after a
     * denial.
     */
    fun downloadFileDenied() {
        DownloadPermissions.showDeniedDialog(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        DownloadPermissions.showNeverAskAgainDialog(requireContext())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After super, the helper checks the download request code and ignores any other code.
        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * The keys written here are the ones setupFragment reads, so both places must change together.
     */
    companion object Factory {
        fun newInstance(
            educatorId: String?,
            goalId: String?,
            from: String,
            showCouponPopup: Boolean
        ) = IndividualEducatorFragment().apply {
            arguments = Bundle().apply {
                putString("EDUCATOR_ID", educatorId)
                putString("GOAL_ID", goalId)
                putString("FROM", from)
                putBoolean("show_coupon_popup", showCouponPopup)
            }
        }
    }
}
