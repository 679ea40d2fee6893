/*
 * Loads a test's analysis into a RecyclerView and, for course tests, a card for the next activity.
 * Data comes as LiveData from two view models: an activity-scoped shared one and one scoped to
 * this fragment. init reads arguments into fields, gets both view models, attaches observers and
 * wires the retry buttons, then starts the loads. Each RequestResult of Loading, Success or Error
 * switches between a progress container, two empty-state containers and the list. Back press,
 * rating, feedback, reattempt, download and pass-pitch actions leave through bottom sheets,
 * activities, EventBus and TestModule.
 */
package test.analysis

import testanalysis.adapter.TestAnalysis2Adapter as TestAnalysisAdapter
import test.analysis.onRequestPermissionsResult as onDownloadPermissionsResult
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.tests.NextactivityStartParams
import com.dornerio.tbapp.models.tests.analysis2.AnalysisData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.ui.R.id as UiIds
import postpurchase.dashboard.SuperPurchasedDashboardViewModel
import app.ui.binding.FragmentTestAnalysis2Binding
import de.greenrobot.event.EventBus
import app.viewmodelfactory.ViewModelProviderFactory
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import feedback.RatingBottomSheet
import util.NameFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.ext.LiveDataUtils
import app.asmtest.TestModule
import app.prefs.AppPrefs as AccountPrefs
import app.obredex.landing2.SuperPurchasedDashboardRepo
import retrofit2.HttpException
import app.solutions.filter.TestSolutionSharedViewModel
import app.ui.util.ToastUtils
import utils.AppUtils
import app.ui.util.ViewUtils

/**
 * The string and flag fields below are set once by readArguments; a missing key leaves an empty
 * string or the declared default.
 */
class TestAnalysis2Fragment : BaseFragment() {
    lateinit var binding: FragmentTestAnalysis2Binding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: TestAnalysisAdapter

    /**
     * Gate for questionsResponseData: the first Success sets it true so later emissions are
     * ignored, and a refreshRequested emission sets it false again.
     */
    private var resultHandled: Boolean = false

    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity share
     * it; it is lateinit and only usable after initViewModels runs from onViewCreated.
     */
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel

    lateinit var testAnalysis2ViewModel: TestAnalysis2ViewModel
    /**
     * Set only from arguments; showRatingDialog clears it, so the back-press rating prompt can
     * appear at most once per fragment instance.
     */
    private var shouldShowFeedback: Boolean = false
    /**
     * Starts as the LanguageManager value, is overwritten by the searchQuery and selectedLanguage
     * observers, and is sent with loadTestAnalysis and the reattempt screen.
     */
    private var langForServer: String = LanguageManager.getInstance().getLanguage()
    private var testId: String = ""
    private var sectionId: String = ""
    private var sectionName: String = ""
    private var courseId: String = ""
    private var courseName: String = ""
    private var instanceFrom: String = ""
    private var sourceName: String = ""
    private var parentType: String = ""
    private var parentId: String = ""
    private var lessonId: String = ""
    /**
     * Defaults to true, so back press finishes the activity until loaded AnalysisData reports that
     * no rating was given.
     */
    private var ratingAlreadyGiven: Boolean = true
    private var isFromDeeplink: Boolean = false
    private var startedFromIxbeVex: Boolean = false
    private var isDemoModule: Boolean = false
    private var isFromNonCourseLesson = false

    /**
     * The ViewModelStore comes from the activity, so one dashboard view model is shared across the
     * activity; the factory builds its repo from this fragment's resources when the value is first
     * read in initAdapter.
     */
    private val lazyViewModel =
        createViewModelLazy(SuperPurchasedDashboardViewModel::class, { requireActivity().viewModelStore }) {
            ViewModelProviderFactory(SuperPurchasedDashboardViewModel::class) {
                val superPurchasedDashboardRepo = SuperPurchasedDashboardRepo(
                    resources
                )
                SuperPurchasedDashboardViewModel(superPurchasedDashboardRepo)
            }
        }

    private val viewModel: SuperPurchasedDashboardViewModel
        get() = lazyViewModel.value

    /**
     * The layout is inflated without attaching it to container; binding must be set here because
     * later code reads binding.analysisRv and the next-activity views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.test.R.layout.fragment_test_analysis2,
                container,
                false
            )

        return binding.root
    }

    /**
     * Registering with this fragment as owner keeps the callback active only while the fragment is
     * started and removes it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackPressedCallback()
    }

    private fun registerBackPressedCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = true
                    // The rating prompt is shown only if arguments asked for feedback and the
                    // analysis says no rating exists; showRatingDialog clears shouldShowFeedback,
                    // so the next back press finishes the activity.
                    if (shouldShowFeedback && !ratingAlreadyGiven) {
                        promptRating()
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters: arguments must fill testId and the course fields before any load, the view
     * models must exist before observers attach, and the retry buttons need the view that exists
     * by onViewCreated.
     */
    private fun init() {
        readArguments()
        initViewModels()
        observeViewModels()
        initNetworkContainer()
        fetchData()
        fetchNextActivity()
    }


    private fun initViewModels() {
        testSolutionSharedViewModel = ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
        testAnalysis2ViewModel = ViewModelProvider(this).get(TestAnalysis2ViewModel::class.java)
    }

    /**
     * The string keys use !!, so a key present with a null value throws NullPointerException
     * instead of keeping the default.
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("key_test_id")) testId = it.getString("key_test_id")!!
            if (it.containsKey("should_show_feedback")) shouldShowFeedback = it.getBoolean(
                "should_show_feedback",
                false
            )
            if (it.containsKey("section_id")) sectionId = it.getString("section_id")!!
            if (it.containsKey("section_name")) sectionName = it.getString("section_name")!!
            if (it.containsKey("course_id")) courseId = it.getString("course_id")!!
            if (it.containsKey("course_name")) courseName = it.getString("course_name")!!
            if (it.containsKey("instance_from")) instanceFrom = it.getString("instance_from")!!
            if (it.containsKey("is_from_deeplink")) isFromDeeplink = it.getBoolean(
                "is_from_deeplink",
                false
            )
            if (it.containsKey("started_from_live_course")) startedFromIxbeVex = it.getBoolean(
                "started_from_live_course",
                false
            )
            if (it.containsKey("is_demo_module")) isDemoModule = it.getBoolean(
                "is_demo_module",
                false
            )
            if (it.containsKey("is_from_non_course_lesson")) isFromNonCourseLesson =
                it.getBoolean("is_from_non_course_lesson", false
                )
            if (it.containsKey("parent_type")) parentType = it.getString("parent_type")!!
            if (it.containsKey("parent_id")) parentId = it.getString("parent_id")!!
            if (it.containsKey("lesson_id")) lessonId = it.getString("lesson_id")!!
        }
    }


    /**
     * retry also comes here, so retrying reloads the analysis but not the next-activity details.
     */
    private fun fetchData() {
        fetchAnalysisData()
    }

    private fun fetchSolutions() {
        testSolutionSharedViewModel.loadPreparedTestAnalysis()
    }

    private fun observeViewModels() {
        // Only the first Success after start or refresh reaches handleSolutionState with effect;
        // Loading and Error also pass while the gate is open.
        testSolutionSharedViewModel.questionsResponseData.observe(viewLifecycleOwner) { result ->
            if (!resultHandled) {
                handleSolutionState(result)
            }
        }

        // Full analysis results go to handleInitialAnalysisState, which rebuilds the adapter on
        // success.
        testSolutionSharedViewModel.analysisData.observe(viewLifecycleOwner) { result ->
            handleInitialAnalysisState(result)
        }

        // The searchQuery value is stored as the request language, like selectedLanguage below;
        // whichever emits last sets langForServer.
        testSolutionSharedViewModel.searchQuery.observe(viewLifecycleOwner) { language ->
            this.langForServer = language
        }

        // A refresh shows the progress container and reopens the solution gate, so the next
        // questions Success calls fetchSolutions again.
        testSolutionSharedViewModel.refreshRequested.observe(viewLifecycleOwner) {
            showLoading()
            resultHandled = false
        }

        // The last viewed question id becomes sourceName, which feeds feedback extras, downloads
        // and any adapter built after this point.
        testSolutionSharedViewModel.lastViewedQuestionId.observe(viewLifecycleOwner) { value ->
            sourceName = value
        }

        testAnalysis2ViewModel.ratingLiveData.observe(viewLifecycleOwner) {
            onRatingSelected(it)
        }

        // A language picked through the fragment view model is pushed to the shared one, whose
        // selectedLanguage observer then updates langForServer.
        testAnalysis2ViewModel.selectedLanguage.observe(viewLifecycleOwner) {
            testSolutionSharedViewModel.setSelectedLanguage(it)
        }

        testSolutionSharedViewModel.selectedLanguage.observe(viewLifecycleOwner) {
            this.langForServer = it
        }

        testAnalysis2ViewModel.result.observe(viewLifecycleOwner) {
                    handleRatingState(it)
                }

        // Each emitted question opens the reattempt screen for that question.
        LiveDataUtils.asSingleEvent(testAnalysis2ViewModel.selectedQuestion).observe(viewLifecycleOwner) { item ->
            openReattempt(item)
        }

        // Section analysis refreshes the existing list through onAnalysisReceived and does not
        // start the pass-pitch timer.
        testSolutionSharedViewModel.sectionAnalysisData.observe(viewLifecycleOwner){
            handleAnalysisState(it)
        }

        // Each emitted url is passed to requestDownload together with the current sourceName.
        testAnalysis2ViewModel.downloadUrl.observe(viewLifecycleOwner) { url ->
            requestDownload(url, sourceName)
        }

        // Section data chosen in the fragment view model is handed to the shared view model, whose
        // sectionAnalysisData emission comes back to the observer above.
        testAnalysis2ViewModel.sectionData.observe(viewLifecycleOwner) {
            testSolutionSharedViewModel.loadPreparedSectionAnalysis(it)
        }
    }

    /**
     * A null item is ignored; test and question ids come from the item, while the language and
     * courseId come from the fragment through the qualified this.
     */
    private fun openReattempt(item: ChapterQuestionItem?) {
        item?.apply {
            QuestionsReattemptActivity.start(
                    requireContext(), tId, tName, questionId, this@TestAnalysis2Fragment.langForServer,
                    courseId = this@TestAnalysis2Fragment.courseId
            )
        }
    }

    /**
     * null values are ignored, so the screen keeps its current state.
     */
    private fun handleInitialAnalysisState(result: RequestResult<out Any>?) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
            null -> {}
        }
    }

    /**
     * Success hides loading and updates the list without rebuilding the adapter or checking the
     * pass pitch.
     */
    private fun handleAnalysisState(result: RequestResult<out Any>?) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                hideLoading()
                onAnalysisReceived(result.data)
            }
            is RequestResult.Error -> handleError(result)
            null -> {}
        }
    }

    /**
     * Payloads that are not AnalysisData fall through and change nothing; the first AnalysisData
     * builds the adapter, later ones resubmit the list and force a full rebind.
     */
    private fun onAnalysisReceived(it: Any?){
       when (it) {
            is AnalysisData -> {
                ratingAlreadyGiven = it.isRatingAlreadyGiven
                if (!::adapter.isInitialized) {
                    initAdapter()
                    adapter.submitList(it.itemsList)
                } else {
                    adapter.submitList(it.itemsList)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Success draws nothing itself: it asks the shared view model for the prepared analysis and
     * closes the gate so repeated successes do not trigger that again.
     */
    private fun handleSolutionState(result: RequestResult<out Any>?) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> {
                fetchSolutions()
                resultHandled = true
            }
            is RequestResult.Error -> handleError(result)
            null -> {}
        }
    }

    /**
     * Loading is hidden and the pass-pitch check runs even when data is not AnalysisData; each
     * full success while hasNorraRio is false can start another timer.
     */
    private fun handleSuccess(result: RequestResult.Success<out Any>) {
        hideLoading()
        val data = result.data
        if (data is AnalysisData) {
            ratingAlreadyGiven = data.isRatingAlreadyGiven
            // The adapter is rebuilt on every full analysis load
            initAdapter()
            adapter.submitList(data.itemsList)
            adapter.notifyDataSetChanged()
        }
        if (!testSolutionSharedViewModel.hasNorraRio()) {
            startPassPitchTimer()
        }
    }

    /**
     * Network availability at the time of the error decides which empty state appears; in both
     * branches loading is hidden first.
     */
    private fun handleError(result: RequestResult.Error<out Any>) {
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            hideLoading()
            onServerError(result.error)
        } else {
            hideLoading()
            onNetworkError(result.error)
        }
    }

    /**
     * The next-activity card is hidden while loading and on error, and shown only when
     * bindNextActivity handles a Success.
     */
    private fun handleRatingState(result: RequestResult<out Any>?) {
        when (result) {
            is RequestResult.Loading -> binding.nextActivityContainer.visibility = View.GONE
            is RequestResult.Success -> bindNextActivity(result)
            is RequestResult.Error -> binding.nextActivityContainer.visibility = View.GONE
            null -> {}
        }
    }

    private fun onRatingSelected(rating: Int?) {
        rating?.let {
            showFeedbackSheet(it)
        }
    }

    /**
     * Shows only the no-network container, animates it in and shows a toast; the stack trace is
     * printed.
     */
    private fun onNetworkError(it: Throwable) {
        it.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateIn(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows only the error container, shows the message from NetworkUtil.getErrorMessage as a
     * toast, and then reports the error to analytics.
     */
    private fun onServerError(e1: Throwable) {
        e1.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateIn(view?.findViewById(UiIds.empty_state_error_container))
        val errorMsgToShow = NetworkUtil.getErrorMessage(requireContext(), e1)
        ToastUtils.show(requireContext(), errorMsgToShow)
        postServerError(e1)
    }

    private fun promptRating() {
        showRatingDialog()
    }

    /**
     * Each call makes a new layout manager and adapter and attaches both, replacing the old ones;
     * the adapter keeps sourceName and testId as they are at that moment.
     */
    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = TestAnalysisAdapter(
            viewLifecycleOwner,
            testAnalysis2ViewModel,
            viewModel,
            childFragmentManager,
            lifecycle,
            sourceName,
            testId,
            requireContext()
        )
        binding.analysisRv.adapter = adapter
        binding.analysisRv.layoutManager = linearLayoutManager
    }

    /**
     * Both empty-state containers have a retry view with the same id, and both call retry; nothing
     * is wired if the view is null.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(
            com.dornerio.tbapp.base_question.R.id.retry
        )?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(
            com.dornerio.tbapp.base_question.R.id.retry
        )?.setOnClickListener {
            retry()
        }
    }

    private fun retry() {
        fetchData()
    }

    /**
     * Error code and api are filled only for HttpException, falling back to -1 and an empty string
     * when the helper returns null.
     */
    private fun postServerError(e1: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen =
            Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg =
            NetworkUtil.getErrorMessage(
                context,
                e1
            )
        errorStateEventAttributes.fileLineNo = fileLineNo
        errorStateEventAttributes.setConstantAttributes(requireContext())
        if (e1 is HttpException) {
            errorStateEventAttributes.errorCode =
                RetrofitErrorHelper.getErrorCode(e1) ?: -1
            errorStateEventAttributes.api =
                RetrofitErrorHelper.getApi(
                    e1
                ) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, e1)
    }

    private val fileLineNo: String
        get() {
            // Builds "Class.method():line" from frame index 3 of a fresh stack trace, read three
            // times. For "a.b.TestAnalysis2Fragment" the substring after the last dot gives
            // "TestAnalysis2Fragment".
            val fullClassName = Thread.currentThread().stackTrace[3].className
            // When the name has no dot, lastIndexOf returns -1, so substring(0) keeps the whole
            // name.
            val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            return className +
                    "." + Thread.currentThread().stackTrace[3].methodName + "():" +
                    Thread.currentThread().stackTrace[3].lineNumber
        }

    /**
     * The list is made VISIBLE here and INVISIBLE in showLoading, so it keeps its layout space
     * while loading.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.analysisRv.visibility = View.VISIBLE
    }

    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.analysisRv.visibility = View.INVISIBLE
    }


    /**
     * Marking the rating as given first means a later back press finishes the activity instead of
     * prompting again.
     */
    private fun showFeedbackSheet(rating: Int) {
        ratingAlreadyGiven = true
        val fbExtras = CommonFeedbackBottomSheetExtras()
        fbExtras.setRating(rating)
        fbExtras.setCommonFeedbackExtras(buildFeedbackExtras())

        CommonFeedbackBottomSheet
            .newInstance(fbExtras)
            .show(parentFragmentManager, "feedback_sheet")
    }

    /**
     * testId is used as both entityId and docId; sourceName is read at the moment the sheet opens.
     */
    private fun buildFeedbackExtras(): CommonFeedbackExtras {
        val extras = CommonFeedbackExtras()
        extras.entityId = testId
        extras.entityType = "tests"
        extras.module = "tests"
        extras.screenName = "Solution & Analysis - Analysis"
        extras.source = sourceName
        extras.docId = testId
        return extras
    }

    /**
     * shouldShowFeedback is cleared before the sheet shows, and the "{student}" placeholder in the
     * title is replaced by the formatted first name from account prefs.
     */
    private fun showRatingDialog() {
        shouldShowFeedback = false
        val studentName = NameFormatter.capitalize(NameFormatter.getFirstName(AccountPrefs.getName()))
        val title = getString(com.dornerio.tbapp.resource_module.R.string.rate_test_quality)
            .replace("{student}", studentName)
        val extras = CommonFeedbackExtras(
            testId,
            "tests",
            "tests",
            "",
            sourceName,
            title,
            "Solution & Analysis - Analysis",
            false
        )
        RatingBottomSheet.show(requireContext(), parentFragmentManager, extras)
    }

    /**
     * A value of zero or less turns the pitch off; for 5 seconds the coroutine waits 5000 ms and
     * then posts the event, which carries the seconds as text. lifecycleScope cancels the wait if
     * the fragment is destroyed first.
     */
    private fun startPassPitchTimer() {
        val seconds = RemoteConfigHelper.getInstance().getPassPitchOnAnalysisXSeconds()
        if (seconds > 0) {
            lifecycleScope.launch {
                delay(seconds * 1000)
                EventBus.getDefault()
                    .post(
                        ShowTestPassesStartEvent(
                            "freeUserAnalysisPassPitch",
                            "",
                            false,
                            "",
                            "",
                            "",
                            AppUtils.getProductId(),
                            "",
                            "AnalysisScreen",
                            seconds.toString(),
                            "TestAnalysisScreen",
                            ""
                        )
                    )
            }
        }
    }

    /**
     * Only CourseModuleResponse is handled; other payloads leave the card as it was.
     */
    private fun bindNextActivity(success: RequestResult.Success<out Any>){
        val result = success.data
        when (result) {
            is CourseModuleResponse -> {
                binding.nextActivityLayout.sectionNameTv.text = sectionName
                // Instances opened from "from_day_view" use the next scheduled activity, all
                // others the next activity; the !! on the next line throws if the chosen one is
                // null.
                var nextActivity = if (instanceFrom == "from_day_view") result.data.nextScheduledActivity else result.data.nextActivity
                val nextEntityTv = binding.nextActivityLayout.nextEntityTv
                binding.nextActivityContainer.visibility = View.VISIBLE
                nextEntityTv.text = "Next :" + nextActivity!!.type
                val nextEntityIv = binding.nextActivityLayout.nextEntityIv
                // The card passes true and the button passes false as openNextActivity's
                // isFromNonCourseLesson, so only the button finishes this activity.
                binding.nextActivityLayout.nextActivityCard.setOnClickListener { openNextActivity(nextActivity, true)}

                // The button is hidden only when both type and id are empty; with either one
                // present it opens the next activity.
                if (TextUtils.isEmpty(nextActivity!!.type) && TextUtils.isEmpty(nextActivity!!.id)) {
                    binding.nextActivityLayout.nextActivityButton.visibility = View.GONE
                } else {
                    binding.nextActivityLayout.nextActivityButton.visibility = View.VISIBLE
                    binding.nextActivityLayout.nextActivityButton.setOnClickListener { openNextActivity(nextActivity, false)}
                }
            }
        }
    }

    /**
     * The parameter hides the field of the same name; false finishes the host activity before the
     * params are built, and the context is still read after that call.
     */
    private fun openNextActivity(nextActivity: NextActivity, isFromNonCourseLesson: Boolean) {
        if (!isFromNonCourseLesson)
            requireActivity().finish()
        val informationParcel = NextactivityStartParams(
            courseId = courseId,
            courseName = courseName,
            testId = testId,
            sectionId = sectionId,
            sectionName = sectionName,
            isFromNonCourseLesson = isFromNonCourseLesson,
            nextActivityType = nextActivity.type,
            nextActivityCurTime = nextActivity.curTime,
            nextActivityAvailableFrom = nextActivity.availableFrom,
            nextActivityName = nextActivity.name,
            isFromDeeplink = false,
            instanceFrom = instanceFrom,
            nextActivityId = nextActivity.id
        )

        // The context and params travel together as one Pair to TestModule.sendTestChannelData.
        val broadcastParcel = Pair<Any, Any>(requireContext(), informationParcel)

        TestModule.sendTestChannelData(broadcastParcel)
    }


    /**
     * These four builders each return a fixed JSON string that fetchNextActivity or
     * fetchAnalysisData passes on unchanged.
     */
    private fun getNextActivityQuery(): String {
        return "{\"nextActivity\":1 , \"nextScheduled\":1}"
    }

    private fun getAnalysisQuery(): String {
        return "{\"testDetails\":{\"hasPersonalitySection\":1},\"cutOffs\":1,\"analysis\":{\"maxTscore\": 1, \"avgTscore\": 1, \"sectionalAnalysis\":1,\"rankers\":1,\"maxMarks\":1,\"avgMarks\":1,\"totalStudents\":1,\"rankMarksData\":1,\"testDiscussion\":1},\"ts\":{\"tscore\": 1, \"subjectAnalysis\":1,\"strengthAndWeaknesses\":1}}"
    }

    private fun getItemsQuery(): String {
        return "{\"items\":{\"premiumClasses\":1}}"
    }

    private fun getSectionsQuery(): String {
        return "{\"sections\":{\"qCount\" :1,\"title\":1,\"time\":1,\"isQualifyingSection\":1},\"examCutOffs\":1,\"editorNote\":1}"
    }

    /**
     * The load runs only when courseId, instanceFrom, sectionId and sectionName are all non-empty;
     * its result comes back through testAnalysis2ViewModel.result to handleRatingState.
     */
    private fun fetchNextActivity() {
        if (courseId != "" && instanceFrom != "" && sectionId != "" && sectionName != "") {
            testAnalysis2ViewModel.loadEntityDetails(
                testId,
                courseId,
                getNextActivityQuery()
            )
        }
    }


    /**
     * langForServer is read at call time; at the first call from init it still holds the
     * LanguageManager value, because LiveData delivers to view-lifecycle observers only once they
     * are started.
     */
    private fun fetchAnalysisData() {
        testSolutionSharedViewModel.loadTestAnalysis(
            testId,
            getSectionsQuery(),
            getAnalysisQuery(),
            getItemsQuery(),
            langForServer,
            parentId,
            parentType,
            lessonId
        )
    }


    /**
     * greenrobot EventBus calls onEventMainThread on the main thread for each posted event of this
     * type while registered between onStart and onStop; it closes the activity.
     */
    fun onEventMainThread(eventCloseActivityAfterSuccessfulFeedback: EventCloseActivityAfterSuccessfulFeedback) {
        requireActivity().finish()
    }

    /**
     * The base call runs first, then the request code and grant results go to the imported
     * onDownloadPermissionsResult.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onDownloadPermissionsResult(requestCode, grantResults)
    }

    /**
     * The file is saved under the name given by the caller into the directory from
     * AppUtils.getDownloadDirectory.
     */
    fun downloadFile(url: String, name: String) {
        AppUtils.downloadFile(
            url,
            name,
            requireContext(),
            AppUtils.getDownloadDirectory()
        )
    }

    fun onPermissionDenied() {
        AppUtils.showPermissionDenied(requireContext())
    }

    fun onPermissionNeverAskAgain() {
        AppUtils.showPermissionNeverAskAgain(requireContext())
    }

    /**
     * isRegistered guards against registering twice, since a second register of the same
     * subscriber is not allowed.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs on every resume, including the first one right after init has started the network load.
     */
    override fun onResume() {
        super.onResume()
        testSolutionSharedViewModel.loadCachedTestAnalysis()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here limits event delivery to the started period matched by onStart.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * The bundle should use the keys readArguments looks for; missing keys leave the defaults.
         */
        fun newInstance(bundle: Bundle): TestAnalysis2Fragment {
            val analysisFragment = TestAnalysis2Fragment()
            analysisFragment.arguments = bundle
            return analysisFragment
        }
    }
}
