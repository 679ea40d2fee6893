/*
 * Displays a test's or quiz's answered questions in a ViewPager, with a row of numbered tabs
 * coloured by attempt status. It also offers section and status filters, language switching,
 * bookmarking, a calculator, and a JavaScript bridge that the question pages call into. init()
 * reads the arguments, gets three activity-scoped view models, asks
 * ReAttemptQuestionsSharedViewModel to load the questions and registers LiveData observers. Every
 * dataset that arrives (initial load, language change, filter result or updated data) passes
 * through onQuestionsDataReceived(), which rebuilds the adapter, the page listener and the tabs.
 * questionsData is the list currently shown, while originalData keeps the first loaded list as the
 * source for filters. Callbacks that act on "the current question" index questionsData by the
 * pager's current item, not by any position they are handed.
 */
package app.zentano

import app.analytics.events.FormState
import analyticsevents.FormStateEvent
import app.analytics.events.QuestionAnalyticsEvent
import app.analytics.events.QuestionStatsAnalyticsEvent
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.base_question.ReattemptTestQuestionPage
import com.dornerio.tbapp.base_question.TestQuestionsPage

import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import app.ui.binding.TestSolutionsLayoutBinding
import de.greenrobot.event.EventBus
import feedback.CommonFeedbackDialog
import com.skydoves.balloon.showAlignBottom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageBottomSheet
import app.ui.ext.toRefreshable
import app.prefs.AppPrefs
import app.asmtest.TestModule
import report.ui.ReportQuestionDialogFragment
import retrofit2.HttpException
import app.saved.viewmodel.NorraRioViewModel
import solbevel.SectionFilterDialog
import app.solutions.filter.TestSolutionSharedViewModel
import speeddetails.SpeedDetailsDialog
import statusfilter.StatusFilterBottomSheet
import util.NameFormatter
import app.ui.util.ThemeUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import zoom.TestContentDialogs
import java.util.Date

class QuestionsReAttemptFragment : BaseFragment(), TestQuestionsPage, ReattemptTestQuestionPage {

    // ── State ─────────────────────────────────────────────────────────────────

    lateinit var binding: TestSolutionsLayoutBinding
    /**
     * Assigned by setupCalculator() during init(); calculatorClicked() dereferences it with !!.
     */
    private var calculatorHelper: CalculatorView?        = null
    /**
     * All three view models come from ViewModelProvider(requireActivity()), so any fragment of the
     * same activity that requests the same class gets the same instance and the same LiveData.
     */
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    lateinit var norraRioSharedViewModel: NorraRioViewModel
    /**
     * Flipped by toggleFilterDrawer() on each tap of the drawer button.
     */
    private var isFilterDrawerOpen: Boolean              = false
    /**
     * Last filter applied; changeSection() compares against it to skip re-applying the same item,
     * and setupSectionFilter() seeds it from the section marked enabled.
     */
    private var selectedFilter: FilterItem?              = null
    /**
     * True whenever the applied filter's name is anything other than "All Sections".
     */
    private var isSectionFiltered: Boolean               = false
    /**
     * The dataset now on screen; replaced by every dataset the observers deliver, filtered or not.
     */
    private var questionsData: ZentaNoData?    = null
    /**
     * Set only in onQuestionsLoaded(), so it holds the first full list, and applyFilter() hands it
     * to the view model instead of the possibly filtered questionsData.
     */
    private var originalData: ZentaNoData?     = null
    /**
     * Pager index saved by changeLanguage() before reloading and restored by onResult() once the
     * translated list is bound.
     */
    private var lastPosition: Int                        = 0
    /**
     * Only ever set to true (setupSectionFilter() assigns it inside the true branch);
     * handleEmptyFilter() uses it to decide whether to reset the section selector.
     */
    private var hasSectionButton: Boolean                = false
    /**
     * Kept so onPause() can dismiss an open section dialog.
     */
    private var sectionFilterDialog: SectionFilterDialog? = null
    /**
     * -1 means no preselected question; restoreSelectedQuestion() sets it to the index of the
     * questionId argument, and bindQuestionData() jumps there on every rebuild because it is never
     * reset.
     */
    private var initialPosition: Int                     = -1
    private var pagerAdapter: ZentaNoPagerAdapter? = null
    /**
     * -1 until the first bind; while it is -1, isLastPage() returns false so the next arrow stays
     * visible.
     */
    private var questionCount: Int                       = -1
    private var testId: String                           = ""
    private var testName: String                         = ""
    /**
     * Question to open first, from the "ques_id" argument; empty means start at the beginning.
     */
    private var questionId: String                       = ""
    private var lessonId: String                         = ""
    private var parentId: String                         = ""
    private var parentType: String                       = ""
    /**
     * An empty courseId means the test is not part of a course; reportQuestion() picks its report
     * context from this.
     */
    private var courseId: String                         = ""
    private var isQuiz: Boolean                          = false
    private var isFromPromotion: Boolean                 = false
    /**
     * Holds the listener most recently added by registerPageChangeListener().
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Page the user was on before the latest page change; trackPageTime() is given this value so
     * time is charged to the page being left.
     */
    private var currentPage: Int                         = 0
    /**
     * Start of the current timing interval, reset by trackPageTime() on each page change and by
     * hideSolution().
     */
    private var startTime: Long                          = System.currentTimeMillis()

    /** Selected language — seeded from the app language, updated on language change. */
    private var selectedLanguage: String =
        LanguageManager.getInstance().getLanguage()

    /**
     * Assigned only inside showSavedQuestionTooltip(); reading it before the tooltip has been
     * built would throw.
     */
    lateinit var balloon: Balloon

    /**
     * Chooses "liveQuizzes" over "quizzes" as the quiz type in the feedback extras.
     */
    private var isLive: Boolean                          = false

    // ── Factory ───────────────────────────────────────────────────────────────

    companion object Factory {
        /**
         * The bundle's keys ("key_test_id", "ques_id", "is_quiz" and so on) are read back by
         * readArguments() once the view exists.
         */
        fun newInstance(bundle: Bundle): QuestionsReAttemptFragment {
            val fragment = QuestionsReAttemptFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // ── Language ──────────────────────────────────────────────────────────────

    private fun changeLanguage(language: String) {
        // Stored first so that later bookmark, report and like/dislike calls use the new language;
        // the current index is saved so onResult(), which observes languageChangeResult, can
        // return to the same question.
        selectedLanguage = language
        lastPosition = getCurrentItemIndex()
        reAttemptQuestionsSharedViewModel.loadChangedLanguageList(
            language,
            testId,
            getAnalyticsFieldsJson(),
            questionsData,
            parentId,
            parentType,
            lessonId,
        )
    }

    /**
     * The position parameter is not used; the item is always taken from the pager's current index.
     * The EventBus post goes to any other subscribers, and the toast plus bookmark flags are set
     * later by onMarkedQuestion()/onUnMarkedQuestion() via the savedQid and removedQid observers.
     */
    private fun onBookmarkToggled(position: Int, saved: Boolean) {
        val data = questionsData ?: return
        val item = data.questionsList[getCurrentItemIndex()]
        EventBus.getDefault().post(SavedQuestionBookmarkUnbookmarkEvent(saved, item.questionId, item.sectionName))
        if (saved) {
            // The second argument is true only when the question was skipped in the attempt.
            norraRioSharedViewModel.saveQuestionAttempt(
                item.questionId,
                item.attemptStatus == Questions.QuestionState.SKIPPED,
                selectedLanguage,
                "Test",
                testName,
                testId,
            )
        } else {
            norraRioSharedViewModel.postRemovedQuestionId(item.questionId)
        }
    }

    /** Projection of the test fields requested from the server. */
    private fun getAnalyticsFieldsJson(): String =
        "{\"hasPersonalitySection\":1,\"isLive\":1,\"isFree\":1,\"specificExams\":1,\"containsSections\":1,\"isAsm\": 1,\"languages\":1,\"courseid\":1,\"title\":1,\"pdfUrl\":1,\"showCalculator\":1,\"subjectFilters\":1,\"filters\":1,\"sections\":{\"isPersonality\":1,\"title\":1,\"tscore\":1,\"responses\":{\"quesNum\":1,\"question\":1,\"answer\":1}}}"

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // binding must be assigned here, since every later step reads it as a lateinit.
        binding = DataBindingUtil.inflate<TestSolutionsLayoutBinding>(
            inflater,
            R.layout.fragment_questions_reattempt,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init() runs here rather than in onCreate because it uses viewLifecycleOwner and
        // view?.findViewById, both of which need the view created by onCreateView().
        init()
    }

    override fun onStart() {
        super.onStart()
        // Register and unregister are paired across onStart/onStop, so language events are
        // received only while the fragment is started and each start registers exactly once.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the section dialog from outliving the screen it filters.
        sectionFilterDialog?.dismiss()
    }

    /** Receives language-change events posted on the event bus. */
    fun onEventMainThread(event: kotlin.Pair<String, String>) {
        // EventBus delivers to onEventMainThread on the main thread by event class, so any
        // kotlin.Pair posted on the default bus arrives here; only the first element is used, as
        // the language.
        changeLanguage(event.first)
    }

    // ── Initialization ────────────────────────────────────────────────────────

    private fun init() {
        // Order matters: the ids come from the arguments, the view models must exist before
        // loading and observing, and the load can start before the observers because LiveData
        // hands its latest value to a new observer.
        readArguments()
        initViewModels()
        loadQuestions()
        setupHeader()
        initViewModelObservers()
        updateQuizLayout()
        setupClickListeners()
        setupCalculator()
        // Runs last, after the layout is inflated and the views it looks up exist.
        initNetworkContainer()
    }

    private fun readArguments() {
        // Without arguments every field keeps its default (empty ids, quiz and live flags false).
        val args = arguments ?: return
        // containsKey guards only absence; a key present with a null value still throws at !!.
        if (args.containsKey("key_test_name"))   testName = args.getString("key_test_name")!!
        if (args.containsKey("key_test_id"))     testId = args.getString("key_test_id")!!
        if (args.containsKey("ques_id"))         questionId = args.getString("ques_id")!!
        // Overrides the app language seeded in the field initializer, so the first load uses the
        // caller's language.
        if (args.containsKey("selected_lang"))   selectedLanguage = args.getString("selected_lang")!!
        if (args.containsKey("parent_type"))     parentType = args.getString("parent_type")!!
        if (args.containsKey("parent_id"))       parentId = args.getString("parent_id")!!
        if (args.containsKey("lesson_id"))       lessonId = args.getString("lesson_id")!!
        if (args.containsKey("course_id"))       courseId = args.getString("course_id")!!
        if (args.containsKey("is_quiz"))         isQuiz = args.getBoolean("is_quiz")
        if (args.containsKey("is_from_promotion_activity"))
            isFromPromotion = args.getBoolean("is_from_promotion_activity")
        if (args.containsKey("is_live"))         isLive = args.getBoolean("is_live")
    }

    private fun initViewModels() {
        reAttemptQuestionsSharedViewModel = ViewModelProvider(requireActivity())
            .get(ReAttemptQuestionsSharedViewModel::class.java)
        testSolutionSharedViewModel = ViewModelProvider(requireActivity())
            .get(TestSolutionSharedViewModel::class.java)
        norraRioSharedViewModel = ViewModelProvider(requireActivity())
            .get(NorraRioViewModel::class.java)
    }

    private fun loadQuestions() {
        // Initial load; the result comes back on allTestQuestionsResult and is handled by
        // onQuestionsResult().
        reAttemptQuestionsSharedViewModel.loadAllTestQuestions(
            testId,
            "",
            getAnalyticsFieldsJson(),
            selectedLanguage,
            parentId,
            parentType,
            lessonId,
        )
    }

    /** Sets the header title and back button listener. */
    private fun setupHeader() {
        binding.toolbarBinding.titleText.text = testName
        // Back is delegated to the hosting activity instead of being handled by the fragment.
        binding.toolbarBinding.backButton.setOnClickListener { activity?.onBackPressed() }
    }

    /** Registers all LiveData observers. */
    private fun initViewModelObservers() {
        // Main question stream
        reAttemptQuestionsSharedViewModel.allTestQuestionsResult.observe(viewLifecycleOwner) { res ->
            onQuestionsResult(res)
        }

        // Saved-question tooltip
        reAttemptQuestionsSharedViewModel.attemptsAvailable.toRefreshable().observe(viewLifecycleOwner) { canShow ->
            updateNavigationButtons()
            // Arrow visibility is refreshed together with the tooltip because the pager may have
            // moved since the last update.
            showSavedQuestionTooltip(canShow)
        }

        // Detailed-time dialog
        reAttemptQuestionsSharedViewModel.speedDialogParams.observe(viewLifecycleOwner) { params ->
            SpeedDetailsDialog.newInstance(params)
                .show(requireActivity().supportFragmentManager, "questions_left_dialog")
        }

        // Filter selection from the status bottom sheet
        testSolutionSharedViewModel.filterItemData.observe(viewLifecycleOwner) { item ->
            changeSection(item)
        }

        // Filtered dataset
        reAttemptQuestionsSharedViewModel.filteredQuestions.observe(viewLifecycleOwner) { data ->
            if (data != null) onQuestionsDataReceived(data, true)
        }

        // Bookmark events
        norraRioSharedViewModel.savedQid.observe(viewLifecycleOwner) { id ->
            if (id != null) onMarkedQuestion(id)
        }
        // Bookmark removals arrive here after postRemovedQuestionId() in onBookmarkToggled().
        norraRioSharedViewModel.removedQid.observe(viewLifecycleOwner) { id ->
            onUnMarkedQuestion(id)
        }

        // Question-id navigation
        reAttemptQuestionsSharedViewModel.selectedQuestionId.observe(viewLifecycleOwner) { id ->
            if (id != null) onQuestionIdReceived(id)
        }

        // Updated dataset
        reAttemptQuestionsSharedViewModel.savedReattemptData.observe(viewLifecycleOwner) { data ->
            onQuestionDataUpdated(data)
        }

        // Filter state icon
        reAttemptQuestionsSharedViewModel.applyingFilters.observe(viewLifecycleOwner) { isApplied ->
            onFilterApplied(isApplied)
        }

        // Question-number tap
        reAttemptQuestionsSharedViewModel.likeDislikeState.observe(viewLifecycleOwner) { number ->
            onQuestionNumberClicked(number)
        }

        // Language change result
        reAttemptQuestionsSharedViewModel.languageChangeResult.observe(viewLifecycleOwner) { result ->
            onResult(result)
        }

        // Page analytics
        reAttemptQuestionsSharedViewModel.questionEvent.toRefreshable().observe(viewLifecycleOwner) { event ->
            Analytics.trackEvent(QuestionAnalyticsEvent(event), context)
        }
        reAttemptQuestionsSharedViewModel.questionStatsEvent.toRefreshable().observe(viewLifecycleOwner) { event ->
            Analytics.trackEvent(QuestionStatsAnalyticsEvent(event), context)
        }

        // Feedback dialog
        reAttemptQuestionsSharedViewModel.filterVisible.observe(viewLifecycleOwner) {
            // The emitted value is ignored; each emission asks for the feedback dialog, which
            // showQuizFeedback() limits to quizzes.
            showQuizFeedback()
        }
    }

    /** Configures quiz vs. test layout (shows/hides elements). */
    private fun updateQuizLayout() {
        // Quizzes show an attempt button in place of the filter drawer button; tests show the
        // reverse.
        if (isQuiz) {
            binding.toolbarBinding.filterDrawerButton.visibility = View.GONE
            binding.toolbarBinding.attemptQuizButton.visibility = View.VISIBLE
        } else {
            binding.toolbarBinding.filterDrawerButton.visibility = View.VISIBLE
            binding.toolbarBinding.attemptQuizButton.visibility = View.GONE
        }
    }

    /** Registers tap listeners for navigation buttons, the drawer, the quiz button and the filter button. */
    private fun setupClickListeners() {
        binding.testTabs.nextButton.setOnClickListener { goToNextPage() }
        binding.testTabs.previousButton.setOnClickListener { goToPreviousPage() }
        binding.toolbarBinding.filterDrawerButton.setOnClickListener { toggleFilterDrawer() }
        binding.toolbarBinding.attemptQuizButton.setOnClickListener {
            // Coming from the promotion activity, finishing returns the user there; otherwise a
            // TestPromotionBundle of type "QUIZ" with the current date is sent through TestModule.
            if (isFromPromotion) {
                requireActivity().finish()
            } else {
                val bundle = TestPromotionBundle(
                    testId,
                    -1,
                    true,
                    Date(),
                    "QUIZ",
                    courseId,
                    testName,
                    false,
                    false,
                    null,
                    false,
                    false,
                )
                TestModule.sendTestChannelData(Pair(requireContext(), bundle))
            }
        }
        // The status filter sheet's choice comes back through
        // testSolutionSharedViewModel.filterItemData and changeSection().
        binding.filterButton.setOnClickListener { showStatusFilter() }
        // Wired last because both JavaScript solution callbacks drive this toggle.
        setupSolutionToggle()
    }

    /** Binds the solution toggle switch. */
    private fun setupSolutionToggle() {
        // Checked shows the solution, unchecked hides it; hideSolutionClicked() and
        // viewSolutionClicked() change isChecked so the listener runs.
        binding.testTabs.solutionToggle
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) showSolution() else hideSolution()
            }
    }

    private fun setupCalculator() {
        // Bound to the included calculator layout; calculatorClicked() shows it.
        calculatorHelper = CalculatorView(binding.calculatorInclude, requireContext())
    }

    /** Assigns retry listeners to the two error-state overlay containers. */
    private fun initNetworkContainer() {
        // The no-network and error overlays each contain a retry view with the same id, and both
        // retry the initial load; the safe calls make a missing view a silent no-op.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { retry() }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { retry() }
    }

    // ── JavaScript bridge ─────────────────────────────────────────────────────

    @JavascriptInterface
    override fun onAnswered(choice: Int, questionName: String?, options: Array<String>?) {
        // Reattempt mode: do nothing on answer
    }

    @JavascriptInterface
    override fun turnReattemptOff() {
        // No-op
    }

    @JavascriptInterface
    override fun turnReattemptOn() {
        // No-op
    }

    @JavascriptInterface
    override fun shouldMarkOption(index: Int): Boolean {
        TODO("Not yet implemented")
    }

    @JavascriptInterface
    override fun reattemptCorrect() {}

    @JavascriptInterface
    override fun reattemptIncorrect() {}

    @JavascriptInterface
    override fun reattemptPartialCorrect() {}

    @JavascriptInterface
    override fun calculatorClicked() {
        // WebView calls @JavascriptInterface methods on a background thread, so the fragment may
        // already be detached; requireActivity() would throw then.
        if (activity == null) return
        requireActivity().runOnUiThread {
            // Marks the calculator as showing and then displays it, on the UI thread since it
            // touches views.
            calculatorHelper!!.setShowing(true)
            calculatorHelper!!.show()
        }
    }

    /**
     * The toggle is changed on the main dispatcher because this bridge method runs off the UI
     * thread.
     */
    @JavascriptInterface
    override fun hideSolutionClicked() {
        // Checking the toggle runs the listener set in setupSolutionToggle()
        CoroutineScope(Dispatchers.Main).launch {
            binding.testTabs.solutionToggle.isChecked = true
        }
    }

    @JavascriptInterface
    override fun viewSolutionClicked() {
        // Unchecking the toggle runs the listener set in setupSolutionToggle()
        binding.testTabs.solutionToggle.isChecked = false
    }

    @JavascriptInterface
    override fun showDialogPopup(index: Int) {
        // No-op
    }

    @JavascriptInterface
    override fun testingClick(i: Int, parentId: String?) {
        // No-op
    }

    @JavascriptInterface
    override fun stopParentScroll() {
        // For the current gesture this stops the pager and its parents from intercepting touches,
        // so a horizontal drag inside the question content is not taken as a page swipe.
        binding.durationPager.requestDisallowInterceptTouchEvent(true)
    }

    @JavascriptInterface
    override fun showDetailedTimeIndicatorDialog() {
        if (activity == null) return
        // Hops to the UI thread because the view model call leads to a dialog being shown.
        requireActivity().runOnUiThread { showSpeedDetails() }
    }

    @JavascriptInterface
    override fun setBookmark(position: Int, saved: Boolean) {
        // The bookmark always applies to the question on the current page.
        onBookmarkToggled(position, saved)
    }

    @JavascriptInterface
    override fun reportQuestion(questionIndexAdjusted: Int) {
        // The main dispatcher is used because the dialog must be shown on the UI thread;
        // questionIndexAdjusted is not used, the pager index is.
        CoroutineScope(Dispatchers.Main).launch {
            if (questionsData != null) {
                val questionId = questionsData!!.questionsList[getCurrentItemIndex()].questionId

                // Examples: a test with courseId "c1" gives "course-test-solution", a quiz with
                // "c1" gives "course-quiz-solution", a quiz with "" gives "quiz-solution", and a
                // test with "" gives "test-solution".
                val parentIdString: String = when {
                    !isQuiz && courseId != "" -> "course-test-solution"
                    isQuiz && courseId != ""  -> "course-quiz-solution"
                    isQuiz                    -> if (courseId.isNullOrBlank()) "quiz-solution" else "test-solution"
                    else                      -> "test-solution"
                }

                // The selected language is converted to a language code by LanguageHelper before
                // being sent with the report.
                ReportQuestionDialogFragment.newInstance(
                    questionId,
                    testId,
                    parentIdString,
                    LanguageHelper.getLanguageCode(selectedLanguage),
                    1,
                ).show(childFragmentManager, "ReportQuestionDialogFragment")
            }
        }
    }

    @JavascriptInterface
    override fun onDislikeSolution(questionName: String?) {
        if (questionName != null) {
            // Feedback is sent as the string "-1" for dislike and "1" for like; a null question
            // name sends nothing.
            reAttemptQuestionsSharedViewModel.submitLikeDislikeFeedback(questionName, "-1", selectedLanguage)
        }
    }

    @JavascriptInterface
    override fun onLikeSolution(questionName: String?) {
        if (questionName != null) {
            reAttemptQuestionsSharedViewModel.submitLikeDislikeFeedback(questionName, "1", selectedLanguage)
        }
    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(message: String?) {
        // No-op
    }

    /** Launched when the user taps a tip video inside the solution JS bridge. */
    @JavascriptInterface
    override fun onTipsVideoClicked(
        videoId: String?,
        dueWatching: String?,
        videoLength: String?,
        videoImageUrl: String?,
        taskId: String?,
        tips: String?,
    ) {
        // All four of these parameters must be non-null, or the !! throws inside the bridge call.
        val bundle = VideoPlayerBundle(
            dueWatching!!,
            videoImageUrl!!,
            taskId!!,
            tips!!,
        )

        val intent = Intent(context, CommonVideoActivity::class.java)
        intent.putExtra("video_player_bundle", bundle)
        intent.putExtra("video_id", videoId)
        intent.putExtra("video_start_time", System.currentTimeMillis())
        // The video screen is opened with the video id and a start timestamp in the extras, under
        // request code 123.
        startActivityForResult(intent, 123)

        // The form-state event carries the video id in the first slot and the test id in the
        // fifth; every other slot is sent as an empty string.
        Analytics.trackEvent(
            FormStateEvent(
                FormState().apply {
                    firstValue      = videoId
                    secondValue     = ""
                    thirdValue      = ""
                    fourthValue     = ""
                    // Qualified so that it refers to the fragment's testId whatever members
                    // FormState has inside apply.
                    fifthValue      = this@QuestionsReAttemptFragment.testId
                    sixthValue      = ""
                    seventhValue    = ""
                    eighthValue     = ""
                    ninthValue      = ""
                    tenthValue      = ""
                    eleventhValue   = ""
                    twelfthValue    = ""
                    thirteenthValue = ""
                    fourteenthValue = ""
                    fifteenthValue  = ""
                    sixteenthValue  = ""
                },
            ),
            context,
        )
    }

    @JavascriptInterface
    override fun onImageClicked(position: Int) {
        // Runs on the main dispatcher so the zoom dialog can be shown from this background bridge
        // call.
        CoroutineScope(Dispatchers.Main).launch {
            val currentIndex = getCurrentItemIndex()
            // The local shadows the field as a non-null value; the !! throws if no dataset has
            // been bound yet.
            val questionsData = questionsData!!
            val item = questionsData.questionsList[currentIndex]

            var content = ""
            // A non-negative position is an option index: for position 2 the dialog shows
            // options[2][1] from the parsed options column. A negative position shows the question
            // itself, with any comprehension images first.
            if (position >= 0) {
                val options = Questions.stringToArray(item.question.optionsColumn)
                content = options[position][1]
            } else {
                val comprehension = item.question.comprehension
                if (comprehension != null) {
                    content += Questions.correctImagesSrc(comprehension)
                }
                content += item.question.htmlValue
            }

            // The assembled HTML is shown in a zoomable dialog.
            TestContentDialogs.newInstance(content, false)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    // ── Navigation ────────────────────────────────────────────────────────────

    private fun isFirstPage(): Boolean = getCurrentItemIndex() == 0

    /**
     * Example: with 10 questions, index 9 is the last page; while questionCount is -1 nothing
     * counts as last.
     */
    private fun isLastPage(): Boolean =
        questionCount != -1 && getCurrentItemIndex() == questionCount - 1

    /**
     * The pager's current item is the index used into questionsData.questionsList everywhere in
     * this class.
     */
    private fun getCurrentItemIndex(): Int = binding.durationPager.currentItem

    private fun goToNextPage() {
        // ViewPager clamps the target to the adapter's range, so pressing next on the last page
        // stays there.
        binding.durationPager.setCurrentItem(binding.durationPager.currentItem + 1)
    }

    private fun goToPreviousPage() {
        binding.durationPager.setCurrentItem(binding.durationPager.currentItem - 1)
    }

    /** Moves to the question and closes the filter drawer. */
    private fun scrollToQuestion(questionId: String) {
        // The drawer is closed after moving so the chosen question is visible.
        moveToQuestion(questionId)
        binding.drawer.closeDrawer(GravityCompat.END)
    }

    /**
     * No break: if the same id appears twice, the pager ends on the last match.
     */
    private fun moveToQuestion(questionId: String) {
        questionsData?.let { data ->
            for (i in 0 until data.questionsList.size) {
                if (questionsData!!.questionsList[i].questionId == questionId) {
                    binding.durationPager.setCurrentItem(i)
                }
            }
        }
    }

    // ── Solution toggle ───────────────────────────────────────────────────────

    private fun showSolution() {
        // Passes true along with the current index to the view model.
        reAttemptQuestionsSharedViewModel.setInitialLoad(true, getCurrentItemIndex())
    }

    private fun hideSolution() {
        // Restarting the timer here means the time charged to this question starts when its
        // solution is hidden again.
        startTime = System.currentTimeMillis()
        reAttemptQuestionsSharedViewModel.setInitialLoad(false, getCurrentItemIndex())
    }

    // ── Loading and error states ──────────────────────────────────────────────

    private fun showLoading() {
        // The filter button is made INVISIBLE rather than GONE, so the toolbar layout keeps its
        // space while loading.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.durationPager.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.tabsRecycler.visibility = View.GONE
        binding.filterButton.visibility = View.INVISIBLE
    }

    /**
     * Clears both error overlays as well, so a later successful load removes any error shown
     * before.
     */
    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.durationPager.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.tabsRecycler.visibility = View.VISIBLE
        binding.filterButton.visibility = View.VISIBLE
    }

    private fun onNetworkError(throwable: Throwable) {
        // The no-network overlay is made visible, then faded in, and a toast is shown as well.
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found),
        )
    }

    /**
     * Reports the failure to analytics in addition to showing the error overlay and a toast.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.fadeIn(view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        // The message comes from NetworkUtils; postServerError() derives it again for the event.
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), message)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val attributes = ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        // Must be called directly from this method so that the stack depth names postServerError.
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // For HTTP errors the code and API path are added, falling back to -1 and "" when the
            // helper returns null.
            attributes.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            attributes.api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(attributes, throwable)
    }

    /** Returns "Class.method():line" of the caller for error reports. */
    private fun getFileLineNo(): String {
        // On Android, index 0 is the VM's stack query, 1 is getStackTrace, 2 is this method and 3
        // is its caller. The result therefore names the caller, e.g.
        // "QuestionsReAttemptFragment.postServerError():<line>". Calling this through another
        // helper would shift the index.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // For a name with no dot, lastIndexOf returns -1 and the whole name is kept.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" +
            Thread.currentThread().stackTrace[3].lineNumber
    }

    private fun retry() {
        // Reloads with the same ids and the current language; the result goes through
        // onQuestionsResult() again.
        loadQuestions()
    }

    // ── Filters ───────────────────────────────────────────────────────────────

    private fun showSectionFilterDialog(sections: ArrayList<String>) {
        // The dialog is stored before showing so onPause() can dismiss it.
        val dialog = SectionFilterDialog.newInstance(sections)
        sectionFilterDialog = dialog
        dialog?.show(childFragmentManager, "SectionFilterDialogFragment")
    }

    private fun showStatusFilter() {
        StatusFilterBottomSheet.newInstance()
            .show(childFragmentManager, "StatusFilterBottomSheetFragment")
    }

    private fun onEmptyStateFilterClick() {
        showStatusFilter()
    }

    private fun isSectionChanged(
        currentItem: ZentaNoQuestionItem,
        previousItem: ZentaNoQuestionItem?,
    ): Boolean {
        // The first question has no predecessor, so it never counts as a section change.
        if (previousItem == null) return false
        return previousItem.sectionName != currentItem.sectionName
    }

    private fun changeSection(item: FilterItem) {
        // Filtering only runs when the item differs from selectedFilter, so choosing the current
        // filter again does nothing.
        if (selectedFilter != item) {
            selectedFilter = item
            binding.toolbarBinding.sectionText.text = item.filterName
            applyFilter(item)
        }
    }

    private fun applyFilter(item: FilterItem) {
        // "All Sections" is the name meaning no section filter; handleEmptyFilter() passes the
        // same literal.
        isSectionFiltered = item.filterName != "All Sections"
        // The originally loaded data is the source, and the filtered list comes back through the
        // filteredQuestions observer.
        reAttemptQuestionsSharedViewModel.applyFilter(item.filterName, originalData)
    }

    private fun toggleFilterDrawer() {
        // The flag alternates on each tap of the drawer button.
        if (isFilterDrawerOpen) {
            binding.drawer.openDrawer(GravityCompat.END)
            isFilterDrawerOpen = false
        } else {
            binding.drawer.openDrawer(GravityCompat.END)
            isFilterDrawerOpen = true
        }
    }

    /** Clears the filters when the question is not in the filtered list, then scrolls to it. */
    private fun handleEmptyFilter(questionId: String) {
        // Resets the view model's filters first, then the section selector, so the target question
        // is no longer filtered out.
        reAttemptQuestionsSharedViewModel.resetFilters()
        if (hasSectionButton) {
            changeSection(FilterItem("All Sections", "All Sections"))
        }
        ToastUtils.showToast(
            requireContext(),
            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.test_filters_reset),
        )
        // Moves the pager to the question and closes the drawer.
        scrollToQuestion(questionId)
    }

    // ── State handlers (called from observers) ────────────────────────────────

    /** Updates the filter icon to reflect whether a filter is applied. */
    private fun onFilterApplied(isFiltered: Boolean) {
        // The theme attribute is resolved to a drawable resource, so the icon follows the current
        // theme.
        val drawable = if (isFiltered)
            requireContext().getDrawable(
                ThemeUtils.resolveAttribute(requireContext(), com.dornerio.tbapp.resource_module.R.attr.filter_applied)
            )
        else
            requireContext().getDrawable(
                ThemeUtils.resolveAttribute(requireContext(), com.dornerio.tbapp.resource_module.R.attr.filter_not_applied)
            )
        binding.filterIcon.setImageDrawable(drawable)
    }

    private fun onQuestionNumberClicked(questionNumber: String) {
        // The question number must be a decimal string; anything else makes parseInt throw
        // NumberFormatException.
        reAttemptQuestionsSharedViewModel.postLikeDislike(Integer.parseInt(questionNumber), getCurrentItemIndex())
    }

    /** Scrolls to the question if present, otherwise resets the filters first. */
    private fun onQuestionIdReceived(questionId: String) {
        // Does nothing until a dataset has been bound; stops at the first match.
        questionsData?.let { data ->
            var found = false
            for (i in 0 until data.questionsList.size) {
                if (questionsData!!.questionsList[i].questionId == questionId) {
                    scrollToQuestion(questionId)
                    found = true
                    break
                }
            }
            // An id not found in the shown list is taken to be filtered out, so the filters are
            // reset and the pager then moves to it.
            if (!found) handleEmptyFilter(questionId)
        }
    }

    /** Shows the dataset in the pager and tabs; optionally jumps to the first question. */
    private fun onQuestionsDataReceived(data: ZentaNoData, scrollToFirst: Boolean) {
        // restoreSelectedQuestion() must run before bindQuestionData(), which reads
        // initialPosition to jump to the preselected question.
        questionsData = data
        restoreSelectedQuestion(data)
        bindQuestionData(data)
        registerPageChangeListener()
        setupQuestionTabs(data)
        // Jumping to index 0 here overrides the initialPosition jump done while binding.
        if (scrollToFirst) {
            binding.durationPager.setCurrentItem(0)
        }
        // An empty list, e.g. after a filter that matches nothing, shows the empty state, whose
        // button reopens the status filter.
        if (data.questionsList.isEmpty()) {
            binding.emptyFilterContainer.visibility = View.VISIBLE
            binding.emptyFilterLayout.changeFilterButton.setOnClickListener { onEmptyStateFilterClick() }
        } else {
            binding.emptyFilterContainer.visibility = View.GONE
        }
    }

    /**
     * Used for updated re-attempt data: the section selector is rebuilt and the pager starts from
     * the first question.
     */
    private fun onQuestionDataUpdated(data: ZentaNoData) {
        questionsData = data
        setupSectionFilter(data)
        onQuestionsDataReceived(data, true)
    }

    private fun onQuestionsLoaded(success: RequestResult.Success<out Any>) {
        // The success payload must be ZentaNoData; any other type throws ClassCastException.
        val data = success.data as ZentaNoData
        questionsData = data
        // The only place originalData is assigned, so later filters always start from this first
        // full list.
        originalData = data
        setupSectionFilter(data)
        setupLanguageButton(data)
        // false keeps the jump to the question passed in the arguments.
        onQuestionsDataReceived(data, false)
        reAttemptQuestionsSharedViewModel.loadQuestionListItems()
    }

    private fun notifyQuestionsFetched() {
        // Asks the view model to update attemptsAvailable, whose observer refreshes the arrows and
        // may show the tooltip.
        reAttemptQuestionsSharedViewModel.updateAttemptsAvailable()
    }

    /** Handles the initial questions request. */
    private fun onQuestionsResult(result: RequestResult<out Any>?) {
        when (result) {
            // A null value (nothing posted yet) is ignored.
            null -> {}
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                notifyQuestionsFetched()
                onQuestionsLoaded(result)
            }
            is RequestResult.Error -> {
                // hideLoading() first clears the spinner and overlays; the branch then shows the
                // overlay that matches whether the device has a network.
                hideLoading()
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    onServerError(result.error)
                } else {
                    onNetworkError(result.error)
                }
            }
        }
    }

    /** Handles the result of a language change and restores the previous position. */
    private fun onResult(result: RequestResult<out Any>?) {
        when (result) {
            null -> {}
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                // bindQuestionData() hides the loading state as well, so calling it here only
                // makes that explicit before rebinding.
                hideLoading()
                val data = result.data as ZentaNoData
                setupSectionFilter(data)
                onQuestionsDataReceived(data, false)
                // Restores the index saved by changeLanguage(): with lastPosition 4, the
                // translated list opens on its fifth question, or is clamped by ViewPager if
                // shorter.
                binding.durationPager.setCurrentItem(lastPosition)
            }
            is RequestResult.Error -> {
                // Language-change failures always show the no-network overlay, without the network
                // check the initial load makes.
                onNetworkError(result.error)
            }
        }
    }

    /** Shows the section selector when the data asks for it. */
    private fun setupSectionFilter(data: ZentaNoData) {
        // Each entry of sectionsFilterList is a map whose first key is a section name and whose
        // first value marks it as enabled; each map needs at least one entry or elementAt(0)
        // throws.
        if (data.shouldShowSectionButton) {
            hasSectionButton = data.shouldShowSectionButton
            val sectionsFilterList = data.sectionsFilterList
            val sectionsArray = ArrayList<String>()
            var counter = 0
            for (item in sectionsFilterList) {
                // counter is 1-based. Example: [{A:false},{B:true}] gives sectionsArray [A, B] and
                // selectedFilter FilterItem("2", "B"), with "B" in the toolbar; if several are
                // enabled, the last one wins.
                counter++
                sectionsArray.add(item.keys.elementAt(0))
                val isEnabled = item.values.elementAt(0)
                if (isEnabled) {
                    selectedFilter = FilterItem(counter.toString(), item.keys.elementAt(0))
                    binding.toolbarBinding.sectionText.visibility = View.VISIBLE
                    binding.toolbarBinding.sectionText.text = item.keys.elementAt(0)
                    binding.toolbarBinding.sectionText.visibility = View.VISIBLE
                    binding.toolbarBinding.sectionDropdownIcon.visibility = View.VISIBLE
                }
            }
            // The dialog lists every section name, enabled or not.
            binding.toolbarBinding.sectionText.setOnClickListener { showSectionFilterDialog(sectionsArray) }
        }
    }

    /** Configures the language selector button with the available language list. */
    private fun setupLanguageButton(data: ZentaNoData) {
        val languageList = data.languages
        // The listener captures the languages from the initial load; setupLanguageButton() runs
        // only from onQuestionsLoaded().
        binding.toolbarBinding.languageButton.setOnClickListener { onLanguageButtonClick(languageList) }
    }

    /** Switches directly between two languages, otherwise opens the language chooser. */
    private fun onLanguageButtonClick(languages: ArrayList<String>?) {
        // Null, empty or single-entry lists only show a toast. Two languages switch directly to
        // the other one: with ["A","B"] and "A" selected, changeLanguage("B") runs, and if the
        // selection is neither, "A" is chosen. Three or more open the chooser.
        if (!languages.isNullOrEmpty()) {
            if (languages.size == 1) {
                ToastUtils.show(
                    requireContext(),
                    requireContext().getString(com.dornerio.tbapp.resource_module.R.string.test_error_no_other_lang_avail),
                )
            } else if (languages.size == 2) {
                if (languages[0] == selectedLanguage) {
                    changeLanguage(languages[1])
                } else {
                    changeLanguage(languages[0])
                }
            } else {
                val bundle = Bundle()
                bundle.putStringArrayList("LanguageInfo", languages)
                bundle.putString("ScreenName", "AnalysisActivity")
                // The selected language is only passed when it is non-empty, so the chooser has no
                // preselection otherwise.
                if (selectedLanguage.length > 0) {
                    bundle.putString("SelectedLanguage", selectedLanguage)
                }
                LanguageBottomSheet.newInstance(bundle)
                    .show(requireActivity().supportFragmentManager, "ChooseLanguage")
            }
        } else {
            ToastUtils.show(
                requireContext(),
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.test_error_no_other_lang_avail),
            )
        }
    }

    /**
     * Only the question on the current page is checked, so if the user has moved pages before
     * savedQid emits, no flags change.
     */
    private fun onMarkedQuestion(markedQuestionId: String) {
        val data = questionsData ?: return
        if (!data.questionsList.isNullOrEmpty()) {
            if (questionsData!!.questionsList.size > getCurrentItemIndex()) {
                val item = questionsData!!.questionsList[getCurrentItemIndex()]
                if (item.questionId == markedQuestionId) {
                    // The flag is set on the all-language copies as well as on the shown question
                    // and response, so every copy reflects the bookmark.
                    item.savedQuestionAllLangContent?.answer?.setBookMarked(true)
                    item.savedQuestionAllLangContent?.question?.setBookMarked(true)
                    ToastUtils.show(
                        requireContext(),
                        requireContext().getString(com.dornerio.tbapp.resource_module.R.string.test_ques_saved),
                    )
                    item.question.setBookMarked(true)
                    item.response.setBookMarked(true)
                }
            }
        }
    }

    /**
     * Unlike onMarkedQuestion(), this indexes by the current page without a size check first.
     */
    private fun onUnMarkedQuestion(unmarkedQuestionId: String) {
        val data = questionsData ?: return
        val item = data.questionsList[getCurrentItemIndex()]
        if (item.questionId == unmarkedQuestionId) {
            ToastUtils.show(
                requireContext(),
                requireContext().getString(com.dornerio.tbapp.resource_module.R.string.test_saved_ques_removed),
            )
            item.savedQuestionAllLangContent?.answer?.setBookMarked(false)
            item.savedQuestionAllLangContent?.question?.setBookMarked(false)
            item.question.setBookMarked(false)
            item.response.setBookMarked(false)
        }
    }

    /** Colours a tab by the question's attempt status and shows its number. */
    private fun applyTabStyle(
        currentItem: ZentaNoQuestionItem,
        textView: TextView,
        previousItem: ZentaNoQuestionItem?,
    ) {
        // Example: a CORRECT item gets the correct circle; SKIPPED, or any state not listed, falls
        // to the light skip circle. Text is always white and shows the question number.
        val attemptStatus = currentItem.attemptStatus
        isSectionChanged(currentItem, previousItem)

        val drawableResId = when (attemptStatus) {
            Questions.QuestionState.PERSONALITY_QUESTION -> com.dornerio.tbapp.resource_module.R.drawable.circle_personality_question_drawable
            Questions.QuestionState.CORRECT              -> com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable
            Questions.QuestionState.WRONG                -> com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable
            Questions.QuestionState.PARTIAL              -> com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable
            else                                         -> com.dornerio.tbapp.resource_module.R.drawable.circle_test_skip_drawable_light
        }

        textView.background = ContextCompat.getDrawable(requireContext(), drawableResId)
        textView.setTextColor(Color.WHITE)
        textView.text = currentItem.questionNum
    }

    /** Opens the detailed-time dialog for the current question. */
    private fun showSpeedDetails() {
        // The view model produces the dialog parameters, which the speedDialogParams observer
        // shows as SpeedDetailsDialog.
        if (questionsData != null) {
            val item = questionsData!!.questionsList[getCurrentItemIndex()]
            reAttemptQuestionsSharedViewModel.loadSpeedDetails(item.question, item.response, item.questionNum)
        }
    }

    /** Initializes the pager adapter for the question items. */
    private fun bindQuestionData(data: ZentaNoData) {
        hideLoading()
        questionCount = data.questionsList.size
        // A new adapter is built for every dataset, passing this fragment in two argument
        // positions; it implements both TestQuestionsPage and ReattemptTestQuestionPage.
        pagerAdapter = ZentaNoPagerAdapter(
            childFragmentManager,
            questionCount,
            this,
            this,
            data,
        )
        binding.durationPager.adapter = pagerAdapter
        // Ties the tab row to the pager so tabs and pages stay in step.
        binding.tabsRecycler.setViewPager(binding.durationPager)

        // If initialPosition was set (from previous selection), jump there
        if (initialPosition != -1) {
            // initialPosition stays set after the first match, so every rebuild jumps there until
            // a scrollToFirst caller moves to 0.
            binding.durationPager.setCurrentItem(initialPosition)
            updateNavigationButtons()
        }
    }

    /** Registers the page-change listener that reports page analytics and updates the arrows. */
    private fun registerPageChangeListener() {
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Example: moving from page 3 to 4 calls trackPageTime(3), unless the view model
                // reports initialLoad, then trackPageViewed(4). Both calls are gated by remote
                // config; currentPage must be updated between them.
                if (!reAttemptQuestionsSharedViewModel.initialLoad) {
                    if (RemoteConfigHelper.getInstance().shouldFireTestAnalysisEvents()) trackPageTime(currentPage)
                }
                currentPage = position
                if (RemoteConfigHelper.getInstance().shouldFireTestAnalysisEvents()) trackPageViewed(position)
                updateNavigationButtons()
            }
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(pos: Int, offset: Float, offsetPx: Int) {}
        }
        binding.durationPager.addOnPageChangeListener(pageChangeListener as ViewPager.OnPageChangeListener)
    }

    /** Binds the question-number tabs, with a divider where the section changes. */
    private fun setupQuestionTabs(data: ZentaNoData) {
        binding.tabsRecycler.setCustomLayout(object : TestQuestionsTabsRecyclerView.TabViewBinder {
            override fun bindView(view: View?, position: Int): Boolean {
                // view must be non-null and contain both ids; otherwise the casts throw.
                val tabText = view?.findViewById<View>(R.id.textTabsTest) as TextView
                val divider = view?.findViewById<View>(R.id.textTabsTestDivider) as TextView
                val currentItem = data.questionsList[position]
                // Example: with sections A, A, B, the divider shows only on the third tab, marking
                // where B starts.
                if (position > 0 && isSectionChanged(currentItem, data.questionsList[position - 1])) {
                    divider.visibility = View.VISIBLE
                } else {
                    divider.visibility = View.GONE
                }
                val previousItem = if (position != 0) data.questionsList[position - 1] else null
                applyTabStyle(currentItem, tabText, previousItem)
                return true
            }

            override fun getLayoutResId(): Int = R.layout.tabs_custom_test_solution
        })
    }

    /** Finds the position of the question passed in the arguments. */
    private fun restoreSelectedQuestion(data: ZentaNoData) {
        // If the id occurs twice, the last match wins; currentPage is set too, so the first timing
        // report is charged to that page.
        if (!questionId.isNullOrEmpty()) {
            for (j in 0 until data.questionsList.size) {
                if (data.questionsList[j].questionId == questionId) {
                    initialPosition = j
                    currentPage = j
                }
            }
        }
    }

    /** Hides the previous arrow on the first page and the next arrow on the last page. */
    private fun updateNavigationButtons() {
        // Previous button
        binding.testTabs.previousButton.visibility = if (isFirstPage()) View.INVISIBLE else View.VISIBLE
        // Next button
        binding.testTabs.nextButton.visibility = if (isLastPage()) View.INVISIBLE else View.VISIBLE
    }

    /** Reports the seconds spent since the last page change. */
    private fun trackPageTime(position: Int) {
        // Integer division truncates: 2500 ms is reported as 2 seconds.
        val timeSpent = (System.currentTimeMillis() - startTime) / 1000
        startTime = System.currentTimeMillis()
        // A non-zero page reports its event for the index one below it (leaving page 3 reports
        // index 2); page 0 reports index 0.
        if (position != 0) {
            if (questionsData != null) {
                reAttemptQuestionsSharedViewModel.prepareQuestionEvent(questionsData!!, position - 1, selectedLanguage, timeSpent)
            }
        } else if (questionsData != null) {
            reAttemptQuestionsSharedViewModel.prepareQuestionEvent(questionsData!!, 0, selectedLanguage, timeSpent)
        }
    }

    private fun trackPageViewed(position: Int) {
        // Requires a bound dataset; the !! throws otherwise.
        reAttemptQuestionsSharedViewModel.prepareQuestionStatsEvent(questionsData!!, position, selectedLanguage)
    }

    /** Shows the saved-question tooltip on the filter button a limited number of times. */
    private fun showSavedQuestionTooltip(canShow: Boolean) {
        // Shown only while the stored count is below 3; this method reads the count but does not
        // change it.
        val shownCount = AppPrefs.getSavedTooltipShownCount()
        if (canShow && shownCount < 3) {
            val context = requireContext()
            val builder = Balloon.Builder(context)
            builder.setLayout(R.layout.tooltip_quiz_saved_tooltip)
            builder.setPadding(6)
            val blue60 = R.color.blue60
            builder.setArrowColorResource(blue60)
            // An arrow position of 0.9 puts the arrow near the right end of the balloon.
            builder.setArrowPosition(0.9f)
            builder.setIsVisibleArrow(true)
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            builder.setLifecycleOwner(builder.lifecycleOwner)
            builder.setBackgroundColorResource(blue60)
            balloon = builder.build()
            // Shown below the filter button with an x offset of 0 and a y offset of 130.
            binding.filterButton?.let { it.showAlignBottom(balloon, 0, 130) }
            (balloon.getContentView().findViewById<View>(R.id.gotItBtn2) as CardView)
                .setOnClickListener { balloon.dismiss() }
        }
    }

    fun showQuizFeedback() {
        if (isQuiz) {
            showFeedbackDialog()
        }
    }

    private fun getStudentName(): String {
        // Takes the first name from the name stored in preferences.
        return NameFormatter.getFirstName(AppPrefs.getName())
    }

    private fun showFeedbackDialog() {
        val studentName = NameFormatter.capitalizeName(getStudentName())
        // Live quizzes and ordinary quizzes are reported under different quiz types.
        val quizType = if (isLive) "liveQuizzes" else "quizzes"
        val title = getString(R.string.rate_quiz_quality)
        // The title's "{student}" placeholder is replaced with the capitalised first name; the
        // boolean slot is true when a lesson id was passed.
        val extras = CommonFeedbackExtras(
            testId,
            "tests",
            quizType,
            "",
            testName,
            title.replace("{student}", studentName),
            "Solution & Analysis - Analysis",
            lessonId != "",
            "",
        )
        val context = context
        // The context is checked because the dialog can be requested from an observer while the
        // fragment is detaching.
        if (context != null) {
            CommonFeedbackDialog.show(context, childFragmentManager, extras)
        }
    }
}
