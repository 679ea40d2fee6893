/*
 * Shows a test's analysis and promotion screen as one mixed RecyclerView list, and handles the
 * navigation, payment, coupon and analytics actions that come from that list. init() reads the
 * fragment arguments, creates the view models, subscribes to their LiveData, builds the adapter
 * and then asks TestPromotionViewModel to load. Each load result passes through
 * handleRequestResult into a loading, success or error state. On success the list is cached in
 * resultList, analytics are sent, and the list is submitted with a live-classes header added. A
 * later VelviRaResponse is placed after the DraroToResponse item, and course-module results show a
 * section header with a next-activity button. EventBus events are received only between onStart
 * and onStop.
 */
package testpromotion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig as IntercomConfig
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.recommendation.RecommendationActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.customviews.WrapContentLinearLayoutManager
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.models.SectionTitle2Clicked
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamResponses
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.PaymentSuccessEvent
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.models.tests.testPromotion.testSeriesDetails.TestSeriesDetails
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import coupon.apply.CouponApplyDialog
import courseheader.ListHeaderItem
import app.velvira.VelviRaViewModel
import databinding.TestPromotionFragmentBinding
import dates.EventDateHelper as DayViewDateHelper
import dayview.DayViewSectionHelper
import priteVik.EnrollTargetsViewModel
import eventattributes.LiveTestPromotionEvent
import eventattributes.TestAnalysisVisitedEventAttributes
import events.AnalyticsEvent
import events.ReferralEvent
import events.ScreenViewEvent
import events.TestAnalysisVisitedEvent
import feedback.CommonFeedbackDialog
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import itemdecoration.ListItemDecoration
import java.util.Date
import livedata.toSingleEvent
import app.valtara.LegacyModule
import app.schedule.NextActivitiesScheduleFragment
import app.payment.card.PassPromotionBottomSheet
import app.prefs.AppPrefs
import retrofit2.HttpException
import snackbar.SnackbarHelper
import app.zaltetia.BaseObreDexModule
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import pass.bottomsheet.PassViewModelFactory
import pass.bottomsheet.TBPassBottomSheetViewModel
import pass.bottomsheet.TbPassBottomSheet
import testseriesdetails.TestSeriesDetailsBottomSheet
import app.ui.util.ToastUtils
import app.events.Event
import util.NameFormatter
import app.viewmodelfactory.ViewModelProviderFactory
import app.ui.util.ViewUtils
import app.ui.spacing.ItemSpacingDecoration
import com.dornerio.tbapp.android.dailyquiz.list.DailyQuizViewHolder

class TestPromotionFragment : BaseFragment() {
    /**
     * Data-binding holder for test_promotion_fragment; it is assigned in onCreateView, so any code
     * that uses it must run after that.
     */
    private lateinit var binding: TestPromotionFragmentBinding
    /**
     * Created in initRV. initClickListeners and every list-submitting observer use it, so it has
     * to exist before they run.
     */
    lateinit var adapter: MixedItemAdapter
    /**
     * Shared with the adapter and the coupon dialog, so pass selection, coupon state and payment
     * requests from those views reach this fragment's observers.
     */
    lateinit var tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
    private lateinit var itemDecorator: ListItemDecoration
    /**
     * Read from start_params. An empty id makes loadTests do nothing.
     */
    private var testId = ""
    /**
     * Never assigned in this class, so the adapter and the attempt screen always receive its
     * initial value.
     */
    private var targetId = ""
    /**
     * Starts at the epoch (0 ms) and is replaced by the start parameter's end time when one is
     * given.
     */
    private var endTime = Date(0L)
    private var testType = "QUIZ"
    private var courseId = ""
    private var sectionId: String? = null
    private var secondCourseId: String? = null
    private var sectionName: String? = null
    private var courseName: String? = null
    private var testName = ""
    private var dialogFragment: CouponApplyDialog? = null
    private var languageOptions: MutableList<String> = ArrayList()
    /**
     * When true, the VelviRa fetch and the insertion that follows it are skipped. readArguments
     * clears it for the select-landing entry point and whenever the full set of section arguments
     * is present.
     */
    private var isFirstLoad = true
    /**
     * Entry-point tag from the "instance_from" argument. It selects the "from_module_list" or
     * "from_day_view" branch in handleModuleResponse and updateSectionInfo.
     */
    private var instanceFrom: String? = null
    /**
     * Becomes true after the first referral visit event, so that event is sent at most once.
     */
    private var isInitialLoad = false
    /**
     * Position of the referral card in the submitted list. The scroll listener compares it with
     * the last fully visible position.
     */
    private var referralCardIndex = 0
    private var isFullAnalysis = false
    /**
     * Cached by trackPassList from the latest list. The title, the live-test event and the VelviRa
     * insertion point all read it.
     */
    private var draroToResponse: DraroToResponse? = null
    private var bottomSheetFragment: TbPassBottomSheet? = null
    /**
     * The same list instance that was passed to updateList, so it also holds the live-classes
     * header that updateList adds.
     */
    private var resultList: ArrayList<Any>? = null
    /**
     * Built lazily through a factory that passes in the fragment's resources. The first access can
     * therefore happen in readArguments, before initViewModel runs.
     */
    private val viewModel by viewModels<TestPromotionViewModel> {
        ViewModelProviderFactory(TestPromotionViewModel::class) {
            TestPromotionViewModel(resources)
        }
    }
    /**
     * Supplies the VelviRa response. handleSuccess asks it to fetch only when the screen is not on
     * its first load.
     */
    val sharedViewModel: VelviRaViewModel by viewModels()
    private var isScholarshipTest = false
    lateinit var obreDexLandingSharedViewModel: ObreDexLandingSharedViewModel

    /**
     * Despite its name, it holds the analytics screen name built in updateDraroToTitle. It stays
     * empty until a DraroToResponse has been seen, and the educator bundles receive it.
     */
    private var examId: String = ""

    /**
     * Filled from the view model's selected-course LiveData. The "view all" action opens nothing
     * until it holds a non-blank value.
     */
    private var selectedCourseId: String = ""

    private var shouldShowFeedback = false
    private var isQuiz = false
    private var examResponses: ExamResponses? = null
    private var scholarshipId = ""
    /**
     * Read once when the fragment is constructed, so a later change to the config has no effect on
     * this instance.
     */
    private val isIntercomEnabled = IntercomConfig.isIntercomEnabled()

    private lateinit var enrollTargetsViewModel: EnrollTargetsViewModel
    /**
     * Only ever set to true, when the activity-scoped enrollment view model reports true.
     */
    private var isEnrollmentReady = false
    private var isTestSeriesShown = false
    private var isLiveModule = false
    /**
     * Holds the last VelviRaResponse received, whether or not it was inserted into the list.
     */
    private var cachedSuccessResult: Any? = null

    /**
     * The header's action button routes its click view to onViewAllClicked.
     */
    private fun createLiveClassesHeader(): ListHeaderItem {
        return ListHeaderItem(
            com.dornerio.tbapp.resource_module.R.string.free_title,
            com.dornerio.tbapp.resource_module.R.string.live_classes_title,
            com.dornerio.tbapp.resource_module.R.string.view_all,
            onActionClick = {
                onViewAllClicked(it)
            }
        )
    }

    /**
     * An empty or whitespace-only course id does nothing. Otherwise the all-series screen opens
     * for the selected course.
     */
    private fun onViewAllClicked(view: View) {
        if (selectedCourseId.isNotEmpty() && !selectedCourseId.isBlank()) {
            AllMasterclassSeriesActivity.start(requireContext(), selectedCourseId)
        }
    }

    /**
     * Loading states are ignored. A success hands its payload on, and an error shows the generic
     * server-error message. Any other result subtype does nothing.
     */
    fun onLessonResult(requestResult: RequestResult<Lesson>) {
        if (requestResult !is RequestResult.Loading) {
            if (requestResult is RequestResult.Success) {
                handleLessonSuccess(requestResult.data)
            } else if (requestResult is RequestResult.Error) {
                ToastUtils.showMessage(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.server_error)
                )
            }
        }
    }

    /**
     * Null data is ignored. Any non-null data is cast to Lesson, so a different type would throw
     * here.
     */
    private fun handleLessonSuccess(data: Any?) {

        data?.let { lessonData ->
            adapter.onLessonSelected(lessonData as Lesson)
            // The join confirmation snackbar appears only when the returned lesson has its
            // reminder flag set.
            if (lessonData.reminderFlag) {
                SnackbarHelper().show(
                    requireContext(),
                    requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg),
                    null
                )
            }


            // Runs after the adapter update, so the view model builds the header data from the
            // lesson that was just selected.
            viewModel.setLiveClassHeaderData(requireContext(), lessonData)
        }
    }

    /**
     * Shows the test series sheet at most once per fragment instance. When resultList is null or
     * holds no TestSeries, the flag stays false and a later request can still show the sheet.
     */
    private fun addTestSeriesDetails() {
        if (isTestSeriesShown.not()) {
            val details = resultList?.firstOrNull { item -> item is TestSeries } as TestSeries?
            details?.let {
                val seriesName = it.details.name
                val courseId = it.details.id
                val totalTestsCount = it.details.totalTestCount
                val sections = arrayListOf<String>()
                // Each label is the total of free plus paid tests over the section's subsections,
                // followed by the section name. For example, subsections of (2 free, 3 paid) and
                // (1, 0) in section "Maths" give "6 Maths", and a section with no subsections
                // gives "0 Maths".
                it.details.sections.forEach { section: Section ->
                    sections += section.subsections.fold(0) { acc, subsection: Subsection ->
                        acc + subsection.freeTestCount + subsection.paidTestCount
                    }.toString() + " ${section.name}"
                }
                val bundle = TestSeriesDetails(
                    courseId,
                    seriesName,
                    it.details.freeTestCount,
                    totalTestsCount,
                    sections,
                    it.details.icon
                )
                // Uses childFragmentManager, so the sheet belongs to this fragment and is removed
                // along with it.
                TestSeriesDetailsBottomSheet.show(childFragmentManager, bundle)
                isTestSeriesShown = true
            }
        }
    }

    private fun onRequestResult(requestResult: RequestResult<*>) {
        handleRequestResult(requestResult)
    }

    /**
     * Central dispatcher for the main test-promotion LiveData. Each of the three result states
     * maps to exactly one screen state.
     */
    private fun handleRequestResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onLoadingRequested()
            }
            is RequestResult.Success<*> -> {
                handleSuccess(requestResult)
            }
            is RequestResult.Error<*> -> {
                handleError(requestResult)
            }
        }
    }

    /**
     * Network availability is checked when the error arrives, not when the request was made. That
     * check chooses between the no-network state and the server-error state.
     */
    private fun handleError(requestResult: RequestResult.Error<*>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(requestResult.error)
        } else {
            onNetworkError(requestResult.error)
        }
    }

    private fun onLoadingRequested() {
        showLoading()
    }

    /**
     * The cast expects the payload to be an ArrayList. Any other payload type throws here.
     */
    private fun handleSuccess(requestResult: RequestResult.Success<*>) {
        hideLoading()
        val list = requestResult.data as ArrayList<Any>
        resultList = list

        // Course selling details are only requested after the first load. handleVelviRa also
        // inserts only when isFirstLoad is false.
        if (!isFirstLoad) {
            sharedViewModel.fetchVelviRaResponse(courseId)
        }
        // Must run before updateDraroToTitle, because it caches draroToResponse from the
        // list that the title code reads.
        trackPassList(list)
        // Also tracks the screen under the examId that it builds.
        updateDraroToTitle()
        // Receives the list before updateList adds the live-classes header to that same instance.
        tbPassBottomSheetViewModel.setPassItems(list)
        updateList(list)
        // Runs last, so resultList already points at the new list when the share popup checks it.
        checkSharePopup()
    }

    /**
     * The visit is recorded in prefs on every successful load, even when no popup appears.
     */
    private fun checkSharePopup() {
        AppPrefs.markTestAnalysisVisited()
        // The share popup needs all of these: a live module, a non-empty list, the remote-config
        // switch turned on, and enrollment not allowed by the activity-scoped enrollment view
        // model.
        if (isLiveModule && !resultList.isNullOrEmpty()) {
            if (RemoteConfigHelper.getInstance().shouldShowLiveTestQuizSharePopup()) {
                if (!enrollTargetsViewModel.isEnrollmentAllowed()) {
                    viewModel.showSharePopup()
                }
            }
        }
    }

    /**
     * Null and loading states are ignored. A failed module request hides the next-activity header.
     */
    private fun handleLoadingResult(loadingState: RequestResult<*>?) {
        loadingState?.let {
            when (it) {
                is RequestResult.Success<*> -> handleModuleResponse(it)
                is RequestResult.Error<*> -> binding.other.llPassHeader.visibility = View.GONE
                else -> Unit
            }
        }
    }

    /**
     * Results that are not a CourseModuleResponse, and screens with no instanceFrom, leave the
     * header untouched.
     */
    private fun handleModuleResponse(loadingState: RequestResult.Success<*>) {
        val moduleResponse = loadingState.data
        if (moduleResponse !is CourseModuleResponse) {
            return
        }
        instanceFrom?.let {
            if (it == "from_module_list") {
                val nextActivity = moduleResponse.data.nextActivity
                // Runs before showNextButton, because bindSectionHeader hides llPassHeader and
                // showNextButton then shows it again. Reversing the two calls would hide the next
                // button.
                updateSectionInfo(sectionInfo = moduleResponse.data.sectionInfo, null)
                // The button appears only when the next activity has both a non-empty type and a
                // non-empty id.
                nextActivity?.let { nextActivity ->
                    when {
                        nextActivity.type.isNullOrEmpty() -> Unit
                        nextActivity.id.isNullOrEmpty() -> Unit
                        else -> {
                            showNextButton(
                                nextActivity,
                                "from_module_list"
                            )
                        }
                    }
                }


            } else if (instanceFrom == "from_day_view") {
                // The day-view branch uses the next scheduled activity and shows it whenever that
                // activity is non-null, without checking its type or id.
                val nextScheduledActivity = moduleResponse.data.nextScheduledActivity
                // Section name and id are derived from the entity's availableFrom value, not from
                // sectionInfo.
                updateSectionInfo(sectionInfo = null, moduleResponse.data.entity.availableFrom)
                if (nextScheduledActivity != null) {
                    showNextButton(
                        nextScheduledActivity,
                        "from_day_view"
                    )
                }
            }
        }
    }

    /**
     * Hides the list and both empty states, and shows only the progress container. The shared
     * containers are looked up only while the fragment's view exists.
     */
    private fun showLoading() {
        binding.apply {
            loadingLayout.isVisible = true
            rvMock.isVisible = false
            view?.run {
                findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.VISIBLE
                findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).visibility = View.GONE
                findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).visibility = View.GONE
            }
        }
    }

    /**
     * Reverses showLoading: the list becomes visible and all three overlay containers are hidden.
     */
    private fun hideLoading() {
        binding.loadingLayout.isVisible = false
        binding.rvMock.isVisible = true
        view?.run {
            findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.GONE
            findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container).visibility = View.GONE
            findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).visibility = View.GONE
        }
    }

    /**
     * loadingLayout stays visible because it hosts the empty-state containers. rvMock is not
     * changed here, so it stays hidden if showLoading ran first. No analytics error event is sent
     * on this path.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.apply {
            loadingLayout.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
                View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
                View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
            ViewUtils.fadeIn(
                view?.findViewById<View>(
                    com.dornerio.tbapp.ui.R.id.empty_state_no_network_container
                )
            )
        }

        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the error container and a toast built from the throwable, then reports the failure to
     * analytics.
     */
    private fun onServerError(throwable: Throwable) {
        binding.apply {
            loadingLayout.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
                View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
                View.GONE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
            ViewUtils.fadeIn(
                view?.findViewById<View>(
                    com.dornerio.tbapp.ui.R.id.empty_state_error_container
                )
            )
        }
        val msg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), msg)
        postServerError(throwable)
    }

    /**
     * Sends an error-state analytics event with the current screen name, the message and a
     * Class.method():line location.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())
        // Only Retrofit HTTP failures add a status code, which falls back to -1, and an API URL,
        // which falls back to an empty string. Other throwables keep the attributes' defaults.
        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode =
                RetrofitErrorHelper.getStatusCode(throwable) ?: -1
            errorStateEventAttributes.api =
                RetrofitErrorHelper.getApiUrl(throwable) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.test_promotion_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs whenever the view is destroyed. The view model itself can outlive the view, for
        // example while the fragment sits on the back stack.
        viewModel.clear()
    }

    /**
     * Follows the greenrobot EventBus naming convention and is delivered on the posting thread.
     * Only the payment-success event type refreshes the pass items, and it keeps the currently
     * selected pass id.
     */
    fun onEvent(basePaymentEvent: BasePaymentEvent) {
        if (basePaymentEvent.getEventType() == BasePaymentEvent.getPaymentSuccessEventType()) {
            tbPassBottomSheetViewModel.refreshItems(tbPassBottomSheetViewModel.selectedPassId)
        }
    }

    /**
     * Only the SELECT_FRAGMENT value reloads the screen. Other ClassToReload values are ignored.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.SELECT_FRAGMENT) {
            retry()
        }
    }

    fun onEventMainThread(sectionTitle2Clicked: SectionTitle2Clicked) {
        val sectionTitleViewType2 = sectionTitle2Clicked.sectionTitleViewType2
        val title = sectionTitleViewType2.getTitle(requireContext())
        val enrolledCourses = getString(com.dornerio.tbapp.resource_module.R.string.enrolled_courses)
        val fullLengthCourses = getString(com.dornerio.tbapp.resource_module.R.string.full_length_courses)
        val quizzes = getString(com.dornerio.tbapp.resource_module.R.string.quizzes)
        val practice = getString(com.dornerio.tbapp.resource_module.R.string.practice)
        val videos = getString(com.dornerio.tbapp.resource_module.R.string.videos)
        val subjectMasteryCourse = getString(com.dornerio.tbapp.resource_module.R.string.subject_mastery_course)
        val any = sectionTitleViewType2.any
        val type = sectionTitleViewType2.type
        // The recommendation screen opens for this test, using the type of the section title that
        // was clicked.
        val param = RecommendationActivity.RecommendationStartParam(testId, type)
        RecommendationActivity.start(requireContext(), param)
    }

    /**
     * Delivered on the main thread. It refreshes the pass items while keeping the current pass
     * selection.
     */
    fun onEventMainThread(event: PaymentSuccessEvent) {
        tbPassBottomSheetViewModel.refreshItems(tbPassBottomSheetViewModel.selectedPassId)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts only from onStart to onStop, so non-sticky events posted while the
        // fragment is stopped never reach it.
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop(), so no event is delivered to a fragment that is
        // stopping.
        de.greenrobot.event.EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order of these calls matters. Start parameters must be read before the adapter is built
     * from isLiveModule and testName. The view models must exist before the observers and the
     * adapter use them. The adapter must exist before initClickListeners sets its quiz listener.
     */
    private fun init() {
        readStartParams()
        initViewModel()
        observeViewModels()
        initRV()
        loadTests(isFirstLoad)
        initClickListeners()
        initNetworkContainer()
        updateIntercomUser()
        showFeedbackIfNeeded()
    }

    /**
     * When start_params is missing, the field defaults remain. readArguments still runs in that
     * case, and it comes after testId is set because it may start a module fetch with that id.
     */
    private fun readStartParams() {
        arguments?.let { bundle ->
            if (bundle.containsKey("start_params")) {
                bundle.getParcelable<TestPromoStartParams>("start_params")?.let {
                    testId = it.testId
                    isFullAnalysis = it.isFullAnalysis
                    endTime = it.endTime
                    testType = it.type
                    courseId = it.courseId
                    testName = it.testName
                    isLiveModule = it.isLiveModule
                    // The feedback flag is set to false here no matter what the parameters
                    // contain.
                    shouldShowFeedback = false
                    isQuiz = it.isQuiz
                    isScholarshipTest = it.isScholarshipTest
                    scholarshipId = it.scholarshipId
                }
            }
            readArguments(bundle)
        }
    }

    /**
     * The rating prompt's "{student}" placeholder is replaced with the user's formatted first
     * name. The quiz flag decides both the feedback type and which prompt string is used.
     */
    private fun showFeedbackIfNeeded() {
        if (shouldShowFeedback) {
            val userName = NameFormatter.capitalize(getUserDisplayName())
            val feedbackType = if (isQuiz) "quizzes" else "tests"
            val postFix = getString(
                if (isQuiz) {
                    com.dornerio.tbapp.resource_module.R.string.rate_quiz_quality
                } else {
                    com.dornerio.tbapp.resource_module.R.string.rate_test_quality
                }
            )
            val feedback = CommonFeedbackExtras(
                testId,
                "tests",
                feedbackType,
                "",
                testName,
                postFix.replace(
                    "{student}",
                    userName
                ),
                "Solution & Analysis - Analysis",
                false
            )

            CommonFeedbackDialog.show(requireContext(), requireActivity().supportFragmentManager, feedback)
        }
    }

    private fun getUserDisplayName(): String {
        return NameFormatter.getFirstName(AppPrefs.getName())
    }

    private fun initViewModel() {
        // Scoped to the activity, so this fragment sees the same enrollment state as the
        // activity's other fragments.
        enrollTargetsViewModel = ViewModelProvider(requireActivity()).get(EnrollTargetsViewModel::class.java)

        // Scoped to this fragment and created through a factory that receives its resources. The
        // adapter and the coupon dialog are given this same instance.
        tbPassBottomSheetViewModel = ViewModelProviders
            .of(this, PassViewModelFactory(resources))
            .get(TBPassBottomSheetViewModel::class.java)

        obreDexLandingSharedViewModel = ViewModelProvider(this).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so each is removed when the view is destroyed
     * and added again for a new view. The educator, educator-id and goal click streams are wrapped
     * with toSingleEvent.
     */
    private fun observeViewModels() {
        obreDexLandingSharedViewModel.componentClickLiveData.toSingleEvent().observe(viewLifecycleOwner, Observer {
            openEducatorsActivity(it)
        })
        obreDexLandingSharedViewModel.educatorLiveData.toSingleEvent().observe(viewLifecycleOwner, Observer {
            openEducatorsWithId(it.first, it.second)
        })
        obreDexLandingSharedViewModel.gIdClickLiveData.toSingleEvent().observe(viewLifecycleOwner, Observer {
            openZalteTiaPitch(it.goalId)
        })
        viewModel.getTestPromotionData().observe(viewLifecycleOwner, Observer { requestResult ->
            onRequestResult(requestResult)
        })
        viewModel.getLessonReminderResult().observe(viewLifecycleOwner, Observer { onLessonResult(it) })
        viewModel.getAddMoreDaysClicked().observe(viewLifecycleOwner, Observer { onAddMoreDaysClicked(it) })
        viewModel.getRenewPassClicked().observe(viewLifecycleOwner, Observer { onRenewPassClicked(it) })
        // Both updatedItems and couponItems replace the adapter's list, which overrides whatever
        // handleSuccess last submitted.
        tbPassBottomSheetViewModel.updatedItems.observe(viewLifecycleOwner, Observer { onLessonsList(it) })
        tbPassBottomSheetViewModel.couponItems
            .observe(viewLifecycleOwner, Observer { observeItemsList(it) })
        tbPassBottomSheetViewModel.loadingLive.observe(
            viewLifecycleOwner,
            Observer { isOpen -> onCouponSheetToggle(isOpen) })
        tbPassBottomSheetViewModel.errorMessageLive.observe(
            viewLifecycleOwner,
            Observer { couponCode -> onCouponCodeError(couponCode) })
        tbPassBottomSheetViewModel.selectedPassLive.observe(viewLifecycleOwner, Observer { onPaymentPass(it) })
        tbPassBottomSheetViewModel.passEvent
            .observe(viewLifecycleOwner, Observer { data: Any? -> postEventMessage(data) })
        viewModel.getCourseModuleResult()
            .observe(viewLifecycleOwner, Observer { requestResult -> onLoadingStateChanged(requestResult) })
        viewModel.getReattemptClicked().observe(viewLifecycleOwner, Observer { onReattemptClicked(it) })
        viewModel.getTestPromoClicked().observe(viewLifecycleOwner, Observer { onTestPromoClicked(it) })
        sharedViewModel.velviRaLiveData.observe(
            viewLifecycleOwner,
            Observer { requestResult -> onResultChanged(requestResult) }
        )
        viewModel.getShowTestSeriesDetails().observe(viewLifecycleOwner, Observer {
            onTestSeriesResult(it)
        })

        viewModel.getSelectedCourseId().observe(viewLifecycleOwner, Observer {
            onSelectedCourse(it)
        })

        enrollTargetsViewModel.finishLiveData.observe(viewLifecycleOwner, Observer {
            onEnrollmentChanged(it)
        })

        tbPassBottomSheetViewModel.selectedItem.observe(viewLifecycleOwner, Observer {
            onPassSheetRequested(it)
        })

        viewModel.getWeldeZo().observe(viewLifecycleOwner, Observer {
            onWhatsappTriple(it)
        })
    }

    private fun onWhatsappTriple(it: WhatsappTextTriple?) {
        showWeldeZoPopUp(it)
    }

    private fun onPassSheetRequested(it: Any?) {
        showPassSheet(it)
    }

    /**
     * A false value never clears the flag once it has been set.
     */
    private fun onEnrollmentChanged(it: Boolean) {
        if (it) {
            isEnrollmentReady = true
        }
    }

    private fun onSelectedCourse(it: String) {
        setSelectedCourseId(it)
    }

    private fun setSelectedCourseId(it: String) {
        selectedCourseId = it
    }

    /**
     * The goal id and selection source are written to prefs before navigation. If there is no
     * context, the prefs are still written but no navigation event is posted.
     */
    private fun openZalteTiaPitch(goalId: String) {
        AppPrefs.setSelectedGoalId(goalId)
        AppPrefs.setGoalSelectionSource("goalSelectionPage")
        val params = ZaltetiaFragmentParams(goalId, from = "ZalteTia Pitch")
        context?.let {
            BaseObreDexModule.postEvent(
                Triple(it, params, BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT)
            )
        }
    }

    private fun onResultChanged(requestResult: RequestResult<*>) {
        handleResult(requestResult)
    }

    /**
     * Null or false content does nothing. Only a true value tries to show the test series sheet.
     */
    private fun onTestSeriesResult(data: Event<*>) {
        val isShow = data.getContentIfNotHandled() as Boolean?
        if (isShow != null && isShow) {
            addTestSeriesDetails()
        }
    }

    private fun onLoadingStateChanged(loadingState: RequestResult<*>?) {
        handleLoadingResult(loadingState)
    }

    private fun onReattemptClicked(it: Boolean?) {
        openReattemptScreen(it)
    }

    private fun onTestPromoClicked(it: Boolean?) {
        trackLiveTestView()
    }

    private fun onCouponSheetToggle(isOpen: Boolean?) {
        isOpen?.let {
            toggleCouponSheet(it)
        }
    }

    private fun onCouponCodeError(couponCode: String?) {
        couponCode?.let {
            showCouponError(it)
        }
    }

    /**
     * Payment starts only when the hosting activity is a BasePaymentActivity. Before that, the
     * pass is given the coupon bundle from the arguments and the item type "targetPage".
     */
    private fun onPaymentPass(tbPass: TBPass?) {
        if (tbPass != null)
            if (context != null && context is BasePaymentActivity) {
                tbPass.dynamicCouponBundle = buildCouponBundle()
                tbPass.itemType = "targetPage"
                (context as BasePaymentActivity).startPayment(tbPass)
            }
    }

    /**
     * Only EventGsonTBPass payloads are reposted on the default EventBus. Anything else is
     * dropped.
     */
    private fun postEventMessage(data: Any?) {
        if (data is EventGsonTBPass) {
            de.greenrobot.event.EventBus.getDefault().post(data)
        }
    }

    /**
     * Unchecked cast: a null value or one that is not a list throws instead of clearing the list.
     */
    private fun observeItemsList(items: Any?) {
        adapter.submitList(items as MutableList<Any>)
    }

    private fun onLessonsList(items: Any?) {
        adapter.submitList(items as MutableList<Any>)
    }

    private fun showWeldeZoPopUp(it: WhatsappTextTriple?) {

        // The opt-in dialog is requested when either the popup flag or the direct-send flag is
        // set. The direct-send flag is also passed into the bundle.
        if (it != null && (it.shouldShowPopUp || it.directlySendText)) {
            val bundle = OptInConfirmationFragmentBundle(
                "TestPromotionFragment",
                "live_test_report_card",
                it.assetName,
                it.directlySendText
            )

            context?.let {
                LegacyModule.sendLegacyPair(
                    Triple(it, bundle, LegacyModule.NavigationDestination.OPEN_WHATSAPP_OPT_IN_DIALOG)
                )
            }
        }
    }

    private fun handleResult(requestResult: RequestResult<*>) {
        if (requestResult is RequestResult.Success<*>) {
            handleVelviRa(requestResult)
        } else if (requestResult is RequestResult.Error<*>) {
            handleErrorResult(requestResult)
        }
    }

    /**
     * Every VelviRaResponse is cached. It is inserted only after the first load, and only when a
     * previous success has set resultList.
     */
    private fun handleVelviRa(requestResult: RequestResult.Success<*>) {
        val data = requestResult.data
        if (data is VelviRaResponse) {
            cachedSuccessResult = data
            if (!isFirstLoad) {
                // Works on a copy, so resultList itself never gets the inserted item. The copy
                // already holds the live-classes header, so insertLessonHeader replaces that
                // header instead of adding a second one.
                resultList?.toMutableList()?.let { list ->
                    updateList(
                        insertAfterDraroTo(list, data) as ArrayList<Any>
                    )
                }
            }
        }
    }

    // Places the item right after the mini analysis card; nothing is added when there is none
    private fun insertAfterDraroTo(list: MutableList<Any>, data: Any): MutableList<Any> {
        // Example: for [A, DraroTo, B], pos is 1 and the item is added at index 2, giving [A,
        // DraroTo, X, B]. Only the first DraroToResponse counts.
        val pos = list.indexOfFirst {
            it is DraroToResponse
        }
        if (pos != -1) {
            list.add(pos + 1, data)
        }
        return list
    }

    private fun handleErrorResult(requestResult: RequestResult.Error<*>?) {
    }

    /**
     * Only a true click value opens the reattempt screen. The screen receives the test and course
     * ids, the app's current language code and the live-module flag.
     */
    private fun openReattemptScreen(it: Boolean?) {
        it?.let {
            if (it) {
                this.context?.let {
                    QuestionsReattemptActivity.start(
                        it,
                        testId,
                        testName,
                        "",
                        AppConfig.languageSettings.languageCode,
                        true,
                        courseId,
                        true,
                        isLiveModule
                    )
                }
            }
        }
    }

    private fun openEducatorsActivity(componentClickedData: ComponentClickedData?) {
        componentClickedData?.let {
            // The goal name and id come from the clicked component, and examId is the screen-name
            // string from updateDraroToTitle.
            val bundle = EducatorActivityBundle(it.goalId, null, examId, it.goalName)
            LegacyModule.sendLegacyPair(
                Triple(requireContext(), bundle, LegacyModule.NavigationDestination.START_EDUCATORS_ACTIVITY)
            )
        }
    }

    private fun openEducatorsWithId(id: String?, name: String?) {
        id?.let {
            // A null id opens nothing. A null name becomes an empty string. Compared with
            // openEducatorsActivity, this bundle puts the name first and the id second.
            val bundle = EducatorActivityBundle(name ?: "", it, examId)
            LegacyModule.sendLegacyPair(
                Triple(requireContext(), bundle, LegacyModule.NavigationDestination.START_EDUCATORS_ACTIVITY)
            )
        }
    }

    /**
     * Each call creates a new sheet and keeps a reference to it in bottomSheetFragment. The fixed
     * pass type and screen labels mark the sheet's origin as the test promotion page.
     */
    private fun openPassBottomSheet(from: String, source: String, isTbPassEnabled: Boolean) {
        val bundle = TBPassBottomSheetBundle(from, source, isTbPassEnabled, "testPass", "TestPromotion", "")
        val arguments = Bundle()
        arguments.putParcelable(TbPassBottomSheet.bundleKeyValue, bundle)
        bottomSheetFragment = TbPassBottomSheet.newInstance(arguments)
        bottomSheetFragment?.show(childFragmentManager, TAG)
    }

    private fun trackLiveTestView() {
        Analytics.trackEvent(ScreenViewEvent(buildLiveTestEvent()), requireContext())
    }

    /**
     * The event type is chosen from the quiz and live-module flags: "Live Quiz", "Live Test" or
     * "Test". Name, marks, title and price details are added only if trackPassList has cached a
     * DraroToResponse.
     */
    private fun buildLiveTestEvent(): LiveTestPromotionEvent {
        val event = LiveTestPromotionEvent()
        event.courseId = testId
        if (isQuiz) {
            if (isLiveModule)
                event.type = "Live Quiz"
            else
                event.priceType = "Quiz"
        } else {
            if (isLiveModule)
                event.type = "Live Test"
            else
                event.type = "Test"
        }
        draroToResponse?.let {
            event.name = it.data.draroTo.name
            event.marks = it.data.draroTo.marks
        }
        event.screen = "LiveTestPromotions"
        draroToResponse?.data?.draroTo?.target?.run {
            if (this.isNotEmpty()) {
                event.title = this[0].title
            }
        }
        // The price type is written in order, so a live flag overrides the free/paid value. For
        // example, isFree = true with isLive = true ends as "Live", and isFree = false with isLive
        // = null ends as "Paid".
        draroToResponse?.data?.draroTo?.let {
            it.isFree?.let { data ->
                if (data)
                    event.priceType = "Free"
                else
                    event.priceType = "Paid"
            }
            it.isLive?.let { data ->
                if (data)
                    event.priceType = "Live"
            }
        }
        event.source = "DraroTo"
        return event
    }

    /**
     * Both notice actions open the same pass sheet with the pass flag false. They differ only in
     * their source labels.
     */
    private fun onAddMoreDaysClicked(it: TestPassNoticeItem?) {
        openPassBottomSheet("TestPassNoticeAddMoreDays - TestPromotion", "Add More Days", false)
    }

    private fun onRenewPassClicked(it: TestPassNoticeItem?) {
        openPassBottomSheet("TestPassNoticeRenewPass - TestPromotion", "Renew Pass", false)
    }

    /**
     * The schedule dialog is built only when secondCourseId, instanceFrom and courseName are all
     * non-null. Otherwise nothing is shown. courseName fills both name parameters.
     */
    private fun openNextFragment() {
        var dialogFragment: DialogFragment? = null
        secondCourseId?.let { secondCourseId ->
            instanceFrom?.let { instanceFrom ->
                courseName?.let { courseName ->
                    dialogFragment = NextActivitiesScheduleFragment.newInstance(
                        testId,
                        secondCourseId,
                        instanceFrom,
                        sectionId,
                        courseName,
                        courseName,
                        sectionName,
                        false
                    )
                }
            }
        }
        // Shown through the fragment's own fragmentManager, so nothing appears once the fragment
        // is detached.
        fragmentManager?.let { fragmentManager ->
            dialogFragment?.show(fragmentManager, "NEXTFragment")
        }
    }

    /**
     * Each optional argument is copied only if its key is present, so missing keys keep earlier
     * values.
     */
    private fun readArguments(bundle: Bundle) {
        if (bundle.containsKey("instance_from")) {
            instanceFrom = bundle.getString("instance_from")
        }
        if (bundle.containsKey("course_name")) {
            courseName = bundle.getString("course_name")
        }

        if (bundle.containsKey("section_id")) {
            sectionId = bundle.getString("section_id")
        }

        if (bundle.containsKey("second_course_id")) {
            secondCourseId = bundle.getString("second_course_id")
        }
        if (bundle.containsKey("section_name")) {
            sectionName = bundle.getString("section_name")
        }
        // The select-landing entry point counts as a non-first load, which turns on the VelviRa
        // fetch after a successful load.
        if (instanceFrom != null && instanceFrom == "from_select_landing") {
            isFirstLoad = false
        }
        // The course module is fetched only when all five navigation arguments are present. That
        // also marks the screen as a non-first load.
        if (instanceFrom != null && courseName != null && sectionId != null &&
            sectionName != null && secondCourseId != null
        ) {
            isFirstLoad = false
            viewModel.fetchCourseModule(secondCourseId!!, testId, getNextActivityJson())
        }
    }

    /**
     * Constant JSON string sent with the course-module request. Its keys line up with the
     * nextActivity, sectionInfo, entity.availableFrom and next-scheduled data that
     * handleModuleResponse reads.
     */
    private fun getNextActivityJson(): String {
        return "{\"nextActivity\":1,\"sectionInfo\":1,\"entity\":{\"availableFrom\":1},\"nextScheduled\":1}"
    }

    /**
     * Shows the section header with its title, and hides the next-activity row until
     * showNextButton runs. The Next button opens the schedule dialog.
     */
    private fun bindSectionHeader() {
        val sectionHeader = binding
        sectionHeader.other.root.visibility = View.VISIBLE
        sectionHeader.other.llPassHeader.visibility = View.GONE
        sectionHeader.other.tvSectionTitle.text = sectionName
        sectionHeader.other.btnNext.setOnClickListener { onNextButtonClick(it) }
    }

    private fun onNextButtonClick(view: View) {
        openNextFragment()

    }

    /**
     * The whole llPassHeader row is clickable and labelled "Next: " plus the activity type. The
     * from argument does not change what is shown.
     */
    private fun showNextButton(nextActivity: NextActivity, from: String) {
        val sectionHeader = binding
        sectionHeader.other.llPassHeader.visibility = View.VISIBLE
        sectionHeader.other.tvActivity.text = "Next: ${nextActivity.type}"
        sectionHeader.other.llPassHeader.setOnClickListener { onNextActivityClick(nextActivity, it) }
    }

    private fun onNextActivityClick(nextActivity: NextActivity, view: View) {
        openActivityForNextItem(nextActivity)
    }

    /**
     * Every branch finishes the host activity before starting the next screen, so back navigation
     * does not return here. Types are matched case-insensitively.
     */
    private fun openActivityForNextItem(nextActivity: NextActivity) {

        if (nextActivity.type.equals("Live Class", true) ||
            nextActivity.type.equals(
                "Video", true
            ) ||
            (nextActivity.type.equals("Doubt Class", true))
        ) {
            requireActivity().finish()
            secondCourseId?.let { secondCourseId ->
                CourseVideoActivity.start(
                    requireContext(),
                    secondCourseId,
                    nextActivity.id,
                    true,
                    instanceFrom,
                    courseName,
                    sectionId,
                    courseName,
                    sectionName
                )
            }
        } else if (nextActivity.type.equals("Notes", true) &&
            DayViewDateHelper.isAvailable(nextActivity.curTime!!, nextActivity.availableFrom!!)
        ) {
            requireActivity().finish()
            // The boolean after the name flags is true unless the section is named exactly "Free
            // Demo".
            IxbeVexNotesActivity.start(
                requireContext(),
                nextActivity.id,
                nextActivity.name,
                courseName ?: "",
                true,
                sectionName != "Free Demo",
                null,
                sectionId,
                false,
                secondCourseId,
                sectionName,
                instanceFrom
            )
        } else {
            requireActivity().finish()
            secondCourseId?.let { secondCourseId ->
                SyviRixActivity.start(
                    requireContext(), nextActivity.type, nextActivity.id,
                    secondCourseId, instanceFrom, sectionName, sectionId, courseName
                )
            }
        }

    }

    /**
     * Only two combinations change the header. Day view with only availableFrom derives the
     * section from that date. Module list with only sectionInfo copies its name and id. Any other
     * combination leaves the section fields and header unchanged.
     */
    private fun updateSectionInfo(sectionInfo: SectionInfo?, availableFrom: String?) {
        instanceFrom?.let {
            when {
                (it == "from_day_view" && sectionInfo == null && availableFrom != null) -> {
                    sectionName = DayViewSectionHelper.getSectionName(availableFrom)
                    sectionId = DayViewSectionHelper.getSectionId(availableFrom)
                    bindSectionHeader()
                }
                (instanceFrom == "from_module_list" && sectionInfo != null && availableFrom == null) -> {
                    sectionName = sectionInfo.sectionName
                    sectionId = sectionInfo.sectionId
                    bindSectionHeader()
                }
            }
        }
    }

    /**
     * Reads the class, method and line number of the stack frame at index 3 of the current thread.
     * It keeps only the simple class name and formats the result as Name.method():42.
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className =
            fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    /**
     * Builds examId and tracks it as a screen. Nothing happens until trackPassList has cached a
     * DraroToResponse.
     */
    private fun updateDraroToTitle() {
        draroToResponse?.let {
            var primaryId = ""
            // Every primary target overwrites primaryId, so the last one wins. With no primary
            // target, the id part is empty.
            it.data.draroTo.target?.forEach { target ->
                if (target.isPrimary)
                    primaryId = target._id
            }
            // Example: type "QUIZ" with primary target id "t1" gives "Live Quiz Mini-Analysis -
            // t1". Any other type uses the Live Test prefix.
            examId = if (it.data.draroTo.type == "QUIZ") {
                "Live Quiz Mini-Analysis - {primaryTargetId}".replace("{primaryTargetId}", primaryId)
            } else {
                "Live Test Mini-Analysis - {primaryTargetId}".replace("{primaryTargetId}", primaryId)
            }

            context?.let { context ->
                Analytics.trackScreen(AnalyticsEvent(examId), context)
            }
        }
    }

    /**
     * An empty testId loads nothing. The scholarship path passes a literal false where the regular
     * path passes firstLoad, and it also sends the scholarship id.
     */
    private fun loadTests(firstLoad: Boolean) {
        if (testId.isNotEmpty() && !isScholarshipTest) {
            viewModel.loadTestPromotion(testId, isFullAnalysis, endTime, testType, courseId, isLiveModule, firstLoad)
        } else if (testId.isNotEmpty() && isScholarshipTest) {
            viewModel.loadTestPromotionForScholarship(
                testId,
                isFullAnalysis, endTime, testType,
                courseId, isLiveModule, false, isScholarshipTest, scholarshipId
            )
        }
    }

    /**
     * Set onClickListeners for clicks. Initialize languageOptions with static data.
     */
    private fun initClickListeners() {
        // The two options are appended on every call.
        languageOptions.add("English")
        languageOptions.add("Hindi")
        // A quiz tapped in the daily-quiz rows opens the attempt screen directly.
        adapter.setDailyQuizListener(object : DailyQuizViewHolder.DailyQuizListener {
            override fun onQuizClick(quiz: Test) {
                launchTestAttempt(quiz)
            }
        })
    }

    /**
     * The attempt screen receives the quiz id, the quiz flag, targetId, the exam title if
     * examResponses holds one, and a fixed source label.
     */
    private fun launchTestAttempt(it: Test) {
        val intent = Intent(requireContext(), TestAttemptActivity::class.java).apply {
            putExtra("test_id", it.id)
            putExtra("is_quiz", true)
            putExtra("targetId", targetId)
            putExtra("examName", examResponses?.examDetailsResponse?.examData?.details?.title)
            putExtra("from", "LiveTestPromotions")
        }
        requireContext().startActivity(intent)
    }

    /**
     * Only when enabled at construction, it tags the messaging user with this screen's name as a
     * custom attribute.
     */
    private fun updateIntercomUser() {
        if (isIntercomEnabled) {
            val attributes: UserAttributes = UserAttributes.Builder()
                .withCustomAttribute("currentScreenName", "LiveTestPromotions")
                .build()
            Intercom.client().updateUser(attributes)
        }
    }

    /**
     * Both empty states have their own retry button, and both buttons reload the same way. Nothing
     * is wired if a container or its retry view is missing.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener { view -> retryNetwork(view) }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener { view -> retryError(view) }
    }

    private fun retryError(view: View) {
        retry()
    }

    private fun retryNetwork(view: View) {
        retry()
    }

    /**
     * Reuses the current isFirstLoad, so a retry asks for the same kind of load as the last one.
     */
    private fun retry() {
        loadTests(isFirstLoad)
    }

    /**
     * The adapter is given this fragment's view models, so clicks inside list items come back
     * through the observers set in observeViewModels.
     */
    private fun initRV() {
        adapter = MixedItemAdapter(
            isLiveModule,
            testName,
            resources,
            requireContext(),
            tbPassBottomSheetViewModel,
            childFragmentManager,
            viewModel,
            targetId,
            "LiveTestPromotions",
            lifecycle,
            obreDexLandingSharedViewModel
        )

        // Decorations apply in the order they are added, with item spacing before the list divider
        // decoration.
        binding.rvMock.addItemDecoration(
            ItemSpacingDecoration(
                requireContext()
            )
        )
        binding.rvMock.layoutManager = WrapContentLinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        itemDecorator = ListItemDecoration(requireContext())
        binding.rvMock.adapter = adapter
        binding.rvMock.addItemDecoration(itemDecorator)
        handleRVScroll()
    }

    private fun handleRVScroll() {
        binding.rvMock.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast expects the manager set in initRV to be a LinearLayoutManager. The
                // event fires when the last fully visible position equals referralCardIndex, and
                // only until the first event sets isInitialLoad.
                if ((binding.rvMock.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == referralCardIndex &&
                    !isInitialLoad
                ) {
                    pushReferralVisitEvent(isLiveModule)
                }
            }

        })
    }

    /**
     * The header is inserted in place before the loop runs, so referralCardIndex matches the
     * adapter position. Without a referral card, the index keeps its previous value, which is 0 at
     * first.
     */
    private fun updateList(list: ArrayList<Any>) {
        val mListHeader = insertLessonHeader(list)
        adapter.submitList(mListHeader)
        for ((i, data) in list.withIndex()) {
            if (data is ReferralCardResponse) {
                referralCardIndex = i
                break
            }
        }
    }

    // Puts the live classes header right before the first lessons item, replacing an existing header
    private fun insertLessonHeader(list: MutableList<Any>): MutableList<Any> {
        // Only the first LessonsModel.Data item gets a header. For example, [A, B, Lessons]
        // becomes [A, B, Header, Lessons], and [OldHeader, Lessons] has index 0 replaced, keeping
        // its size.
        for ((index, it) in list.withIndex()) {
            if (it is LessonsModel.Data) {
                if (index == 0 || list[index - 1] !is ListHeaderItem) {
                    list.add(index, createLiveClassesHeader())
                } else {
                    list[index - 1] = createLiveClassesHeader()
                }
                break
            }
        }
        return list
    }

    /**
     * Callers pass the live-module flag. True gives "liveTestAnalysis" and false gives
     * "quizAnalysis".
     */
    private fun pushReferralVisitEvent(isTestAnalysis: Boolean) {
        val shareEvent = ReferralEventAttributes()
        shareEvent.sid = AppPrefs.getStudent()._id
        if (isTestAnalysis) shareEvent.pageType =
            "liveTestAnalysis" else shareEvent.pageType =
            "quizAnalysis"
        shareEvent.client = "tbApp"
        val referralEvent = ReferralEvent(shareEvent)
        Analytics.trackEvent(referralEvent, context)
        isInitialLoad = true
    }

    /**
     * Public because it also caches draroToResponse. The last DraroToResponse in the list wins,
     * and a list without one keeps the previously cached value.
     */
    fun trackPassList(arrayList: ArrayList<Any>) {
        val event = TestAnalysisVisitedEventAttributes()
        event.isFullAnalysis = isFullAnalysis.toString()
        event.testId = testId
        for (item in arrayList) {
            if (item is DraroToResponse) {
                draroToResponse = item
                event.testName = item.data.draroTo.name
            }
        }
        // Scholarship takes priority over live module, and "ChapterTest" covers every other case.
        if (isScholarshipTest) {
            event.testType = "ScholarshipTest"
        } else if (isLiveModule) {
            event.testType = "LiveTest"
        } else {
            event.testType = "ChapterTest"
        }
        Analytics.trackEvent(TestAnalysisVisitedEvent(event), context)
    }

    companion object {
        /**
         * Stores the bundle as arguments, which readStartParams and readArguments later read.
         */
        fun newInstance(bundle: Bundle): TestPromotionFragment {
            val fragment = TestPromotionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True always creates a new coupon dialog. It is shown on parentFragmentManager and shares the
     * pass view model. False dismisses the last dialog only if it is still added. Without a
     * context, nothing happens.
     */
    private fun toggleCouponSheet(it: Boolean) {
        if (it && context != null) {
            val bundle = Bundle()
            bundle.putParcelable("bundle", buildCouponBundle())
            dialogFragment = CouponApplyDialog.newInstance(bundle, tbPassBottomSheetViewModel)

            if (!dialogFragment!!.isAdded) {
                dialogFragment!!.show(parentFragmentManager, "")
            }
        } else {
            if (context != null) {
                if (dialogFragment != null && dialogFragment!!.isAdded) {
                    dialogFragment!!.dismiss()
                }
            }
        }
    }

    /**
     * The !! operators hold because getArgumentsMap always fills all three keys.
     */
    private fun buildCouponBundle(): DynamicCouponBundle {
        val extras = getArgumentsMap()
        return DynamicCouponBundle(extras["_for"]!!, extras["itemType"]!!, extras["itemId"]!!)
    }

    /**
     * The values come from a pass bundle argument when there is one. Otherwise all three are empty
     * strings.
     */
    private fun getArgumentsMap(): Map<String, String> {
        val extrasMap = LinkedHashMap<String, String>()
        if (arguments != null && requireArguments().containsKey(TbPassBottomSheet.bundleKeyValue)) {
            val passBundle = requireArguments()
                .getParcelable<TBPassBottomSheetBundle>(TbPassBottomSheet.bundleKeyValue) as TBPassBottomSheetBundle
            extrasMap["_for"] = passBundle.passType
            extrasMap["itemType"] = passBundle.source
            extrasMap["itemId"] = passBundle.itemId
            return extrasMap
        }
        extrasMap["_for"] = ""
        extrasMap["itemType"] = ""
        extrasMap["itemId"] = ""
        return extrasMap
    }

    /**
     * Empty text is ignored. The view model's invalid-code marker shows the localized
     * invalid-coupon message. Any other text is shown as it is.
     */
    private fun showCouponError(couponCode: String) {
        if (couponCode.isEmpty()) {
            return
        } else if (couponCode == tbPassBottomSheetViewModel.invalidCouponCode) {
            ToastUtils.showToast(
                context,
                getString(com.dornerio.tbapp.resource_module.R.string.invalid_coupon_code)
            )
        } else {
            ToastUtils.showToast(context, couponCode)
        }
    }

    private fun showPassSheet(it: Any?) {
        // Unchecked cast: any value that is not a TBPass throws before a sheet is created.
        val tbPass = it as TBPass
        PassPromotionBottomSheet.newInstance(tbPass).show(childFragmentManager, "")
    }
}
