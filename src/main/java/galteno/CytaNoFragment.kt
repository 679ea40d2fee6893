/*
 * Runs a paged practice screen: it shows one question per page, times each question, records
 * answers and skips, and sends progress and analytics events. initDataExtras turns the arguments
 * into cytaNoNewBundle, cytaNoBundle and lessonBundle. The view model observers then feed each
 * loaded CytaNoResponses into applyResponses, which builds the pager, toolbar, stats and progress
 * posts. The page listener, the next button and onQuestionAnswered share questionIdToTimeSpentMap,
 * lastExitTimestamp and attemptedQuestionIds, and they submit answers through CytaNoViewModel. The
 * back handler and the last page's button decide between a summary, a dialog, the next lesson
 * activity or simply finishing.
 */
package galteno

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding2.CytaNoTabsBinding
import app.mcq.html.CytaNoPagerAdapter
import app.mcq.html.CytaNoSharedViewModel
import app.mcq.html.PracticeViewModelProvider
import app.misc.SoundPlayer
import app.ui.util.ToastUtils
import app.prefs.AppPrefs
import app.saved.viewmodel.NorraRioViewModel
import app.selmevia.SelmeViaDialog
import app.ui.util.ViewUtils
import attributes.StudyTabPracticePausedEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeStartedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.selmeViaDialog.SelmeViaDialogFragmentParams
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.customviews.CytaNoQuestionsTabsRecyclerView
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.stateHandling.course.response.CoursesItem
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import common.FormatUtils
import events.CoursePracticeCompletedEvent
import events.CoursePracticeStartedEvent
import events.SelectPracticeCompletedEvent
import events.SelectPracticeStartedEvent
import events.StudyTabPracticeCompletedEvent
import events.StudyTabPracticePausedEvent
import events.StudyTabPracticeReattemptedEvent
import events.StudyTabPracticeStartedEvent
import events.SupercoachingPracticeCompletedEvent
import events.SupercoachingPracticeResumedEvent
import events.SupercoachingPracticeStartedEvent
import feedback.CommonFeedbackDialog
import de.greenrobot.event.EventBus
import practice.QuestionStatusStyler
import app.asmtest.QuestionStatusView
import retrofit2.HttpException
import selmevia.PractisePausedEvent
import summary.PracticeSummaryDialog
import uiutils.ToolbarUtils
import util.NameFormatter

/**
 * Needs arguments from newInstance that hold COURSE_PRACTICE_BUNDLE_KEY. The optional
 * LESSON_BUNDLE_KEY switches many branches to the lesson variant.
 */
class CytaNoFragment : BaseFragment() {

    private lateinit var binding: CytaNoTabsBinding
    /**
     * Milliseconds spent per question id. addResponseTimes fills it with the server times, and
     * page leaves and answers update it. getQuestionWithTime, saveQuestionProgress and
     * onQuestionAnswered copy these values into the question responses before they are submitted.
     */
    private val questionIdToTimeSpentMap = HashMap<String?, Long>()
    /**
     * Start of the current timing interval. Each saved delta is now minus this value. It is reset
     * on resume, after each timed page leave, after an answer in the reattempt flow, and through
     * updateLastExitTimestamp.
     */
    private var lastExitTimestamp = System.currentTimeMillis()
    /**
     * Assigned in bindToolbar from the activity's progressPb view. updateProgress and bindToolbar
     * read it, so bindToolbar must have found the view first, or the lateinit read throws.
     */
    lateinit var progressBar: ProgressBar
    /**
     * Assigned in bindToolbar by casting the activity's toolbar_sub_title view. updateProgress
     * writes the attempted/total counter into it.
     */
    lateinit var toolbarSubTitle: TextView
    /**
     * Exists only between onResume and onPause. Play calls outside that window do nothing because
     * of the safe call.
     */
    private var soundPlayer: SoundPlayer? = null
    /**
     * Null unless the practice bundle carries both classId and moduleId. Retry, class info, module
     * completion marking and several lesson calls depend on it, and some of them use !!.
     */
    private var cytaNoBundle: CytaNoBundle? = null
    private var lessonBundle: LessonBundle? = null
    private var cytaNoNewBundle: CytaNoNewBundle? = null
    /**
     * Read from instanceFromGalveVanKey. It changes how time is accumulated, starts per-page
     * timers, shows the toolbar counter and selects the reattempt back-press branch.
     */
    private var isReattemptFlow: Boolean = false
    private var nextActivityScreenType: String = ""
    private var isFromSubModuleList: Boolean = false
    private lateinit var cytaNoViewModel: CytaNoViewModel
    private var cytaNoSharedViewModel: CytaNoSharedViewModel? = null
    lateinit var norraRioSharedViewModel: NorraRioViewModel
    lateinit var galveVanPracticeSummary: GalveVanPracticeSummary.Data.Summary
    /**
     * Set by the shared view model's exitEvent so that onStop skips saveCurrentProgress.
     */
    private var forcefullyExit: Boolean = false
    /**
     * Zero-based page index last chosen by moveToNextAfterSubmit. onPageScrolled compares its
     * first resting scroll callback against it.
     */
    var selectedPosition: Int = 0
        private set
    private var isDemoClass: Boolean = false
    private var classCost: Int = 0
    private var targetTitle: String = ""
    /**
     * Sum of each answered question's stored time at the moment of answering. It is used as
     * watchTime when the practice is not marked as attempted in a lesson.
     */
    private var totalTimeSpent = 0f
    /**
     * Distinct ids of answered questions. setupPreAttemptedQuestions seeds it from earlier
     * responses, and onQuestionAnswered adds to it. Its size drives the toolbar counter, the
     * progress bar and the questions-left dialog.
     */
    private val attemptedQuestionIds = ArrayList<String>()
    private var cytaNoQuestionsStats: CytaNoQuestionsStats? = null
    /**
     * Latched to true by handlePracticeSuccess when a loaded response reports it. The shown code
     * never resets it. Once true, it stops lesson answer submission in saveCurrentProgress and
     * saveQuestionResponse.
     */
    var isPracticeAttemptedInLesson: Boolean = false
        private set
    /**
     * Guards the masterclass reattempt branch of saveQuestionResponse. It turns true once a
     * submission happens while the practice counts as fully attempted without skips.
     */
    private var questionSubmittedOnce: Boolean = false
    private var responses: CytaNoResponses? = null
    private var entityName: String? = ""
    private var entityId: String? = ""
    private var pagerAdapter: CytaNoPagerAdapter? = null
    /**
     * Page count of the current adapter: the filtered list size when a filter is active, otherwise
     * the full question count.
     */
    private var questionCount: Int = 0
    /**
     * Page that updateFragmentState treats as being left on the next selection. The -1 check there
     * skips processing when it holds that value.
     */
    private var previousPosition: Int = 0
    private var currentPosition: Int = -1
    private var qUtil = CytaNoQuestionUtil()
    /**
     * Page index to question view, taken from the shared view model's questionCache. It is used to
     * start and stop timers and to refresh bookmark icons.
     */
    private var pageFragments: HashMap<Int, QuestionStatusView>? = null
    /**
     * Kept so that setupPageListener can remove the previous listener before adding a new one.
     * applyResponses runs on every load and filter change, and without removal each run would
     * stack another listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Latched to true after the first resting onPageScrolled on selectedPosition, so that
     * first-scroll handling runs once.
     */
    var isPageScrolling: Boolean = false
    val selectedLang = "en"
    private var practiceSummaryDialog: PracticeSummaryDialog? = null
    /**
     * Cleared by showFeedbackDialog, so the reattempt back press offers feedback only once.
     */
    var canShowFeedback: Boolean = true
        private set
    /**
     * Set from the shared view model's feedbackResult when it returns non-null data. A submitted
     * feedback skips the dialog on back press.
     */
    var isFeedbackSubmitted: Boolean = false
        private set
    /**
     * Set by checkAllAttempted and consumed by handleModuleDetails. When true, the next
     * module-details response shows the summary layout instead of the next-activity button, and
     * then clears the flag.
     */
    private var allAttempted: Boolean = false
    /**
     * Cleared the first time checkAllAttempted finds all questions answered. Later progress
     * results then do not request module details again.
     */
    private var shouldAutoSubmit: Boolean = true
    /**
     * Id of the first course in the module details. It is only stored.
     */
    private var nextCourseId: String? = null
    /**
     * True while the next-activity button replaces the next button. The previous button uses it to
     * restore the next button.
     */
    private var isNextActivityShown: Boolean = false
    /**
     * Becomes true once setupNextActivity sees a typed next activity in the same lesson.
     * showNextActivityLayout does nothing until then.
     */
    private var hasNextActivity: Boolean = false
    /**
     * Set by hideNextActivityButton. onLessonPageSelected uses it to bring the next-activity
     * button back when the user returns to the last page.
     */
    private var isNextButtonShown: Boolean = false

    /**
     * The back callback is registered here, before any view exists, and is tied to this fragment's
     * lifecycle.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setHasOptionsMenu(true) marks this fragment as contributing to the activity's options
        // menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the practice layout into the binding that every view access below uses.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.course_practice_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs here because its observers use viewLifecycleOwner and its setup looks up
        // views.
        init()
    }

    override fun onStart() {
        super.onStart()
        // Registration is checked first because greenrobot EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering in onStop pairs with registering in onStart, so paused events are
        // delivered only while the fragment is started.
        EventBus.getDefault().unregister(this)
        // A forced exit skips saving. Otherwise the current page's time and answer are persisted
        // whenever the screen stops.
        if (!this.forcefullyExit) {
            saveCurrentProgress()
        }
    }

    override fun onResume() {
        super.onResume()
        initSoundPlayer()
        // Restarts the timing interval so that time spent in the background is not added to the
        // next page delta.
        lastExitTimestamp = System.currentTimeMillis()
    }

    override fun onPause() {
        // A paused event is sent only when the practice is not yet fully attempted without skips.
        if (!this.isPracticeAttemptedWithoutSkipped()) {
            trackPracticePaused()
        }
        super.onPause()
        // The sound player is released after super.onPause and rebuilt in onResume.
        releaseSoundPlayer()
    }

    /**
     * greenrobot EventBus delivers this on the main thread. A paused practice closes the screen
     * and, when opened from the sub-module list with a lesson, reopens that lesson.
     */
    fun onEventMainThread(practisePausedEvent: PractisePausedEvent) {
        if (lessonBundle != null && isFromSubModuleList) {
            requireActivity().finish()
            LessonsExploreActivity.startLesson(
                requireContext(),
                lessonBundle!!.courseId,
                lessonBundle!!.lessonId
            )
        } else {
            requireActivity().finish()
        }
    }

    private fun initSoundPlayer() {
        // Loads both answer clips up front, so that playCorrectSound and playWrongSound can play
        // them by resource id.
        val player = SoundPlayer(activity, 3)
        soundPlayer = player
        player.start()
        player.load(com.dornerio.tbapp.ui.R.raw.correct_answer)
        player.load(com.dornerio.tbapp.ui.R.raw.wrong_answer)
    }

    private fun releaseSoundPlayer() {
        soundPlayer?.quit()
        soundPlayer = null
    }

    /**
     * finish() only schedules the activity's end, so the rest of init still runs with whatever
     * bundles were read.
     */
    private fun invalidId() {
        ToastUtils.showError(requireContext(), "Invalid course practice id")
        requireActivity().finish()
    }

    private fun init() {
        // initViewModelObservers needs the view models from initViewModel, and the arguments must
        // already be parsed because the observers' handlers read the bundles.
        initDataExtras()
        initViewModel()
        initViewModelObservers()
        initListeners()
        initNetworkContainer()
    }

    private fun initDataExtras() {
        val arguments = arguments
        if (arguments != null) {
            // A missing practice bundle key ends the screen through invalidId. The lesson and
            // sub-module flags are still read afterwards.
            if (arguments.containsKey(COURSE_PRACTICE_BUNDLE_KEY)) {
                val bundle: CytaNoNewBundle? =
                    arguments.get(COURSE_PRACTICE_BUNDLE_KEY) as CytaNoNewBundle?
                cytaNoNewBundle = bundle
                // bundle!! throws if the key is present with a null value. cytaNoBundle is
                // built only when classId and moduleId are both present. Otherwise it stays null,
                // and retry, class info and completion marking then do nothing.
                this.cytaNoBundle = bundle!!.takeIf {
                    it.classId != null && it.moduleId != null
                }?.run {
                    CytaNoBundle(
                        classId = requireNotNull(classId),
                        moduleId = requireNotNull(moduleId),
                        isFromMasterclass = this.isFromMasterclass,
                        parentId = this.parentId,
                        parentType = this.parentType,
                        category = this.category
                    )
                }

                // The reattempt flag is read only when the practice bundle key is present.
                // Otherwise it stays false.
                if (arguments.containsKey(CytaNoActivity.instanceFromGalveVanKey)) {
                    isReattemptFlow =
                        arguments.getBoolean(CytaNoActivity.instanceFromGalveVanKey)
                }
            } else {
                invalidId()
            }
            // A present lesson bundle switches on lesson progress posting, next-activity lookup
            // and the lesson back-press branches.
            if (arguments.containsKey(LESSON_BUNDLE_KEY)) {
                lessonBundle = arguments.get(LESSON_BUNDLE_KEY) as LessonBundle?
            }
            // Decides whether leaving the screen reopens LessonsExploreActivity for the lesson.
            if (arguments.containsKey("is_from_sub_module_list")) {
                isFromSubModuleList = arguments.getBoolean("is_from_sub_module_list")
            }
        } else {
            invalidId()
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so fragments in the same activity share one instance. The
        // factory builds it with a new CytaNoRepo.
        cytaNoViewModel =
            ViewModelProviders.of(requireActivity(), CytaNoViewModelFactory(requireContext()))
                .get(CytaNoViewModel::class.java)

        // Nullable; every use below goes through a safe call or a null check.
        cytaNoSharedViewModel =
            PracticeViewModelProvider.obtainViewModel(requireActivity())

        // Activity-scoped view model whose saved and removed question ids refresh bookmark icons.
        norraRioSharedViewModel = ViewModelProvider(
            requireActivity()
        )[NorraRioViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Answer-submission states from CytaNoViewModel are routed by type to the onQuestions
        // handlers.
        cytaNoViewModel.getQuestionsResult().observe(viewLifecycleOwner) { result ->
            handleQuestionsResult(result)
        }
        // Module-details results decide between the next-activity button and the summary layout.
        cytaNoViewModel.getEntityDetailsResult().observe(viewLifecycleOwner) { result ->
            handleModuleDetailsResult(result)
        }
        // Lesson progress posts report here. Null values are skipped.
        cytaNoViewModel.getProgressResult().observe(viewLifecycleOwner) { result ->
            if (result != null) {
                handleProgressResult(result)
            }
        }

        val sharedViewModel = cytaNoSharedViewModel
        if (sharedViewModel != null) {
            // Practice load states drive the loading, content and error containers.
            sharedViewModel.requestResult.observe(viewLifecycleOwner) { result ->
                if (result != null) {
                    handlePracticeResult(result)
                }
            }
            sharedViewModel.resultData.observe(viewLifecycleOwner) { filtered ->
                if (filtered != null) {
                    // The cast throws if resultData ever carries a value of another type.
                    onFilteredResponses(filtered as CytaNoResponses)
                }
            }
            sharedViewModel.attemptedQuestions.observe(viewLifecycleOwner) { }
            // Moves the pager to a question chosen elsewhere through the shared view model.
            sharedViewModel.continueQuestion.observe(viewLifecycleOwner) { question ->
                onQuestionFocused(question)
            }
            // This observer is registered only when the shared view model exists. Without it,
            // class info never reaches onClassInfoLoaded.
            cytaNoViewModel.getCourseInfoResult().observe(viewLifecycleOwner) { response ->
                onClassInfoLoaded(response)
            }
            // A reload request from the shared view model runs the same load as the retry buttons.
            sharedViewModel.reloadEvent.observe(viewLifecycleOwner) {
                reloadPractice()
            }
            sharedViewModel.nextQuestion.observe(viewLifecycleOwner) { question ->
                moveToNextAfterSubmit(question)
            }
            // An exit event only sets the flag that makes onStop skip saving.
            sharedViewModel.exitEvent.observe(viewLifecycleOwner) {
                markForcefullyExit()
            }
            sharedViewModel.galveVanSummary.observe(viewLifecycleOwner) { result ->
                handleSummaryResult(result)
            }
            // Any sync status value finishes the activity. The Boolean itself is not read.
            sharedViewModel.syncStatus.observe(viewLifecycleOwner) { finish ->
                onFinishEvent(finish)
            }
            sharedViewModel.feedbackResult.observe(viewLifecycleOwner) { feedbacks ->
                if (feedbacks is Feedbacks) {
                    // Feedback counts as submitted when the result carries data. Other value types
                    // leave the flag unchanged.
                    isFeedbackSubmitted = feedbacks.data != null
                }
            }
        }

        // Both bookmark streams refresh the icon on the page that shows the affected question.
        norraRioSharedViewModel.removedQid.observe(viewLifecycleOwner) { questionId ->
            updateBookmarkState(questionId)
        }
        norraRioSharedViewModel.savedQid.observe(viewLifecycleOwner) { questionId ->
            questionId?.let { updateBookmarkState(it) }
        }
    }

    private fun handleQuestionsResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            onQuestionsLoading()
        } else if (result is RequestResult.Success<*>) {
            onQuestionsSuccess(result)
        } else if (result is RequestResult.Error<*>) {
            onQuestionsError(result)
        }
    }

    /**
     * Loading states are ignored. An error falls back to showing the plain next button instead of
     * the next-activity button.
     */
    private fun handleModuleDetailsResult(result: RequestResult<*>?) {
        if (result !is RequestResult.Loading<*>) {
            if (result is RequestResult.Success<*>) {
                handleModuleDetails(result)
            } else if (result is RequestResult.Error<*>) {
                binding.nextActivityButton.visibility = View.GONE
                binding.nextButton.visibility = View.VISIBLE
            }
        }
    }

    private fun handleProgressResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            onProgressLoading(result)
        } else if (result is RequestResult.Success<*>) {
            handleProgressSuccess(result)
        } else if (result is RequestResult.Error<*>) {
            onProgressError(result)
        }
    }

    /**
     * Runs after each lesson progress post, including the incomplete post that applyResponses
     * makes on every load.
     */
    private fun handleProgressSuccess(success: RequestResult.Success<*>) {
        if (isPracticeAttemptedWithoutSkipped()) {
            cytaNoNewBundle?.isSuper
            // Only the reattempt flow reports a fully attempted practice back to the shared view
            // model.
            if (isReattemptFlow) {
                cytaNoSharedViewModel?.markPracticeAttempted(qUtil)
            }
        }
        // While auto-submit is still enabled, each lesson progress result checks whether every
        // question is answered.
        if (lessonBundle != null && shouldAutoSubmit) {
            checkAllAttempted()
        }
        // Being on the last page when progress arrives brings up the next-activity button, if one
        // is known.
        if (isLastPage() && lessonBundle != null) {
            showNextActivityLayout()
        }
    }

    private fun handlePracticeResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading<*>) {
            showLoading()
        } else if (result is RequestResult.Success<*>) {
            handlePracticeSuccess(result)
        } else if (result is RequestResult.Error<*>) {
            handleError(result)
        }
    }

    /**
     * Ignores success data that is not CytaNoResponses, and then the loading state stays as it
     * was.
     */
    private fun handlePracticeSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is CytaNoResponses) {
            // The first target title becomes the analytics target. No targets leaves an empty
            // string.
            val target = data.practiceInfoResponse.data.practice.target
            val title = target?.getOrNull(0)?.title
            targetTitle = title ?: ""
            // The flag can only be turned on here, never off.
            if (data.isPracticeAttemptedInLesson) {
                isPracticeAttemptedInLesson = true
            }
            // Pages are rebuilt before the per-question states are recomputed, and content is
            // revealed only after both steps.
            applyResponses(data)
            addStateToQuestions(data)
            hideLoading()
        }
    }

    /**
     * The error view is chosen by current connectivity, not by the exception type.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * Success shows the summary dialog built from the accuracy and speed fields. Any other result
     * only creates an instance that is not shown.
     */
    private fun handleSummaryResult(result: RequestResult<*>) {
        if (result is RequestResult.Success<*>) {
            val bundle = Bundle()
            // The cast throws if the success data is not a summary.
            val summary = result.data as GalveVanPracticeSummary.Data.Summary
            galveVanPracticeSummary = summary
            bundle.putFloat(PracticeSummaryDialog.getAccuracyKey(), summary.accuracy)
            bundle.putInt(PracticeSummaryDialog.getAccuracyStageKey(), summary.accuracyStage)
            bundle.putFloat(PracticeSummaryDialog.getSpeedKey(), summary.speed)
            bundle.putInt(PracticeSummaryDialog.getSpeedStageKey(), summary.speedStage)
            bundle.putFloat(PracticeSummaryDialog.getTargetAccuracyKey(), summary.targetAccuracy)
            bundle.putFloat(PracticeSummaryDialog.getTargetSpeedKey(), summary.targetSpeed)
            val activity = activity
            // Without an attached activity, no dialog is shown and the reference becomes null.
            practiceSummaryDialog = if (activity != null) {
                PracticeSummaryDialog.show(bundle, activity.supportFragmentManager)
            } else {
                null
            }
        } else {
            practiceSummaryDialog = PracticeSummaryDialog.newInstance()
        }
    }

    /**
     * Any sync status value finishes the activity.
     */
    private fun onFinishEvent(finish: Boolean?) {
        activity?.finish()
    }

    private fun markForcefullyExit() {
        forcefullyExit = true
    }

    private fun reloadPractice() {
        retry()
    }

    private fun onQuestionFocused(cytaNoQuestion: CytaNoQuestion) {
        scrollToQuestion(cytaNoQuestion)
    }

    /**
     * An active filter with no matches shows the empty state. Otherwise the practice layout is
     * shown. For example, filterCount 2 with 0 filtered questions shows the empty state.
     */
    private fun onFilteredResponses(cytaNoResponse: CytaNoResponses) {
        if (cytaNoResponse.filterCount > 0) {
            if (cytaNoResponse.filteredQuestionsResponse.size == 0) {
                binding.emptyState.visibility = View.VISIBLE
                binding.practiceLayout.visibility = View.GONE
            } else {
                binding.emptyState.visibility = View.GONE
                binding.practiceLayout.visibility = View.VISIBLE
            }
        } else {
            binding.emptyState.visibility = View.GONE
            binding.practiceLayout.visibility = View.VISIBLE
        }
        // Filtered or not, the responses are reapplied, which rebuilds the pager and re-requests
        // module details and class info.
        applyResponses(cytaNoResponse)
    }

    /**
     * Looks the question up by id in the shared responses. Nothing happens if the question or its
     * page view is missing.
     */
    private fun updateBookmarkState(questionId: String) {
        val cytaNoQuestion =
            cytaNoSharedViewModel?.practiceResponses?.questionsHashMap?.get(questionId)
        if (cytaNoQuestion != null) {
            // questionNumber starts at 1, so question 3 maps to page 2.
            val position = cytaNoQuestion.questionNumber - 1
            pageFragments?.get(position)?.updateBookmarkIcon(cytaNoQuestion.isBookmarked)
        }
    }

    /**
     * Copies cost, the demo flag and the target title only when present, and then sends a started
     * event each time class info arrives.
     */
    private fun onClassInfoLoaded(courseModuleResponse: CourseModuleResponse?) {
        val cost = courseModuleResponse?.data?.basicClassInfo?.cost
        val demoClass = courseModuleResponse?.data?.entity?.isDemoClass
        val targets = courseModuleResponse?.data?.entity?.target
        if (cost != null) {
            classCost = cost
        }
        if (demoClass != null) {
            isDemoClass = demoClass
        }
        // Only a non-empty target list whose first title is non-null replaces the title set
        // earlier.
        if (targets != null && !targets.isEmpty() && targets.size > 0 && targets[0].title != null) {
            targetTitle = targets[0].title!!
        }
        trackPracticeStarted()
    }

    /**
     * After a submit, an answered question moves the pager to the following page, and the last
     * question stays put. A null response also counts as answered, because null differs from "".
     * An empty mo keeps the same page.
     */
    private fun moveToNextAfterSubmit(cytaNoQuestion: CytaNoQuestion?) {
        if (cytaNoQuestion != null) {
            if (cytaNoQuestion.response?.mo != "") {
                val questions = responses?.questionsResponse?.cytaNoQuestions
                val isLastQuestion =
                    questions != null && cytaNoQuestion.questionNumber == questions.size
                // For example, question 10 of 10 stays on page 9, while question 4 of 10 moves to
                // page 4, which shows question 5.
                if (isLastQuestion) {
                    showQuestionPage(cytaNoQuestion)
                    selectedPosition = cytaNoQuestion.questionNumber - 1
                } else {
                    val nextQuestion = getQuestionAtPosition(cytaNoQuestion.questionNumber)
                    if (nextQuestion != null) {
                        showQuestionPage(nextQuestion)
                    }
                    selectedPosition = cytaNoQuestion.questionNumber
                }
            } else {
                showQuestionPage(cytaNoQuestion)
                selectedPosition = cytaNoQuestion.questionNumber - 1
            }
        }
        // Aligns previousPosition with the page just shown, so the next page change treats that
        // page as the one being left.
        previousPosition = selectedPosition
    }

    /**
     * Sets the button labels and click handlers once per view. Going back also puts the plain next
     * button back when the next-activity button was showing.
     */
    private fun initListeners() {
        val previousButton = binding.previousButton
        binding.previousText.text = getString(R.string.previous)
        previousButton.setOnClickListener {
            moveToPreviousQuestion()
            if (isNextActivityShown) {
                binding.nextActivityButton.visibility = View.GONE
                binding.nextButton.visibility = View.VISIBLE
            }
        }

        val nextButton = binding.nextButton
        binding.nextText.text = getString(R.string.next)
        // On the last page the next button finishes the practice instead of paging.
        nextButton.setOnClickListener {
            moveToNextQuestion()
        }
    }

    private fun registerBackHandler() {
        // Registered with this fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Keeps the callback enabled, so every back press comes through here. The branches
                // are checked in order and only the first match runs.
                isEnabled = true
                // Reattempt flow: an unfinished practice shows the questions-left dialog, the
                // first exit after finishing offers feedback, and later exits finish.
                if (isReattemptFlow) {
                    val practiceResponses = cytaNoSharedViewModel?.practiceResponses
                    // Without loaded shared responses, this branch is skipped, and the feedback or
                    // finish branch decides instead.
                    if (practiceResponses != null && !practiceResponses.isPracticeAttemptedInLesson) {
                        val bundle = cytaNoNewBundle
                        if (bundle != null) {
                            showSelmeViaDialog(questionCount, attemptedQuestionIds.size)
                        }
                    } else if (canShowFeedback && !isFeedbackSubmitted) {
                        showFeedbackDialog()
                    } else {
                        activity?.finish()
                    }
                } else if (cytaNoNewBundle != null && lessonBundle == null) {
                    if (!cytaNoNewBundle?.sectionName.isNullOrEmpty()) {
                        requireActivity().finish()
                        // The !! values require moduleId, classId, sectionName, sectionId and
                        // courseName to be present whenever sectionName is.
                        SyviRixActivity.start(
                            requireContext(),
                            "Practice",
                            cytaNoBundle!!.moduleId!!,
                            cytaNoBundle!!.classId!!,
                            cytaNoNewBundle!!.instanceFrom,
                            cytaNoNewBundle!!.sectionName!!,
                            cytaNoNewBundle!!.sectionId!!,
                            cytaNoNewBundle!!.courseName!!
                        )
                        activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    } else {
                        activity?.finish()
                    }
                } else if (lessonBundle != null && !isPracticeAttemptedInLesson) {
                    submitAndFinish()
                } else if (lessonBundle != null && isFromSubModuleList) {
                    activity?.finish()
                    LessonsExploreActivity.startLesson(
                        requireContext(),
                        lessonBundle?.courseId,
                        lessonBundle?.lessonId
                    )
                    activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                } else {
                    activity?.finish()
                }
            }
        })
    }

    /**
     * With loaded questions, leaving requires every question to be attempted. For example, 10
     * questions with 7 attempted shows the dialog with 3 left. Without loaded responses, the
     * lesson is marked complete only if qUtil reports it fully attempted.
     */
    private fun submitAndFinish() {
        val totalQuestions = responses?.questionsResponse?.cytaNoQuestions?.size
        val attempted = attemptedQuestionIds.size
        if (totalQuestions != null) {
            // All attempted: the lesson is posted as complete before the activity finishes.
            if (totalQuestions == attempted) {
                postLessonProgress(true, null)
                activity?.finish()
                if (isFromSubModuleList) {
                    LessonsExploreActivity.start(requireContext(), lessonBundle?.courseId, lessonBundle?.lessonId)
                }
                activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            } else {
                showSelmeViaDialog(totalQuestions, attempted)
            }
        } else {
            // Responses never loaded, so completion is decided from whatever state qUtil sees.
            markLessonCompleteIfAttempted()
            if (isFromSubModuleList) {
                LessonsExploreActivity.start(requireContext(), lessonBundle?.courseId, lessonBundle?.lessonId)
            }
            activity?.finish()
        }
    }

    /**
     * The containers are found by id on the fragment view. Each call does nothing once the view is
     * gone.
     */
    private fun showLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
    }

    private fun hideLoading() {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Shows the no-network container with an animation, hides the others and tells the user the
     * network is missing.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showWithAnimation(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        )
        ToastUtils.showToast(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    /**
     * Shows the error container, toasts the message from NetworkUtils and records an error event.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showWithAnimation(
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
        )
        val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), message)
        postServerError(throwable)
    }

    /**
     * getFileLineNo is called directly from this method, so the frame it reports is this method's
     * caller.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(
            requireContext()
        )
        if (throwable is HttpException) {
            val code = RetrofitErrorHelper.getErrorCode(throwable)
            // HTTP errors add the status code and API path. The fallbacks are -1 and an empty
            // string when the helper finds none.
            errorStateEventAttributes.errorCode = code ?: -1
            val api = RetrofitErrorHelper.getApiPath(throwable)
            errorStateEventAttributes.api = api ?: ""
        }
        postErrorEvent(errorStateEventAttributes, throwable)
    }

    /**
     * Builds "Class.method():line" from a fixed frame index. Adding a call layer between the
     * reporting code and this method changes which frame is named. On Android frames 0 to 2 are
     * the VM stack helper, getStackTrace and this method, so frame 3 is the caller.
     */
    private fun getFileLineNo(): String {
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    /**
     * Every load and filter change passes through here, and the order matters. responses is stored
     * first because the helpers read the field. Attempted ids and times are restored before the
     * toolbar and pager use them. The pager exists before its listener and the toolbar views are
     * bound.
     */
    private fun applyResponses(cytaNoResponse: CytaNoResponses) {
        responses = cytaNoResponse
        // Seeds the attempted ids before updateToolbar, so the reattempt counter shows the right
        // number.
        setupPreAttemptedQuestions()
        addResponseTimes(cytaNoResponse)
        updateToolbar(cytaNoResponse)
        setupViewPager(cytaNoResponse)
        setupPageListener()
        setupRecyclerView(cytaNoResponse)
        setupTabs()
        prepareQuestions(cytaNoResponse)
        initQuestionStats(cytaNoResponse)
        bindToolbar()
        // Module details and class info are requested again on every call, filter changes
        // included.
        fetchModuleDetails()
        fetchClassInfo()

        // A lesson posts incomplete progress, whose result then runs handleProgressSuccess. A
        // plain first attempt marks the module incomplete only when the response has no module.
        if (lessonBundle != null) {
            postLessonProgress(false, cytaNoBundle)
        } else if (!isReattemptFlow) {
            markIncompleteIfNoModule(cytaNoResponse)
        }

        // Started or resumed is tracked only for study-tab, masterclass-series or zaltetia
        // practices. It is also limited to unfiltered responses, so applying a filter doesn't send
        // it again. A non-empty questionsHashMap counts as a resume.
        if (cytaNoBundle?.parentType.equals("galveVan") ||
            cytaNoBundle?.parentType.equals("masterClassSeries") ||
            cytaNoNewBundle?.isSuper == true
        ) {
            if (cytaNoResponse.filterCount == 0) {
                if (cytaNoResponse.questionsHashMap.size != 0) {
                    trackPracticeResumed()
                } else {
                    trackPracticeStarted()
                }
            }
        }
    }

    /**
     * Replaces the adapter on each call and links the tab strip to the pager. Page indexes address
     * the unfiltered list in getQuestionAtPosition, while the count here may be the filtered size.
     */
    private fun setupViewPager(cytaNoResponse: CytaNoResponses) {
        val pagerMode = AppPrefs.getPagerMode()
        // For example, a filter matching 4 of 20 questions gives 4 pages.
        questionCount = if (cytaNoResponse.filterCount > 0) {
            cytaNoResponse.filteredQuestionsResponse.size
        } else {
            cytaNoResponse.questionsResponse.cytaNoQuestions.size
        }
        // The adapter receives the entity name and id that updateToolbar stored just before.
        pagerAdapter = CytaNoPagerAdapter(
            childFragmentManager,
            questionCount,
            true,
            entityName.orEmpty(),
            entityId.orEmpty(),
            cytaNoNewBundle,
            0,
            pagerMode
        )
        binding.tabsPager.adapter = pagerAdapter

        // The tab strip is bound before the page views are taken, so that both follow the same
        // pager.
        binding.tabsRecycler.setViewPager(binding.tabsPager)
        initPageFragments()
    }

    /**
     * Keeps the earlier map when the shared view model has no cache.
     */
    private fun initPageFragments() {
        val fragments = cytaNoSharedViewModel?.questionCache
        if (fragments != null) {
            pageFragments = fragments
        }
    }

    private fun setupPageListener() {
        // Removes the listener from the previous applyResponses before adding the new one.
        pageChangeListener?.let { binding.tabsPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                // The first callback at rest on selectedPosition (offset 0 and 0 pixels) starts
                // that page's timer in the reattempt flow. isPageScrolling keeps this to one time.
                if (!isPageScrolling && i == selectedPosition && v == 0f && i1 == 0) {
                    if (isReattemptFlow) {
                        onPageChanged(i)
                    }
                    isPageScrolling = true
                }
                // The next button label is refreshed on every scroll callback, so it reads Summary
                // as soon as the last page is current.
                updateNextButtonText()
            }

            // Order on selection: switch timers, update the lesson buttons, close out the page
            // being left, then restart the interval.
            override fun onPageSelected(position: Int) {
                if (isReattemptFlow) {
                    onPageChanged(position)
                }
                if (lessonBundle != null) {
                    onLessonPageSelected(position)
                }
                // The old page's delta is measured here, before the reattempt flow resets
                // lastExitTimestamp below. Swapping these steps would record near zero.
                updateFragmentState(position)
                // Outside the reattempt flow, saveTimeForPage already resets the interval.
                if (isReattemptFlow) {
                    updateLastExitTimestamp(System.currentTimeMillis())
                }
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        }
        binding.tabsPager.addOnPageChangeListener(pageChangeListener as ViewPager.OnPageChangeListener)
    }

    /**
     * Answered pages only display their stored time and leave the other timers as they are. Other
     * pages get their timer restarted from the stored time.
     */
    fun onPageChanged(position: Int) {
        val cytaNoQuestion = getQuestionAtPosition(position)

        val timeSpent = questionIdToTimeSpentMap[cytaNoQuestion?.id]

        // For example, a WRONG question with 12000 ms stored shows 12000 and returns.
        if (cytaNoQuestion != null && (cytaNoQuestion.cytaNoQuestionState == CytaNoQuestionState.CORRECT || cytaNoQuestion.cytaNoQuestionState == CytaNoQuestionState.PARTIAL || cytaNoQuestion.cytaNoQuestionState == CytaNoQuestionState.WRONG)) {
            if (pageFragments?.get(position) != null && timeSpent != null) {
                pageFragments!![position]!!.setRemainingTimeMillis(timeSpent)
            }
            return
        }
        // An unanswered page with 12000 ms stored stops the other running timers and restarts its
        // own from 12000. With no stored time, null is passed through.
        setRemainingTimeMillis(position, timeSpent)
    }

    /**
     * Walks the indices 0 through size inclusive. An index without an entry in pageFragments is
     * skipped.
     */
    fun setRemainingTimeMillis(position: Int, timeSpent: Long?) {
        val size = responses?.questionsResponse?.cytaNoQuestions?.size ?: 0
        (0..size).forEach { index ->
            val fragments = pageFragments
            if (fragments != null) {
                val fragment = fragments[index]
                // Other pages only stop if their timer is running.
                if (index != position && fragment != null) {
                    if (fragment.isTimerRunning()) {
                        fragment.stopTimer()
                    }
                } else if (fragment != null) {
                    fragment.stopTimer()
                    fragment.startTimer(timeSpent)
                }
            }
        }
    }

    // Shows or hides the next-activity button depending on the page that was selected in a lesson
    private fun onLessonPageSelected(position: Int) {
        // Both lists index the unfiltered questions. get throws when position is past the end.
        val totalQuestions = responses?.questionsResponse?.cytaNoQuestions?.size
        val cytaNoQuestion = responses?.questionsResponse?.cytaNoQuestions?.get(position)
        // With 10 questions, position 9 is the last one. Returning there shows the next-activity
        // button only after hideNextActivityButton set isNextButtonShown.
        if (totalQuestions != null && position == totalQuestions - 1) {
            if (isNextButtonShown) {
                showNextActivityLayout()
            }
        } else if (isNextActivityShown) {
            hideNextActivityButton()
        }
        // A last-page question that is already answered, wrong or partial included, also brings up
        // the next-activity button.
        if (isLastPage() && cytaNoQuestion != null) {
            val questionState = qUtil.getQuestionState(cytaNoQuestion, "en")
            if (questionState == CytaNoQuestionState.CORRECT ||
                questionState == CytaNoQuestionState.PARTIAL ||
                questionState == CytaNoQuestionState.WRONG
            ) {
                showNextActivityLayout()
            }
        }
    }

    /**
     * Processes the page being left before recording the new one as previous.
     */
    private fun updateFragmentState(position: Int) {
        // A previousPosition of -1 skips processing.
        if (previousPosition != -1) {
            processPageLeave(previousPosition)
        }

        previousPosition = position

        updateNextButtonText()
    }

    /**
     * Does nothing before responses load. Time is saved before getQuestionWithTime, so the time
     * written into the question includes the interval that just ended.
     */
    private fun processPageLeave(position: Int) {
        if (responses != null) {
            // saveTimeForPage also resets lastExitTimestamp, which starts timing for the new page.
            saveTimeForPage(position)
            val cytaNoQuestion = getQuestionWithTime(position)
            if (cytaNoQuestion != null) {
                // Leaving an unanswered question marks it skipped. A skip then updates state and
                // stats and is submitted.
                markSkippedIfUnanswered(cytaNoQuestion)
                if (qUtil.isSkipped(cytaNoQuestion)) {
                    handleSkippedQuestion(cytaNoQuestion)
                }
            }
        }
    }

    /**
     * A plain attempt times every leave. The reattempt flow times only questions not yet
     * attempted, so answered questions keep their time and the interval is not reset for them.
     */
    private fun saveTimeForPage(position: Int) {
        if (!isReattemptFlow) {
            val currentTimeStamp = System.currentTimeMillis()
            if (position != -1) {
                saveTimeSpentPerQuestion(position, currentTimeStamp - lastExitTimestamp)
            }
            lastExitTimestamp = System.currentTimeMillis()
        } else {
            // For example, leaving an unattempted page 8 seconds after the interval began saves a
            // delta of 8000 ms.
            getQuestionAtPosition(position)?.takeIf {
                !it.isQuestionAttempted()
            }?.let {
                val currentTimeStamp = System.currentTimeMillis()
                if (position != -1) {
                    saveTimeSpentPerQuestion(position, currentTimeStamp - lastExitTimestamp)
                }
                lastExitTimestamp = System.currentTimeMillis()
            }
        }
    }

    /**
     * Negative positions and positions past the loaded list are ignored.
     */
    private fun saveTimeSpentPerQuestion(position: Int, delta: Long) {
        if (position >= 0) {
            val cytaNoQuestion = getQuestionAtPosition(position)
            if (cytaNoQuestion != null) {
                val id = cytaNoQuestion.id
                // An existing entry is summed in the reattempt flow and replaced by the new delta
                // otherwise. For example, 5000 stored plus a delta of 3000 gives 8000 in reattempt
                // and 3000 otherwise.
                if (questionIdToTimeSpentMap.containsKey(id)) {
                    val newDelta = questionIdToTimeSpentMap[id]?.plus(delta)
                    if (isReattemptFlow) {
                        if (newDelta != null) {
                            questionIdToTimeSpentMap[id] = newDelta
                        }
                    } else if (newDelta != null) {
                        questionIdToTimeSpentMap[id] = delta
                    }
                } else {
                    questionIdToTimeSpentMap[id] = delta
                }
            }
        }
    }

    /**
     * Copies the stored time into both response objects. Without a stored time, the existing times
     * are left as they are.
     */
    private fun getQuestionWithTime(position: Int): CytaNoQuestion? {
        val cytaNoQuestion = getQuestionAtPosition(position)
        if (cytaNoQuestion != null) {
            val id = cytaNoQuestion.id
            if (questionIdToTimeSpentMap.containsKey(id)) {
                cytaNoQuestion.cytaNoQuestionResponse?.setTime(questionIdToTimeSpentMap[id]!!)
                cytaNoQuestion.response?.time = questionIdToTimeSpentMap[id]!!
            }
        }
        return cytaNoQuestion
    }

    /**
     * Indexes the unfiltered questions. Positions at or past the size, or a missing responses
     * value, give null. Only the upper bound is checked, so callers pass non-negative positions.
     */
    private fun getQuestionAtPosition(position: Int): CytaNoQuestion? {
        return (
            if (responses != null) {
                val cytaNoQuestions = responses!!.questionsResponse.cytaNoQuestions
                // With 10 questions, position 10 gives null.
                if (position < cytaNoQuestions.size) {
                    cytaNoQuestions[position]
                } else {
                    null
                }
            } else {
                null
            }
            )
    }

    /**
     * Indexes the filtered list. The position must be within that list's size.
     */
    private fun getFilteredQuestion(position: Int): CytaNoQuestion? {
        return responses?.filteredQuestionsResponse?.get(position) as CytaNoQuestion?
    }

    /**
     * Questions without an answer are marked skipped on the question itself.
     */
    private fun markSkippedIfUnanswered(cytaNoQuestion: CytaNoQuestion) {
        if (!qUtil.isAnswered(cytaNoQuestion)) {
            qUtil.setQuestionSkipped(cytaNoQuestion)
        }
    }

    /**
     * Outside masterclass, a skip can complete the module, because the completion check runs on
     * every skip. After that, the state and stats are updated and the skip is submitted.
     */
    private fun handleSkippedQuestion(cytaNoQuestion: CytaNoQuestion) {
        // apply passes the practice bundle as this to the completion check.
        cytaNoBundle?.apply {
            if (!isFromMasterclass) {
                trackPracticeCompletion(cytaNoBundle = this)
            }
        }

        // State handling comes before the submit, so the stats are current when
        // saveQuestionResponse runs.
        onQuestionStateChanged(cytaNoQuestion)
        saveQuestionProgress(cytaNoQuestion)
    }

    /**
     * Recomputes the question's state and runs the matching handler. Any other state changes
     * nothing.
     */
    private fun onQuestionStateChanged(cytaNoQuestion: CytaNoQuestion) {
        when (qUtil.getQuestionState(cytaNoQuestion, selectedLang)) {
            CytaNoQuestionState.CORRECT -> onMarkCorrect(cytaNoQuestion)

            CytaNoQuestionState.PARTIAL -> onMarkPartial(cytaNoQuestion)

            CytaNoQuestionState.WRONG -> onMarkWrong(cytaNoQuestion)

            CytaNoQuestionState.UNSEEN -> onMarkUnseen(cytaNoQuestion)

            CytaNoQuestionState.SKIPPED -> onMarkSkipped(cytaNoQuestion)

            CytaNoQuestionState.SEEN -> onMarkSeen(cytaNoQuestion)

            else -> {
            }
        }
    }

    /**
     * Records the state in responses and, when stats exist, updates them and publishes them to the
     * shared view model. Without stats, only the state is recorded.
     */
    private fun onMarkCorrect(cytaNoQuestion: CytaNoQuestion) {
        qUtil.addStateToQuestion(
            responses,
            cytaNoQuestion,
            CytaNoQuestionState.CORRECT
        )
        cytaNoQuestionsStats?.let { stats ->
            stats.addCorrectQuestion(cytaNoQuestion)
            updateQuestionStats(stats)
        }
        playCorrectSound()
    }

    /**
     * A partial answer plays the correct sound, like a fully correct one.
     */
    private fun onMarkPartial(cytaNoQuestion: CytaNoQuestion) {
        qUtil.addStateToQuestion(
            responses,
            cytaNoQuestion,
            CytaNoQuestionState.PARTIAL
        )
        cytaNoQuestionsStats?.let { stats ->
            stats.addPartialCorrectQuestion(cytaNoQuestion)
            updateQuestionStats(stats)
        }
        playCorrectSound()
    }

    /**
     * A wrong answer plays the wrong sound and vibrates when vibration is enabled.
     */
    private fun onMarkWrong(cytaNoQuestion: CytaNoQuestion) {
        qUtil.addStateToQuestion(
            responses,
            cytaNoQuestion,
            CytaNoQuestionState.WRONG
        )
        cytaNoQuestionsStats?.let { stats ->
            stats.addWrongQuestion(cytaNoQuestion)
            updateQuestionStats(stats)
        }

        playWrongSound()

        // Vibration is independent of the sound setting.
        if (AppPrefs.isVibrationEnabled()) {
            ToastUtils.vibrate(activity)
        }
    }

    /**
     * Seen, skipped and unseen states update the stats without sound.
     */
    private fun onMarkSeen(cytaNoQuestion: CytaNoQuestion) {
        qUtil.addStateToQuestion(
            responses,
            cytaNoQuestion,
            CytaNoQuestionState.SEEN
        )
        cytaNoQuestionsStats?.let { stats ->
            stats.addSeenQuestion(cytaNoQuestion)
            updateQuestionStats(stats)
        }
    }

    private fun onMarkSkipped(cytaNoQuestion: CytaNoQuestion) {
        cytaNoQuestion.id
        qUtil.addStateToQuestion(
            responses,
            cytaNoQuestion,
            CytaNoQuestionState.SKIPPED
        )
        cytaNoQuestionsStats?.let { stats ->
            stats.addSkippedQuestion(cytaNoQuestion)
            updateQuestionStats(stats)
        }
    }

    private fun onMarkUnseen(cytaNoQuestion: CytaNoQuestion) {
        qUtil.addStateToQuestion(
            responses,
            cytaNoQuestion,
            CytaNoQuestionState.UNSEEN
        )
        cytaNoQuestionsStats?.let { stats ->
            stats.addUnSeenQuestion(cytaNoQuestion)
            updateQuestionStats(stats)
        }
    }

    /**
     * Plays only when sound is enabled and the player exists, which is between onResume and
     * onPause.
     */
    private fun playCorrectSound() {
        if (AppPrefs.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.correct_answer)
        }
    }

    private fun playWrongSound() {
        if (AppPrefs.isSoundEnabled()) {
            soundPlayer?.play(com.dornerio.tbapp.ui.R.raw.wrong_answer)
        }
    }

    private fun updateNextButtonText() {
        if (isLastPage()) {
            setNextButtonText(getString(R.string.summary))
        } else {
            setNextButtonText(getString(R.string.next))
        }
    }

    private fun setNextButtonText(text: String) {
        binding.nextText.text = text
    }

    /**
     * Compares the current item with the adapter count minus one. With 10 pages, item 9 is last.
     * Without an adapter the right side is null, so the result is false.
     */
    private fun isLastPage(): Boolean {
        val currentItem = binding.tabsPager.currentItem
        // With 0 pages the target is -1, so item 0 is not treated as last.
        return currentItem == (binding.tabsPager.adapter?.count?.minus(1))
    }

    /**
     * On the last page this finishes the practice. Otherwise it advances one page, which triggers
     * onPageSelected.
     */
    private fun moveToNextQuestion() {
        if (isLastPage()) {
            finishPractice()
        } else {
            binding.tabsPager.currentItem = binding.tabsPager.currentItem + 1
        }
    }

    /**
     * Does nothing on the first page.
     */
    private fun moveToPreviousQuestion() {
        val currentItem = binding.tabsPager.currentItem
        if (currentItem != 0) {
            binding.tabsPager.currentItem = currentItem - 1
        }
    }

    /**
     * Closes the current page as if leaving it, then either loads the summary or triggers a sync.
     * After that it handles lesson or module completion and always sends a completed event.
     */
    private fun finishPractice() {
        saveTimeForPage(binding.tabsPager.currentItem)
        val question = getQuestionWithTime(binding.tabsPager.currentItem)
        // An unanswered current question is skipped and handled directly, since no page change
        // will process it.
        if (question != null && !qUtil.isAnswered(question)) {
            qUtil.setQuestionSkipped(question)
            handleSkippedQuestion(question)
        }
        // In a lesson, a reattempt that is fully attempted without skips loads the summary.
        // Otherwise it syncs, and masterclass lessons post completion.
        if (lessonBundle != null) {
            // The same summary condition applies outside a lesson.
            if (isReattemptFlow && isPracticeAttemptedWithoutSkipped()) {
                val newBundle = cytaNoNewBundle
                if (newBundle != null) {
                    cytaNoSharedViewModel?.loadGalveVanSummary(newBundle)
                }
            } else {
                // Fires the shared view model's sync trigger when the practice ends without the
                // summary path.
                cytaNoSharedViewModel?.syncTrigger?.call()
                if (cytaNoBundle != null) {
                    val lesson = lessonBundle
                    if (lesson != null && lesson.isFromMasterclass) {
                        postLessonProgress(true, cytaNoBundle)
                    }
                }
            }
        } else {
            if (isReattemptFlow && isPracticeAttemptedWithoutSkipped()) {
                val newBundle = cytaNoNewBundle
                if (newBundle != null) {
                    cytaNoSharedViewModel?.loadGalveVanSummary(newBundle)
                }
            } else {
                cytaNoSharedViewModel?.syncTrigger?.call()
            }
            // Outside a lesson, a non-masterclass practice also runs the module completion check.
            val bundle = cytaNoBundle
            if (bundle != null && !bundle.isFromMasterclass) {
                trackPracticeCompletion(bundle)
            }
        }
        // The completed event is sent whichever branch ran above.
        trackPracticeCompleted()
    }

    private fun showQuestionPage(cytaNoQuestion: CytaNoQuestion) {
        binding.tabsPager.setCurrentItem(cytaNoQuestion.questionNumber - 1)
    }

    /**
     * For question 1, the pager's current item may already be 0, and ViewPager reports no
     * selection for an unchanged item. So the selection handling is called directly, posted after
     * pending layout.
     */
    private fun scrollToQuestion(cytaNoQuestion: CytaNoQuestion) {
        val questionNumber = cytaNoQuestion.questionNumber
        var position = 0
        // For example, question 5 moves to page 4 with a normal setCurrentItem.
        if (questionNumber == 1) {
            binding.tabsPager.post {
                pageChangeListener?.onPageSelected(0)
                binding.tabsPager.setCurrentItem(position)
            }
        } else {
            position = questionNumber - 1
            binding.tabsPager.setCurrentItem(position)
        }
    }

    /**
     * Does nothing unless the host is an AppCompatActivity. In that case entityName and entityId
     * also stay as before.
     */
    private fun updateToolbar(cytaNoResponse: CytaNoResponses) {
        if (activity is AppCompatActivity) {
            val appCompatActivity = activity as AppCompatActivity
            val title = cytaNoResponse.practiceInfoResponse.data.practice.title
            // For example, 3 answered out of 10 shows the subtitle 3/10, under a title made of the
            // practice and parent titles.
            if (isReattemptFlow) {
                ToolbarUtils.setupToolbar(
                    appCompatActivity,
                    "${cytaNoResponse.practiceInfoResponse.data.practice.title}  |  ${cytaNoResponse.practiceInfoResponse.data.practice.parentTitle}",
                    "${attemptedQuestionIds.size}/${cytaNoResponse.questionsResponse.cytaNoQuestions.size}"
                ) {}
            } else {
                ToolbarUtils.setupToolbar(appCompatActivity, title, "") {}
            }
            // Stored for setupViewPager's adapter and the zaltetia analytics, which read the
            // adapter's copies.
            entityName = title
            entityId = cytaNoResponse.practiceInfoResponse.data.practice.id
        }
    }

    /**
     * Both the no-network and the error containers reload the practice from their retry views.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.run {
            findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        }

        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.run {
            findViewById<TextView?>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener {
                retry()
            }
        }
    }

    private fun getLessonIdOrEmpty(): String {
        val lessonId = if (lessonBundle != null) {
            lessonBundle!!.lessonId
        } else {
            ""
        }
        EditText(context)
        return lessonId
    }

    /**
     * Reload needs cytaNoBundle, and the questions are requested in English.
     */
    private fun retry() {
        val bundle = cytaNoBundle
        if (bundle != null) {
            cytaNoSharedViewModel?.loadPracticeQuestions(bundle, getLessonIdOrEmpty(), "en")
        }
    }

    /**
     * Looks up the activity's progress and subtitle views. Both are visible only in the reattempt
     * flow.
     */
    private fun bindToolbar() {
        val bar = activity?.findViewById<ProgressBar>(com.dornerio.tbapp.R.id.progressPb)
        if (bar != null) {
            progressBar = bar
        }
        val subTitle = activity?.findViewById<View>(com.dornerio.tbapp.R.id.toolbar_sub_title)
        // The cast throws if the activity has no toolbar_sub_title view.
        toolbarSubTitle = subTitle as TextView
        if (isReattemptFlow) {
            progressBar.visibility = View.VISIBLE
            toolbarSubTitle.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
            toolbarSubTitle.visibility = View.GONE
        }
        // The progress starts at the number of attempted ids. updateProgress adds one per answer
        // afterwards.
        progressBar.progress = attemptedQuestionIds.size
    }

    /**
     * Recomputes every question's state from its own data and records it in the responses.
     */
    private fun addStateToQuestions(cytaNoResponse: CytaNoResponses) {
        val util = qUtil
        for (cytaNoQuestion in cytaNoResponse.questionsResponse.cytaNoQuestions) {
            util.addStateToQuestion(
                cytaNoResponse,
                cytaNoQuestion,
                util.getQuestionState(cytaNoQuestion, selectedLang)
            )
        }
    }

    private fun checkSkippedQuestions(cytaNoResponse: CytaNoResponses) {
        for (cytaNoQuestion in cytaNoResponse.questionsResponse.cytaNoQuestions) {
            qUtil.isSkipped(cytaNoQuestion)
        }
    }

    /**
     * Server times overwrite matching map entries. A null or empty response list leaves the map as
     * it was.
     */
    private fun addResponseTimes(cytaNoResponse: CytaNoResponses) {
        cytaNoResponse.questionsResponses.data.responses.run {
            if (!this.isNullOrEmpty()) {
                this.forEach { res ->
                    questionIdToTimeSpentMap[res.qid] = res.time
                }
            }
        }
    }

    /**
     * Runs only while no ids are recorded, so reloads do not add duplicates. A response counts as
     * attempted when mmo is non-empty, or when mmo is empty and mo is non-empty.
     */
    private fun setupPreAttemptedQuestions() {
        if (attemptedQuestionIds.size == 0) {
            val cytaNoResponse = responses
            if (cytaNoResponse != null) {
                val responseList = cytaNoResponse.questionsResponses.data.responses
                if (responseList != null) {
                    for (res in responseList) {
                        // For example, {qid a, mmo empty, mo "x"} is added, while {qid b, mmo
                        // null, mo null} is skipped. A non-empty mmo is added without the
                        // duplicate check.
                        if (res.mmo.isNullOrEmpty()) {
                            if (res.mo.isNullOrEmpty() || attemptedQuestionIds.contains(res.qid)) {
                                continue
                            }
                        }
                        attemptedQuestionIds.add(res.qid)
                    }
                }
            }
        }
    }

    /**
     * Takes the stats from the response and publishes them when present. A null value leaves the
     * shared stats untouched.
     */
    private fun initQuestionStats(cytaNoResponse: CytaNoResponses) {
        checkSkippedQuestions(cytaNoResponse)
        val stats = cytaNoResponse.questionsStats
        cytaNoQuestionsStats = stats
        if (stats != null) {
            updateQuestionStats(stats)
        }
    }

    private fun updateQuestionStats(stats: CytaNoQuestionsStats) {
        cytaNoSharedViewModel?.questionsStats?.value = stats
    }

    /**
     * Only a response without a module is marked incomplete, and only when cytaNoBundle exists.
     */
    private fun markIncompleteIfNoModule(cytaNoResponse: CytaNoResponses) {
        if (cytaNoResponse.module == null) {
            val bundle = cytaNoBundle
            if (bundle != null) {
                saveResponses(cytaNoResponse, bundle)
            }
        }
    }

    /**
     * Marks the module complete through CytaNoViewModel when qUtil reports the practice attempted.
     * This happens when the module is absent or its status equals incomplete, ignoring case. Any
     * other status leaves it alone.
     */
    private fun trackPracticeCompletion(cytaNoBundle: CytaNoBundle) {
        val cytaNoResponse = responses
        if (cytaNoResponse != null) {
            val isPracticeAttempted = qUtil.isPracticeAttempted(
                cytaNoResponse,
                cytaNoQuestionsStats
            )
            // Does nothing before responses load.
            val module = cytaNoResponse.module
            if (module == null) {
                if (isPracticeAttempted) {
                    saveBundleToViewModel(cytaNoBundle = cytaNoBundle)
                }
            } else if (module.status.equals("incomplete", true) && isPracticeAttempted) {
                saveBundleToViewModel(cytaNoBundle = cytaNoBundle)
            }
        }
    }

    private fun saveBundleToViewModel(cytaNoBundle: CytaNoBundle) {
        cytaNoViewModel.markModuleComplete(cytaNoBundle)
    }

    private fun saveResponses(
        cytaNoResponse: CytaNoResponses,
        cytaNoBundle: CytaNoBundle
    ) {
        cytaNoViewModel.markModuleIncomplete(cytaNoBundle)
    }

    private fun isPracticeAttemptedWithoutSkipped(): Boolean {
        return qUtil.isPracticeAttemptedWithoutSkipped(
            responses,
            cytaNoQuestionsStats
        )
    }

    /**
     * Once every question is answered without skips, this sets allAttempted, turns off auto-submit
     * and requests module details. The response then shows the summary layout in
     * handleModuleDetails. It requires cytaNoBundle and lessonBundle through !!.
     */
    private fun checkAllAttempted() {
        val stats = cytaNoQuestionsStats
        if (stats != null) {
            val cytaNoResponse = responses
            // Without stats or responses, nothing happens and auto-submit stays on.
            if (cytaNoResponse != null && qUtil.areAllQuestionsAttemptedNotSkipped(cytaNoResponse, stats)) {
                allAttempted = true
                if (lessonBundle != null) {
                    val newBundle = cytaNoNewBundle
                    if (newBundle != null && !newBundle.isFromMasterclass) {
                        shouldAutoSubmit = false
                        cytaNoViewModel.getEntityDetails(
                            cytaNoBundle!!.moduleId,
                            cytaNoBundle!!.classId,
                            getModuleDetailsFields(),
                            lessonBundle!!.lessonId
                        )
                        // A course lesson uses getEntityDetails. A masterclass lesson, or one
                        // without a practice bundle, falls through to the non-course request.
                        return
                    }
                    shouldAutoSubmit = false
                    cytaNoViewModel.getNextActivityDetailsForNonCourse(
                        cytaNoBundle!!.moduleId,
                        lessonBundle!!.lessonId,
                        lessonBundle!!.parentType,
                        lessonBundle!!.parentId
                    )
                }
            }
        }
    }

    /**
     * Posts lesson completion for non-masterclass lessons once qUtil reports them fully attempted.
     */
    private fun markLessonCompleteIfAttempted() {
        val lesson = lessonBundle
        if (lesson != null && !lesson.isFromMasterclass) {
            val cytaNoResponse = responses
            if (cytaNoResponse != null &&
                qUtil.isPracticeAttemptedWithoutSkipped(cytaNoResponse, cytaNoQuestionsStats)
            ) {
                postLessonProgress(true, null)
            }
        }
    }

    /**
     * Posts complete or incomplete lesson progress. A masterclass lesson uses the bundle's
     * parentId and parentType. A course lesson uses courseId, or an empty string, with the type
     * "class". Nothing is posted without a lesson or practice bundle.
     */
    private fun postLessonProgress(isComplete: Boolean, bundle: CytaNoBundle?) {
        val status = if (isComplete) "complete" else "incomplete"
        if (lessonBundle != null) {
            val newBundle = cytaNoNewBundle
            if (newBundle != null && newBundle.isFromMasterclass) {
                cytaNoViewModel.postLessonModuleProgress(
                    status,
                    lessonBundle!!.lessonId,
                    cytaNoBundle!!.moduleId,
                    cytaNoNewBundle!!.parentId,
                    cytaNoNewBundle!!.parentType
                )
                return
            }
        }
        // Reached only when the masterclass branch above did not return.
        if (lessonBundle != null) {
            val newBundle = cytaNoNewBundle
            if (newBundle != null && !newBundle.isFromMasterclass) {
                val lessonId = lessonBundle!!.lessonId
                val moduleId = cytaNoBundle!!.moduleId
                val courseId = cytaNoNewBundle!!.courseId
                cytaNoViewModel.postLessonModuleProgress(status, lessonId, moduleId, courseId ?: "", "class")
            }
        }
    }

    /**
     * A lesson requests its next-activity details, by course for course lessons and by parent for
     * masterclass lessons. Without a lesson, nothing is requested.
     */
    private fun fetchModuleDetails() {
        if (lessonBundle != null) {
            val newBundle = cytaNoNewBundle
            if (newBundle != null && !newBundle.isFromMasterclass) {
                cytaNoViewModel.getEntityDetails(
                    cytaNoBundle!!.moduleId,
                    cytaNoBundle!!.classId,
                    getModuleDetailsFields(),
                    lessonBundle!!.lessonId
                )
                return
            }
            // The non-course request requires cytaNoBundle and lessonBundle through !!.
            cytaNoViewModel.getNextActivityDetailsForNonCourse(
                cytaNoBundle!!.moduleId,
                lessonBundle!!.lessonId,
                lessonBundle!!.parentType,
                lessonBundle!!.parentId
            )
        }
    }

    /**
     * Masterclass practices skip class info. The projection asks only for the fields that
     * onClassInfoLoaded reads.
     */
    private fun fetchClassInfo() {
        val bundle = cytaNoBundle
        if (bundle != null && !bundle.isFromMasterclass) {
            cytaNoViewModel.getCourseEntityInfo(bundle.moduleId, bundle.classId, getClassInfoFields())
        }
    }

    /**
     * Runs from onStop. Without pages there is nothing to save. Otherwise it saves the page's
     * time, stamps the question with qUtil's current time and submits it.
     */
    private fun saveCurrentProgress() {
        val adapter = binding.tabsPager.adapter
        if (adapter != null && adapter.count > 0) {
            val currentItem = binding.tabsPager.currentItem
            saveTimeForPage(currentItem)
            val question = getQuestionWithTime(currentItem)
            if (question != null) {
                qUtil.setCurrentTime(question)
                // A lesson practice already attempted in the lesson is not resubmitted.
                if (lessonBundle == null || !isPracticeAttemptedInLesson) {
                    saveQuestionResponse(question)
                }
            }
            // Reattempt timers are stopped so they do not run while the screen is stopped.
            if (isReattemptFlow) {
                pageFragments?.get(currentItem)?.stopTimer()
            }
        }
    }

    /**
     * && binds tighter than ||, so the method proceeds when there is no lesson and no reattempt,
     * or when the practice is not yet attempted in a lesson. For example, a lesson already
     * attempted in the lesson submits nothing.
     */
    private fun saveQuestionResponse(cytaNoQuestion: CytaNoQuestion) {
        if (lessonBundle == null && !isReattemptFlow || !isPracticeAttemptedInLesson) {
            val newBundle = cytaNoNewBundle
            val bundle = cytaNoBundle
            // Outside masterclass, the answer goes through submitBundleAnswer with the fully
            // attempted flag, and nothing else is tried.
            val isMasterclass = (newBundle != null && newBundle.isFromMasterclass) ||
                (bundle != null && bundle.isFromMasterclass)
            if (!isMasterclass) {
                if (cytaNoBundle != null) {
                    cytaNoViewModel.submitBundleAnswer(
                        cytaNoBundle!!,
                        cytaNoQuestion,
                        isPracticeAttemptedWithoutSkipped()
                    )
                }
                return
            }
            // A masterclass lesson submits by lessonId and parent. Outside a lesson, only the
            // reattempt flow submits, with an empty lessonId.
            if (lessonBundle != null) {
                if (cytaNoNewBundle != null || cytaNoBundle != null) {
                    cytaNoViewModel.submitLessonAnswer(
                        lessonBundle!!.lessonId,
                        lessonBundle!!.parentId,
                        lessonBundle!!.parentType,
                        cytaNoBundle!!.moduleId,
                        isPracticeAttemptedWithoutSkipped(),
                        cytaNoQuestion
                    )
                }
            } else if (isReattemptFlow && !questionSubmittedOnce &&
                (cytaNoNewBundle != null || cytaNoBundle != null)
            ) {
                val practiceBundle = cytaNoBundle
                if (practiceBundle != null) {
                    cytaNoViewModel.submitLessonAnswer(
                        "",
                        practiceBundle.parentId,
                        practiceBundle.parentType,
                        practiceBundle.moduleId,
                        isPracticeAttemptedWithoutSkipped(),
                        cytaNoQuestion
                    )
                }
                // The latch is set only once the practice is fully attempted. Until then every
                // call in this branch submits, and afterwards it stops.
                if (isPracticeAttemptedWithoutSkipped()) {
                    questionSubmittedOnce = true
                }
            }
        }
    }

    /**
     * Used for skipped questions: marks the question skipped, writes its stored time (0 if none)
     * and submits it.
     */
    private fun saveQuestionProgress(cytaNoQuestion: CytaNoQuestion) {
        qUtil.setQuestionSkipped(cytaNoQuestion)
        val time = getTimeSpent(cytaNoQuestion.id)
        cytaNoQuestion.cytaNoQuestionResponse?.setTime(time)
        cytaNoQuestion.response?.time = time
        saveQuestionResponse(cytaNoQuestion)
    }

    private fun getTimeSpent(questionId: String?): Long {
        if (questionIdToTimeSpentMap.containsKey(questionId)) {
            return questionIdToTimeSpentMap[questionId]!!
        }
        return 0L
    }

    /**
     * Ignores data of other types. Target title and demo flag are overwritten from the entity, and
     * the first course id is kept for non-masterclass practices.
     */
    private fun handleModuleDetails(success: RequestResult.Success<*>) {
        val courseModuleResponse = success.data
        if (courseModuleResponse is CourseModuleResponse) {
            val target = courseModuleResponse.data.entity.target
            targetTitle = target?.getOrNull(0)?.title ?: ""
            isDemoClass = courseModuleResponse.data.entity.isDemoClass
            val newBundle = cytaNoNewBundle
            if (newBundle != null && !newBundle.isFromMasterclass) {
                // Masterclass practices skip reading the course id.
                loadNextCourseIdInfo(courseModuleResponse.data.entity.courses)
            }
            val nextActivity = courseModuleResponse.data.nextActivity
            val draroTo = courseModuleResponse.data.entity.draroTo
            // A normal result prepares the next-activity button. After checkAllAttempted, it swaps
            // in the summary layout and then clears allAttempted.
            if (!allAttempted) {
                setupNextActivity(nextActivity)
            } else {
                binding.practiceLayout.visibility = View.GONE
                binding.summaryLayout.visibility = View.VISIBLE
                if (draroTo != null) {
                    bindDraroTo(nextActivity, draroTo)
                }
                bindNextActivityButtons(nextActivity)
                allAttempted = false
            }
        }
    }

    /**
     * A null or empty course list leaves nextCourseId unchanged.
     */
    private fun loadNextCourseIdInfo(courses: List<CoursesItem>?) {
        if (!courses.isNullOrEmpty()) {
            nextCourseId = courses[0].id
        }
    }

    /**
     * A same-lesson next activity with a type labels and wires the next-activity button without
     * showing it. showNextActivityLayout shows it later. Otherwise the last page shows the plain
     * next button as Summary.
     */
    private fun setupNextActivity(nextActivity: NextActivity?) {
        if (nextActivity != null && nextActivity.isSameLesson) {
            if (!nextActivity.type.isNullOrEmpty()) {
                hasNextActivity = true
                binding.nextActivityText.text = "Next: " + nextActivity.type
                binding.nextActivityButton.setOnClickListener {
                    openNextActivity(nextActivity)
                }
                return
            }
        }
        // This runs only when there is no usable next activity.
        if (isLastPage()) {
            binding.nextButton.visibility = View.VISIBLE
            setNextButtonText(getString(R.string.summary))
        }
    }

    /**
     * Does nothing until a next activity is known.
     */
    private fun showNextActivityLayout() {
        if (hasNextActivity) {
            binding.nextButton.visibility = View.GONE
            binding.nextActivityButton.visibility = View.VISIBLE
            isNextActivityShown = true
            isNextButtonShown = false
        }
    }

    /**
     * Sets isNextButtonShown, so returning to the last page can bring the next-activity button
     * back.
     */
    private fun hideNextActivityButton() {
        binding.nextButton.visibility = View.VISIBLE
        binding.nextActivityButton.visibility = View.GONE
        isNextActivityShown = false
        isNextButtonShown = true
    }

    /**
     * Keeps the first three characters of speed and drops a trailing dot. For example, "12.345"
     * becomes "12." and then "12", while "4.5" stays. speed must be non-empty, because last()
     * throws on an empty string.
     */
    private fun bindDraroTo(nextActivity: NextActivity?, draroTo: DraroTo) {
        val accuracyValue = FormatUtils.formatDecimal(draroTo.accuracy)
        var digit = draroTo.speed
        // Strings of three characters or fewer are kept whole.
        if (draroTo.speed.length > 3) {
            digit = draroTo.speed.subSequence(0, 3).toString()
        }
        // After truncation, the only possible dot in "12." is the last character, so replace
        // removes just that one.
        if (digit.last().toString() == ".") {
            digit = digit.replace(".", "")
        }
        binding.draroToLayout.speedText.text = "$digit Sec/Q"
        binding.draroToLayout.accuracyText.text = "$accuracyValue%"

        // The hint names the next activity only when it belongs to the same lesson and has a type.
        // Otherwise it is hidden.
        if (nextActivity != null && nextActivity.isSameLesson) {
            if (!nextActivity.type.isNullOrEmpty()) {
                binding.draroToLayout.nextHint.text = "Next: " + nextActivity.type
                return
            }
        }
        binding.draroToLayout.nextHint.visibility = View.GONE
    }

    /**
     * Review returns to the practice pages and, on the last page, to the next-activity button. The
     * hint opens the next activity.
     */
    private fun bindNextActivityButtons(nextActivity: NextActivity?) {
        binding.draroToLayout.reviewButton.setOnClickListener {
            allAttempted = false
            binding.practiceLayout.visibility = View.VISIBLE
            binding.summaryLayout.visibility = View.GONE
            if (isLastPage()) {
                showNextActivityLayout()
            }
        }
        // The hint stays clickable even when it is hidden above.
        binding.draroToLayout.nextHint.setOnClickListener { openNextActivity(nextActivity) }
    }

    /**
     * Masterclass practices branch off to their own routing. Otherwise only a same-lesson next
     * activity is opened. The current activity is finished before each start, and lessonBundle is
     * required through !!.
     */
    private fun openNextActivity(nextActivity: NextActivity?) {
        val newBundle = cytaNoNewBundle
        if (newBundle != null && newBundle.isFromMasterclass) {
            openNextMasterclassActivity(nextActivity)
            return
        }
        // Outside masterclass, a null next activity or one from another lesson does nothing.
        if (nextActivity != null && nextActivity.isSameLesson) {
            val eventBus = EventBus.getDefault()
            val courseId = lessonBundle!!.courseId
            // The start event carries the next activity id only when the lesson has a course id.
            // Otherwise null is posted.
            val params = if (courseId != null) {
                LessonStartNextActivityParams(nextActivity.id)
            } else {
                null
            }
            eventBus.post(params)
            // Live Class, Video and Doubt Class, matched ignoring case, open the video screen in
            // the else branch. Notes and Lesson also ignore case, while Test, Practice and Quiz
            // must match exactly.
            if (!nextActivity.type.equals("Live Class", true) &&
                !nextActivity.type.equals("Video", true) &&
                !nextActivity.type.equals("Doubt Class", true)
            ) {
                // Notes open for the course when opened from the sub-module list, and for the
                // class otherwise.
                if (nextActivity.type.equals("Notes", true)) {
                    requireActivity().finish()
                    if (isFromSubModuleList) {
                        IxbeVexNotesActivity.startForCourse(
                            requireContext(),
                            lessonBundle!!.courseId,
                            nextActivity.id,
                            lessonBundle!!.lessonId
                        )
                    } else {
                        IxbeVexNotesActivity.startForClass(
                            requireContext(),
                            cytaNoBundle!!.classId,
                            nextActivity.id,
                            lessonBundle!!.lessonId,
                            nextActivity.name,
                            cytaNoNewBundle!!.courseName,
                            nextActivity.isDemoClass
                        )
                    }
                } else if (nextActivity.type.equals("Lesson", true)) {
                    requireActivity().finish()
                    LessonsExploreActivity.start(
                        requireContext(),
                        cytaNoBundle!!.classId,
                        nextActivity.id
                    )
                } else if (nextActivity.type == "Test") {
                    // The test screen receives the class id both as exam and as course id, plus
                    // the lesson id.
                    requireActivity().finish()
                    val intent = Intent(context, TestQuestionsActivity::class.java)
                    intent.putExtra("test_id", nextActivity.id)
                    intent.putExtra("test_activity_exam", cytaNoBundle!!.classId)
                    intent.putExtra("from", "Live Courses Notes")
                    intent.putExtra("lesson_id", lessonBundle!!.lessonId)
                    intent.putExtra("is_from_lessons", true)
                    intent.putExtra("course_id", cytaNoBundle!!.classId)
                    context?.startActivity(intent)
                } else if (nextActivity.type == "Practice") {
                    // The next practice opens inside the same lesson. The lesson bundle is built
                    // only when classId is non-null.
                    requireActivity().finish()
                    val practiceBundle = CytaNoNewBundle(
                        cytaNoBundle!!.classId,
                        nextActivity.id,
                        null,
                        null,
                        cytaNoNewBundle!!.courseName,
                        true,
                        cytaNoBundle!!.classId
                    )
                    val context = requireContext()
                    val classId = cytaNoBundle!!.classId
                    var nextLessonBundle: LessonBundle? = null
                    if (classId != null) {
                        nextLessonBundle = LessonBundle(lessonBundle!!.lessonId, classId)
                    }
                    CytaNoActivity.startPracticeWithLesson(context, practiceBundle, true, nextLessonBundle)
                } else if (nextActivity.type == "Quiz") {
                    // The activity is finished before these checks. When classId or courseName is
                    // null, no quiz screen is started.
                    requireActivity().finish()
                    val classId = cytaNoBundle!!.classId
                    if (classId != null) {
                        val courseName = cytaNoNewBundle!!.courseName
                        if (courseName != null) {
                            val context = requireContext()
                            val id = nextActivity.id
                            val name = nextActivity.name
                            val lessonId = lessonBundle!!.lessonId
                            val examName = cytaNoNewBundle?.examName ?: ""
                            val groupTag = lessonBundle?.groupTag ?: ""
                            val groupTagID = lessonBundle?.groupTagID ?: ""
                            QuizStartActivity.start(
                                context, "554", id, "null", name, classId, lessonId, courseName, true,
                                examName = examName,
                                groupTagId = groupTagID,
                                groupTag = groupTag
                            )
                        }
                    }
                }
            } else {
                // Video types open for the course when opened from the sub-module list, and for
                // the class otherwise.
                requireActivity().finish()
                if (isFromSubModuleList) {
                    CourseVideoActivity.launchLesson(
                        requireContext(),
                        lessonBundle!!.courseId,
                        nextActivity.id,
                        lessonBundle!!.lessonId,
                        null
                    )
                } else {
                    CourseVideoActivity.startForClass(
                        requireContext(),
                        cytaNoBundle!!.classId,
                        nextActivity.id,
                        lessonBundle!!.lessonId,
                        cytaNoNewBundle!!.courseName
                    )
                }
            }
        }
    }

    /**
     * Routes by type like openNextActivity, but addresses each screen by the lesson's parentId and
     * parentType and skips the same-lesson check. A null next activity does nothing.
     */
    private fun openNextMasterclassActivity(nextActivity: NextActivity?) {
        if (nextActivity != null) {
            EventBus.getDefault().post(LessonStartNextActivityParams(nextActivity.id))
            // The same case rules apply: the video types, Notes and Lesson ignore case, while
            // Test, Practice and Quiz match exactly.
            if (!nextActivity.type.equals("Live Class", true) &&
                !nextActivity.type.equals("Video", true) &&
                !nextActivity.type.equals("Doubt Class", true)
            ) {
                if (nextActivity.type.equals("Notes", true)) {
                    requireActivity().finish()
                    IxbeVexNotesActivity.startForMasterclass(
                        requireContext(),
                        nextActivity.id,
                        lessonBundle!!.lessonId,
                        lessonBundle!!.parentType,
                        lessonBundle!!.parentId,
                        nextActivity.name
                    )
                } else if (nextActivity.type.equals("Lesson", true)) {
                    requireActivity().finish()
                    LessonsExploreActivity.startForMasterclass(
                        requireContext(),
                        lessonBundle!!.parentId,
                        nextActivity.id,
                        null
                    )
                } else if (nextActivity.type == "Test") {
                    requireActivity().finish()
                    val intent = Intent(context, TestQuestionsActivity::class.java)
                    intent.putExtra("test_id", nextActivity.id)
                    intent.putExtra("test_activity_exam", cytaNoBundle!!.classId)
                    intent.putExtra("from", "Live Courses Notes")
                    intent.putExtra("lesson_id", lessonBundle!!.lessonId)
                    intent.putExtra("is_from_lessons", true)
                    if (lessonBundle!!.isFromMasterclass) {
                        intent.putExtra("parent_id", lessonBundle!!.parentId)
                        intent.putExtra("parent_type", lessonBundle!!.parentType)
                    }
                    context?.startActivity(intent)
                } else if (nextActivity.type == "Practice") {
                    requireActivity().finish()
                    val practiceBundle = CytaNoNewBundle(
                        "",
                        nextActivity.id,
                        null,
                        null,
                        "",
                        true,
                        "",
                        isFromMasterclass = true,
                        parentId = lessonBundle!!.parentId,
                        parentType = lessonBundle!!.parentType
                    )
                    CytaNoActivity.startPracticeWithLesson(
                        requireContext(),
                        practiceBundle,
                        true,
                        LessonBundle(
                            lessonBundle!!.lessonId,
                            "",
                            lessonBundle!!.parentId,
                            lessonBundle!!.parentType,
                            true
                        )
                    )
                } else if (nextActivity.type == "Quiz") {
                    requireActivity().finish()
                    // A missing quiz name falls back to "Quiz".
                    val name = if (TextUtils.isEmpty(nextActivity.name)) "Quiz" else nextActivity.name
                    val context = requireContext()
                    val id = nextActivity.id
                    val lessonId = lessonBundle!!.lessonId
                    val parentId = lessonBundle!!.parentId
                    val parentType = lessonBundle!!.parentType
                    val examName = cytaNoNewBundle?.examName ?: ""
                    val groupTag = lessonBundle?.groupTag ?: ""
                    val groupTagID = lessonBundle?.groupTagID ?: ""
                    QuizStartActivity.start(
                        context, "554", id, "null", name, "", lessonId, "", true, true,
                        parentId, parentType,
                        examName = examName,
                        groupTagId = groupTagID,
                        groupTag = groupTag
                    )
                }
            } else {
                requireActivity().finish()
                CourseVideoActivity.startForMasterclass(
                    requireContext(),
                    nextActivity.id,
                    lessonBundle!!.parentId,
                    lessonBundle!!.parentType,
                    lessonBundle!!.lessonId,
                    ""
                )
            }
        }
    }

    /**
     * Shows how many questions remain. For example, 10 total and 7 attempted passes "3". It
     * requires cytaNoBundle through !!.
     */
    private fun showSelmeViaDialog(totalQuestions: Int, questionsAttempted: Int) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val previousDialog = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        if (previousDialog != null) {
            transaction.remove(previousDialog)
        }
        // Added to the back stack, so back dismisses the dialog first.
        transaction.addToBackStack(null)
        // The count is sent as a string.
        val selmeViaDialogParams = SelmeViaDialogFragmentParams(
            cytaNoBundle!!.moduleId,
            "Practice",
            (totalQuestions - questionsAttempted).toString()
        )
        SelmeViaDialog.newInstance(selmeViaDialogParams).show(transaction, "questions_left_dialog")
    }

    /**
     * Offers practice feedback with the student's capitalized first name in place of {student} in
     * the description.
     */
    private fun showFeedbackDialog() {
        // Cleared first, so the reattempt back press shows this dialog at most once.
        canShowFeedback = false
        val studentName = NameFormatter.getFirstName(NameFormatter.capitalize(AppPrefs.getName()))
        val moduleId = cytaNoBundle?.moduleId ?: ""
        // String templates write "null" for a missing courseName or sectionName.
        val title = "${cytaNoBundle?.courseName} | ${cytaNoNewBundle?.sectionName}"
        val description = resources.getString(R.string.rate_practice_quality)
            .replace("{student}", studentName)
        val extras = CommonFeedbackExtras(
            moduleId,
            "practice_entity",
            "galveVan",
            "",
            title,
            description,
            "Study Lesson Practice Internal",
            false
        )
        CommonFeedbackDialog.show(requireContext(), childFragmentManager, extras)
    }

    /**
     * The event is chosen in order: zaltetia, then study tab, then premium, then the plain
     * course event. When class info lacks isPremium, masterclass practices count as premium.
     */
    private fun trackPracticeCompleted() {
        // Missing bundle fields become empty strings or false, so an event is sent even without a
        // practice bundle.
        val goalId = cytaNoNewBundle?.goalId ?: ""
        val goalTitle = cytaNoNewBundle?.goalTitle ?: ""
        val isSuper = cytaNoNewBundle?.isSuper ?: false
        val classId = cytaNoNewBundle?.classId ?: ""
        val courseName = cytaNoNewBundle?.courseName ?: ""
        val name = cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.module?.name ?: ""
        val id = cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.module?.id ?: ""
        // Uses the class info's isPremium. If that is missing, masterclass practices count as
        // premium and others do not.
        val premium = cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.basicClassInfo?.isPremium
            ?: (cytaNoBundle?.isFromMasterclass ?: false)
        // Compares the bundle's parentType with the literal "galveVan".
        val isGalveVan = cytaNoBundle?.parentType == "galveVan"

        // Zaltetia events reuse the started-event attribute class under the completed event name.
        if (isSuper) {
            val attributes = ZaltetiaPracticeStartedEventAttributes()
            attributes.clickText = cytaNoNewBundle?.sectionName.toString()
            attributes.goalId = goalId
            attributes.goalTitle = goalTitle
            attributes.entityId = pagerAdapter?.entityId.toString()
            attributes.screen = "${cytaNoNewBundle?.sectionName} - ${cytaNoNewBundle?.chapterName}"
            attributes.entityName = pagerAdapter?.entityName.toString()
            attributes.type = "Paid"
            attributes.label = cytaNoNewBundle?.chapterName ?: ""
            Analytics.trackEvent(SupercoachingPracticeCompletedEvent(attributes, "zaltetia_practice_completed"), context)
        } else if (isGalveVan) {
            val attributes = GalveVanPracticeCompletedEventAttributes()
            attributes.entityID = cytaNoNewBundle?.moduleId ?: ""
            attributes.chapterName = cytaNoNewBundle?.chapterName ?: ""
            attributes.sectionName = cytaNoNewBundle?.sectionName ?: ""
            attributes.superGroup = AppPrefs.getGalveVanGroup()
            attributes.entityName = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.sectionId = cytaNoNewBundle?.sectionId ?: ""
            attributes.chapterId = cytaNoNewBundle?.chapterId ?: ""
            attributes.target = AppPrefs.getGalveVanGroup()
            // Only masterclass practices override the event name. null leaves the event's own
            // name.
            val eventName = if (cytaNoBundle?.isFromMasterclass == true) "study_practice_completed" else null
            Analytics.trackEvent(StudyTabPracticeCompletedEvent(attributes, eventName), context)
        } else if (premium) {
            val attributes = SelectPracticeCompletedEventAttributes()
            attributes.entityID = id
            attributes.screen = "Practice Module - $courseName"
            attributes.productID = if (cytaNoBundle?.isFromMasterclass == true) {
                cytaNoBundle?.parentId ?: ""
            } else {
                classId
            }
            attributes.entityName = name
            // A cost of 0 gives Demo or Free by the demo flag. Any other cost gives Paid. For
            // example, cost 500 is Paid even for a demo class.
            if (classCost == 0 && isDemoClass) {
                attributes.type = "Demo"
            } else if (classCost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            attributes.productName = courseName
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            val eventName = if (cytaNoBundle?.isFromMasterclass == true) "masterclass_practice_completed" else null
            Analytics.trackEvent(SelectPracticeCompletedEvent(attributes, eventName), context)
        } else {
            val attributes = CytaNoCompletedEventAttributes()
            attributes.entityID = id
            attributes.screen = "Practice Module - $courseName"
            attributes.productID = if (cytaNoBundle?.isFromMasterclass == true) {
                cytaNoBundle?.parentId ?: ""
            } else {
                classId
            }
            attributes.entityName = name
            if (classCost == 0 && isDemoClass) {
                attributes.type = "Demo"
            } else if (classCost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            attributes.productName = courseName
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            // watchTime in seconds. For example, 30000 and 45000 ms stored give 75 when the
            // practice is attempted in the lesson. Otherwise totalTimeSpent is used, which sums
            // each answered question's time when answered.
            var totalTime = 0L
            for (entry in questionIdToTimeSpentMap.entries) {
                totalTime += entry.value
            }
            if (isPracticeAttemptedInLesson) {
                attributes.watchTime = totalTime / 1000
            } else {
                attributes.watchTime = (totalTimeSpent / 1000).toLong()
            }
            val stats = responses?.questionsStats
            if (stats != null) {
                // The view count adds the correct, partial and wrong counts. Without stats, it is
                // not set.
                attributes.viewCount = stats.correctQuestionCount + stats.partialCorrectQuestionCount + stats.wrongQuestionCount
            }
            Analytics.trackEvent(CoursePracticeCompletedEvent(attributes), context)
        }
    }

    /**
     * Picks the event like trackPracticeCompleted: zaltetia, then study tab, then premium, then
     * course. The name falls back to courseName and the id to moduleId when the module is missing.
     */
    private fun trackPracticeStarted() {
        cytaNoNewBundle?.goalId
        cytaNoNewBundle?.goalTitle
        val isSuper = cytaNoNewBundle?.isSuper ?: false
        val classId = cytaNoNewBundle?.classId ?: ""
        val courseName = cytaNoNewBundle?.courseName ?: ""
        // Fallbacks used before the practice responses load.
        val name = cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.module?.name
            ?: (cytaNoNewBundle?.courseName ?: "")
        val id = cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.module?.id
            ?: (cytaNoNewBundle?.moduleId ?: "")
        // Same premium rule as the completed event.
        val premium = cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.basicClassInfo?.isPremium
            ?: (cytaNoBundle?.isFromMasterclass ?: false)
        val isGalveVan = cytaNoBundle?.parentType == "galveVan"

        if (isSuper) {
            val attributes = ZaltetiaPracticeStartedEventAttributes()
            attributes.clickText = cytaNoNewBundle?.sectionName.toString()
            attributes.entityId = pagerAdapter?.entityId.toString()
            attributes.screen = "Zaltetia - " + cytaNoNewBundle?.chapterName
            attributes.entityName = pagerAdapter?.entityName.toString()
            attributes.type = "Paid"
            attributes.label = cytaNoNewBundle?.chapterName ?: ""
            Analytics.trackEvent(SupercoachingPracticeStartedEvent(attributes, "zaltetia_practice_started"), context)
        } else if (isGalveVan) {
            val attributes = GalveVanPracticeStartedEventAttributes()
            attributes.entityID = cytaNoNewBundle?.moduleId ?: ""
            attributes.chapterName = cytaNoNewBundle?.chapterName ?: ""
            attributes.sectionName = cytaNoNewBundle?.sectionName ?: ""
            attributes.superGroup = AppPrefs.getGalveVanGroup()
            attributes.entityName = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.sectionID = cytaNoNewBundle?.sectionId ?: ""
            attributes.chapterID = cytaNoNewBundle?.chapterId ?: ""
            attributes.target = AppPrefs.getGalveVanGroup()
            Analytics.trackEvent(StudyTabPracticeStartedEvent(attributes, "study_practice_started"), context)
        } else if (premium) {
            val attributes = SelectPracticeStartedEventAttributes()
            attributes.clickText = name
            attributes.entityID = id
            var productId = classId
            if (cytaNoBundle?.isFromMasterclass == true) {
                productId = cytaNoBundle?.parentId ?: ""
            }
            attributes.productID = productId
            attributes.screen = "Practice Module - $courseName"
            attributes.entityName = name
            // For premium starts, the demo flag alone gives Demo, whatever the cost. Cost 0
            // without a demo gives Free.
            if (isDemoClass) {
                attributes.type = "Demo"
            } else if (classCost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            attributes.productName = courseName
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            // Group tags are attached only when the lesson has both a non-empty tag and a
            // non-empty tag id.
            if (lessonBundle != null) {
                if (!lessonBundle?.groupTag.isNullOrEmpty()) {
                    if (!lessonBundle?.groupTagID.isNullOrEmpty()) {
                        attributes.groupTag = lessonBundle?.groupTag ?: ""
                        attributes.groupTagID = lessonBundle?.groupTagID ?: ""
                    }
                }
            }
            val eventName = if (cytaNoBundle?.isFromMasterclass == true) "masterclass_practice_started" else null
            Analytics.trackEvent(SelectPracticeStartedEvent(attributes, eventName), context)
        } else {
            val attributes = CytaNoStartedEventAttributes()
            attributes.clickText = name
            attributes.entityID = id
            attributes.productId = classId
            attributes.screen = "Practice Module - $courseName"
            attributes.entityName = name
            if (classCost == 0 && isDemoClass) {
                attributes.type = "Demo"
            } else if (classCost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            attributes.productName = courseName
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            Analytics.trackEvent(CoursePracticeStartedEvent(attributes), context)
        }
    }

    /**
     * Only study-tab practices, whose parentType is "galveVan", send a paused event.
     */
    private fun trackPracticePaused() {
        cytaNoNewBundle?.classId
        cytaNoNewBundle?.courseName
        cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.module?.name
        cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.module?.id
        val basicClassInfo = cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.basicClassInfo
        if (basicClassInfo != null) {
            basicClassInfo.isPremium
        } else {
            cytaNoBundle?.isFromMasterclass
        }
        // Other practices send nothing when paused.
        if (cytaNoBundle?.parentType == "galveVan") {
            val attributes = StudyTabPracticePausedEventAttributes()
            attributes.entityID = cytaNoNewBundle?.moduleId ?: ""
            attributes.chapterName = cytaNoNewBundle?.chapterName ?: ""
            attributes.sectionName = cytaNoNewBundle?.sectionName ?: ""
            attributes.superGroup = AppPrefs.getGalveVanGroup()
            attributes.entityName = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.sectionId = cytaNoNewBundle?.sectionId ?: ""
            attributes.chapterId = cytaNoNewBundle?.chapterId ?: ""
            attributes.target = AppPrefs.getGalveVanGroup()
            Analytics.trackEvent(StudyTabPracticePausedEvent(attributes, "study_practice_paused"), context)
        }
    }

    /**
     * Zaltetia sends a resumed event and study tab a reattempted one; other practices send
     * nothing. A category of Lesson or Practice sets the label and screen.
     */
    private fun trackPracticeResumed() {
        // A parentType of "galveVan" selects the study-tab reattempted event. isSuper takes
        // precedence over it.
        val isGalveVan = cytaNoBundle?.parentType == "galveVan"
        cytaNoNewBundle?.goalId
        cytaNoNewBundle?.goalTitle
        val isSuper = cytaNoNewBundle?.isSuper ?: false
        cytaNoSharedViewModel?.practiceResponses?.practiceInfoResponse?.data?.module?.name

        if (isSuper) {
            val attributes = ZaltetiaPracticeStartedEventAttributes()
            attributes.clickText = cytaNoNewBundle?.sectionName.toString()
            attributes.entityId = pagerAdapter?.entityId.toString()
            attributes.screen = "Zaltetia - " + cytaNoNewBundle?.chapterName
            attributes.entityName = pagerAdapter?.entityName.toString()
            attributes.type = "Paid"
            if (cytaNoNewBundle?.category == "Lesson") {
                attributes.label = "Lesson"
            }
            if (cytaNoNewBundle?.category == "Practice") {
                attributes.label = "Continue"
            }
            Analytics.trackEvent(SupercoachingPracticeResumedEvent(attributes, "zaltetia_practice_resumed"), context)
        } else if (isGalveVan) {
            val attributes = GalveVanPracticeReattemptedEventAttributes()
            attributes.clickText = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.entityID = cytaNoNewBundle?.moduleId ?: ""
            if (cytaNoNewBundle?.category == "Lesson") {
                attributes.screen = "Study Lesson Lesson Internal-  " + AppPrefs.getGalveVanGroup()
                attributes.label = "Lesson"
            }
            if (cytaNoNewBundle?.category == "Practice") {
                attributes.label = "Continue"
                attributes.screen = "Study Lesson Practice Internal-  " + AppPrefs.getGalveVanGroup()
            }
            // When both the lesson and the practice bundle are not from the exam screen, the
            // screen name becomes the exam screen with examName filled in. An empty examName
            // leaves "Specific Exam Screen ~ ". Without a lesson, the category-based screen stays.
            val lesson = lessonBundle
            if (lesson != null && !lesson.isFromExamScreen) {
                val newBundle = cytaNoNewBundle
                if (newBundle != null && !newBundle.isFromExamScreen) {
                    val examName = cytaNoNewBundle?.examName ?: ""
                    attributes.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
                }
            }
            attributes.entityName = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
            // Same type rule as the premium started event: Demo first, then Free for cost 0,
            // otherwise Paid.
            if (isDemoClass) {
                attributes.type = "Demo"
            } else if (classCost == 0 && !isDemoClass) {
                attributes.type = "Free"
            } else {
                attributes.type = "Paid"
            }
            if (!TextUtils.isEmpty(targetTitle)) {
                attributes.target = targetTitle
            }
            // The category comes from cytaNoBundle here, while the label and screen above come
            // from cytaNoNewBundle.
            attributes.category = cytaNoBundle?.category ?: ""
            Analytics.trackEvent(StudyTabPracticeReattemptedEvent(attributes, "study_practice_resumed"), context)
        }
    }

    /**
     * Each load installs a new tab click listener bound to that load's responses.
     */
    private fun setupCustomLayout(cytaNoResponse: CytaNoResponses) {
        binding.tabsRecycler.setCustomLayout(
            CytaNoTabClickListener(
                cytaNoResponse,
                this
            )
        )
    }

    private fun setupRecyclerView(cytaNoResponse: CytaNoResponses) {
        setupCustomLayout(cytaNoResponse)
    }

    /**
     * pageNumber starts at 1, so page 3 refreshes tab row 2.
     */
    private fun refreshRow(question: CytaNoQuestion) {
        val index = question.pageNumber - 1
        val tabs: RecyclerView? = binding.tabsRecycler
        tabs?.adapter?.notifyItemChanged(index)
    }

    /**
     * Adds one to the progress bar per call and shows attempted over total. For example, 4
     * attempted of 10 shows 4/10.
     */
    private fun updateProgress(cytaNoQuestion: CytaNoQuestion) {
        val attempted = attemptedQuestionIds.size
        // Counts calls, not distinct ids, unlike the attemptedQuestionIds size in the subtitle.
        progressBar.progress = progressBar.progress + 1
        val subTitle = toolbarSubTitle
        val totalQuestions = responses?.questionsResponse?.cytaNoQuestions?.size
        subTitle.text = "$attempted/$totalQuestions"
    }

    /**
     * Entry point for an answered question. It records the id and closes the timing interval in
     * the reattempt flow, then writes the time into the question and updates its state and tab.
     * After that it posts lesson completion, submits the answer, updates reattempt progress and
     * checks module completion.
     */
    fun onQuestionAnswered(cytaNoQuestion: CytaNoQuestion) {
        if (!attemptedQuestionIds.contains(cytaNoQuestion.id)) {
            attemptedQuestionIds.add(cytaNoQuestion.id)
        }

        // Only the reattempt flow closes the interval at the moment of answering. Otherwise the
        // time is saved when the page is left.
        if (isReattemptFlow) {
            val currentTimeStamp = System.currentTimeMillis()
            saveTimeSpentPerQuestion(cytaNoQuestion.questionNumber - 1, currentTimeStamp - lastExitTimestamp)
            lastExitTimestamp = System.currentTimeMillis()
        }

        val time = getTimeSpent(cytaNoQuestion.id)
        cytaNoQuestion.cytaNoQuestionResponse?.setTime(time)
        // Adds the question's full stored time on every call, so answering the same question again
        // adds its time again.
        totalTimeSpent += time.toFloat()
        cytaNoQuestion.response?.time = time
        // State and stats are updated before the submit and the completion checks, which read
        // them.
        onQuestionStateChanged(cytaNoQuestion)
        refreshRow(cytaNoQuestion)
        markLessonCompleteIfAttempted()
        // The submit sends the time just written into the question.
        saveQuestionResponse(cytaNoQuestion)

        // In the reattempt flow the answered page's timer stops, leaving its time frozen.
        if (isReattemptFlow) {
            updateProgress(cytaNoQuestion)
            pageFragments?.get(cytaNoQuestion.questionNumber - 1)?.stopTimer()
        }

        // Masterclass practices skip module completion marking here.
        cytaNoBundle?.takeIf { !it.isFromMasterclass }?.let {
            trackPracticeCompletion(it)
        }
    }

    /**
     * Refreshes state, stats and the tab for a question without recording an answer or submitting
     * it.
     */
    fun onQuestionUpdated(question: CytaNoQuestion) {
        onQuestionStateChanged(question)
        refreshRow(question)
    }

    fun onQuestionOpened(cytaNoQuestion: CytaNoQuestion) {
        showQuestionPage(cytaNoQuestion)
    }

    fun onQuestionPrepared(cytaNoQuestion: CytaNoQuestion) {
    }

    /**
     * Lets other code restart the timing interval from a given moment.
     */
    fun updateLastExitTimestamp(timestamp: Long) {
        lastExitTimestamp = timestamp
    }

    /**
     * Projection naming the fields that onClassInfoLoaded reads: cost, isDemoClass and target.
     */
    private fun getClassInfoFields(): String {
        return "{\"basicClassInfo\":{\"cost\":1},\"entity\":{\"isDemoClass\":1 , \"target\":1}}"
    }

    /**
     * Names the fields handleModuleDetails reads: nextActivity, entity.draroTo and
     * entity.courses.
     */
    private fun getModuleDetailsFields(): String {
        return "{\"nextActivity\":1,\"entity\":{\"draroTo\":1 ,\"courses\":1}}"
    }

    private fun onProgressError(error: RequestResult.Error<*>) {
    }

    private fun onProgressLoading(loading: RequestResult.Loading<*>) {
    }

    private fun onQuestionsError(error: RequestResult.Error<*>) {
    }

    private fun onQuestionsLoading() {
    }

    private fun onQuestionsSuccess(success: RequestResult.Success<*>) {
    }

    private fun prepareQuestions(cytaNoResponse: CytaNoResponses) {
    }

    private fun setupTabs() {
    }

    /**
     * The keys are the argument names that initDataExtras reads.
     */
    companion object {

        val TAG: String = CytaNoFragment::class.java.simpleName
        val COURSE_PRACTICE_BUNDLE_KEY: String = "course_practice_bundle"
        val LESSON_BUNDLE_KEY: String = "lesson_bundle"

        /**
         * Stores the given Bundle as the fragment's arguments, unchanged.
         */
        fun newInstance(bundle: Bundle?): CytaNoFragment =
            CytaNoFragment().apply {
                arguments = bundle
            }
    }

    /**
     * Restyles a tab's text by the status of its question when the tab is clicked, and reports
     * every click as handled.
     */
    class CytaNoTabClickListener(private val responses : CytaNoResponses?, private val fragment : CytaNoFragment) :
        CytaNoQuestionsTabsRecyclerView.OnTabClickListener {
        override fun onTabClicked(view: View, position: Int): Boolean {
            var textTabs : TextView
            textTabs = view.findViewById(R.id.textTabs)
            // responses must be non-null, because the filterCount check uses !!. An active filter
            // indexes the filtered list, otherwise the full list.
            var cpq : CytaNoQuestion?
            if(responses?.filterCount!! >0)
                cpq =fragment.getFilteredQuestion(position)
            else
                cpq = fragment.getQuestionAtPosition(position)

            cpq?.let{

                QuestionStatusStyler.applyQuestionStatus(fragment.requireContext(), textTabs, cpq, fragment.selectedLang, fragment.qUtil)
            }

            return true
        }

        override fun getTabLayoutId(): Int {
            return R.layout.tabs_custom_layout
        }

    }

    /**
     * Both objects forward toolbar back navigation to the activity's onBackPressed. That goes to
     * the back dispatcher and so to the callback in registerBackHandler.
     */
    private object ActionBarBackNavigation : (AppCompatActivity) -> Unit {
        override fun invoke(activity: AppCompatActivity) {
            activity.onBackPressed()
        }
    }

    private object ActionBarBackNavigationAlt : (AppCompatActivity) -> Unit{
        override fun invoke(activity: AppCompatActivity) {
            activity.onBackPressed()
        }
    }
}
