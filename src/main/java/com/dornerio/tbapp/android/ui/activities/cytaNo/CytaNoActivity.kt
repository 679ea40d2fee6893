/*
 * Runs one practice session screen. It reads a practice bundle and launch flags from the intent,
 * obtains a view model, asks it to load the questions, and swaps three content fragments (the
 * question pager, the reattempt list and the analysis view) in one container as results arrive.
 * The view model's LiveData streams drive almost every transition: request state, question
 * selection, answer and flag updates, exit sync and reattempt. Toolbar items are controlled by
 * three visibility flags, which are applied only when invalidateOptionsMenu makes
 * onCreateOptionsMenu run again. The companion start methods write the extras that
 * readIntentExtras reads back. An EventBus subscription relaunches the screen after a payment
 * completes.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout

import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntityIssueReportedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity

import app.mcq.html.CytaNoSharedViewModel as CoursePracticeSharedViewModel
import app.mcq.html.PracticeViewModelProvider

import app.cytano.CytaNoAnalysisFragment

import cytano.CytaNoDrawerFragment
import cytano.PracticeDrawerFragment
import cytano.reattempt.ReattemptPracticeFragment

import galteno.CytaNoFragment

import app.ui.ext.addFragmentAnimated
import app.ui.ext.removeFragmentAnimated
import app.ui.ext.showFragmentAnimated

import app.prefs.AppPrefs
import app.ui.util.ToastUtils

import course.practice.ui.LanguageBottomSheet

import app.ui.util.DimensionUtils

import report.ReportQuestionListener

import events.EntityIssueReportedEvent
import events.ScreenViewEvent
import events.StudyTabPracticeReattemptedEvent

import databinding.ActivityCoursePracticeBinding

import de.greenrobot.event.EventBus

import util.extensions.hasExtra

/**
 * Implementing ReportQuestionListener lets hosted fragments hand question issue reports up to this
 * activity, which turns them into analytics events.
 */
class CytaNoActivity : BasePaymentActivity(), ReportQuestionListener{

    /**
     * Assigned once in initViewModel; every later use goes through a safe call, so nothing happens
     * on the view model before that point.
     */
    private var viewModel: CoursePracticeSharedViewModel? = null

    private var classId: String? = null
    private var sectionId: String? = null
    private var sectionName: String? = null
    /**
     * Set from the practice bundle's moduleId in readIntentExtras; handleResponses and
     * sendIssueReport read it, so it must be assigned before either runs.
     */
    lateinit var moduleId: String
    private var courseName: String? = null
    private var chapterId: String? = null

    private var practiceFragment: CytaNoFragment? = null
    private var doubtFragment: CytaNoAnalysisFragment? = null

    /**
     * Starts empty and receives the bundle's category only inside the guarded copy block in
     * readIntentExtras.
     */
    private var category: String = ""
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var isSuper: Boolean = false

    lateinit var progressBar: ProgressBar

    /**
     * Both drawer fragments are created up front, but only one is placed in the drawer container,
     * chosen by fromGalveVan; answer and flag updates go to the same one.
     */
    private val revampFragment = PracticeDrawerFragment()
    private val drawerFragment = CytaNoDrawerFragment()

    private lateinit var binding: ActivityCoursePracticeBinding
    private var listFragment: ReattemptPracticeFragment? = null

    /**
     * Captured each time the menu is inflated, so it refers to the current menu's language item.
     */
    private var langMenuItem: MenuItem? = null

    /**
     * Tracks the calculator overlay state; toggleCalculator flips it after every tap, whether it
     * opened or closed the calculator.
     */
    private var calculatorOpen: Boolean = false

    /**
     * This flag and the next two are copied onto the menu items only in onCreateOptionsMenu, so
     * every change must be followed by invalidateOptionsMenu.
     */
    private var showDrawerMenu: Boolean = false
    private var showLanguageIcon: Boolean = false
    private var showCalc: Boolean = false
    /**
     * Becomes true when a question is opened from the reattempt list; onBackPressed then returns
     * to the list instead of leaving, and clears it.
     */
    private var pendingBackAction: Boolean = false
    /**
     * Replaced in loadPractice with the code derived from the stored practice language before the
     * questions are requested.
     */
    private var languageCode: String = "en"
    /**
     * From the "should_show" extra; when true, an already attempted practice opens the question
     * fragment instead of the analysis fragment.
     */
    private var shouldShow = false
    private var fromGalveVan = false
    /**
     * Passed to the reattempt list fragment when it is created and forwarded again when the screen
     * is relaunched after payment.
     */
    private var reattemptMode = false
    private var calculator : CalculatorView? = null
    /**
     * Last CytaNoResponses received from a successful request; menu flags and both analytics
     * events read their values from it.
     */
    private var responses : CytaNoResponses? = null
    private var practiceBundle : CytaNoNewBundle? = null
    private var lessonBundle : LessonBundle? = null
    /**
     * When true, leaving a lesson practice also reopens the lesson explore screen.
     */
    private var fromSubModuleList : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout and sets it as the content view; the binding is used
        // here only to reach the drawer layout.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.course_practice_activity
        )

        init()
    }

    /**
     * readIntentExtras must run first because every later step reads practiceBundle, moduleId,
     * fromGalveVan or lessonBundle. initViewModel must precede the observers and loadPractice,
     * since those reach viewModel through safe calls and would quietly do nothing if it were still
     * null.
     */
    private fun init() {
        readIntentExtras()
        setupToolbar()
        initViewModel()
        initViewModelObservers()
        lockDrawer()
        loadPractice()
        initCalculator()
        // Feedback is submitted only for study-tab launches, using the module id from the bundle.
        if(fromGalveVan)
            submitFeedback()

        // The comparison with true also posts progress when the bundle or its masterclass flag is
        // null; only an explicit masterclass launch skips it.
        if (practiceBundle?.isFromMasterclass != true) {
            loadPracticeInfo()
        }
        // Requested last; when the view model reports the preferred language as set, its observer
        // closes the end drawer.
        viewModel?.loadStudentPreferredLanguage()
    }

    private fun initViewModel() {
        viewModel = PracticeViewModelProvider.obtainViewModel(this)
    }

    private fun readIntentExtras() {
        if (intent.hasExtra(CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY)) {
            practiceBundle = intent.extras?.getParcelable(CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY)
            // The non-null assertion throws if the bundle carries no moduleId.
            moduleId = practiceBundle!!.moduleId!!
            // The bundle values are copied only when these fields are already set.
            if (sectionId != null && sectionName != null && courseName != null && classId != null) {
                classId = practiceBundle!!.classId!!
                sectionId = practiceBundle!!.sectionId!!
                sectionName = practiceBundle!!.sectionName!!
                courseName = practiceBundle!!.courseName!!
                category = practiceBundle!!.category!!
                chapterId = practiceBundle!!.chapterId!!
            }
            // A true study-tab flag installs the revamp drawer fragment; any other value installs
            // the course drawer fragment into the same container.
            if (intent.extras?.getBoolean(FROM_STUDY_TAB_KEY) == true) {
                fromGalveVan = true
                showRevampFragment()
            }
            else{
                showDrawerFragment()
            }

            // Goal id and title are copied only as a pair, so when either is missing both stay
            // null and loadPractice sends no goal.
            if (practiceBundle!!.goalId != null && practiceBundle!!.goalTitle != null) {
                goalId = practiceBundle!!.goalId!!
                goalTitle = practiceBundle!!.goalTitle!!
            }
            isSuper = practiceBundle!!.isSuper
            // A missing extra reads as false, so only an explicit true turns on reattempt mode.
            reattemptMode = intent.extras?.getBoolean(REATTEMPT_MODE_KEY) == true
        } else {
            ToastUtils.showToast(this, "Invalid Course Practice Id passed")
            finish()
        }
        if (intent.hasExtra(CytaNoFragment.LESSON_BUNDLE_KEY)) {
            lessonBundle = intent?.extras?.getParcelable(CytaNoFragment.LESSON_BUNDLE_KEY)
        }
        // Read only when the extra is present; otherwise shouldShow keeps its false default.
        if(intent.hasExtra("should_show")){
            shouldShow = intent?.extras?.getBoolean("should_show")!!
        }
        if(intent.hasExtra("is_from_sub_module_list")){
            // Falls back to false both when the value is absent and when the extras are null.
            fromSubModuleList = intent?.extras?.getBoolean("is_from_sub_module_list", false) ?: false
        }
    }

    private fun initCalculator() {
        // Wraps the included calculator layout; it starts hidden and is shown or hidden only
        // through the calculator menu item.
        calculator = CalculatorView(
            findViewById(R.id.calculator_include),
            baseContext
        )
    }

    private fun setupToolbar() {
        val activityToolbar =
            findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The toolbar click goes through onBackPressed, so the study-tab return-to-list handling
        // applies to it as well as to the system back button.
        DimensionUtils.initToolbar(activityToolbar, "", "").setOnClickListener { onBackPressed() }
        // progressBar must be assigned here before the first successful response, because
        // handleResponses sets its max without a check.
        progressBar = findViewById(R.id.progressPb)
        setSupportActionBar(activityToolbar)
    }

    private fun initViewModelObservers() {
        // Every observer is bound to this activity's lifecycle, so updates stop after it is
        // destroyed.
        viewModel?.run {
            refreshTrigger.observe(this@CytaNoActivity) {
                closeEndDrawer()
            }
            // A question chosen from the drawer opens in the existing question fragment (nothing
            // happens if there is none yet) and the drawer closes.
            questions.observe(this@CytaNoActivity) { cytaNoQuestion ->
                cytaNoQuestion?.let {
                    practiceFragment?.onQuestionOpened(it)
                    closeEndDrawer()
                }
            }
            // A question opened from the reattempt list removes the list, shows the question
            // fragment and arms pendingBackAction so back returns to the list.
            questionsUpdate.observe(this@CytaNoActivity) { cytaNoQuestion ->
                cytaNoQuestion?.let {
                    pendingBackAction = true
                    practiceFragment?.onQuestionOpened(it)
                    listFragment?.let { fragment ->
                        removeFragmentAnimated(fragment)
                    }
                    practiceFragment?.let { fragment ->
                        showFragmentAnimated(fragment)
                    }
                }
                // Runs even when the emitted question is null, so the menu is refreshed for every
                // update.
                updateMenuFlags()
            }
            questionSelected.observe(this@CytaNoActivity) {
                showQuestion(it)
            }
            // An exit sync signal is routed to handleExit, which picks the next screen or closes
            // the activity.
            syncTrigger.observe(this@CytaNoActivity) {
                handleExit()
            }
            attemptedQuestions.observe(this@CytaNoActivity) {
                it?.let { onAnswerUpdated(it) }
            }
            // Flag or reattempt changes update the question fragment and the drawer through
            // onQuestionFlagged.
            reattemptQuestions.observe(this@CytaNoActivity) {
                it?.let { onQuestionFlagged(it) }
            }
            // Loading, success and error states of the practice request all go through
            // handleResult.
            requestResult.observe(this@CytaNoActivity) { state ->
                handleResult(state)
            }
            // A practice refresh rebuilds or reuses the reattempt list and updates the language
            // icon with the drawer item hidden.
            practiceRefresh.observe(this@CytaNoActivity) {
                reloadListFragment()
                refreshLangIconState()
            }
            // syncRequest starts a reattempt by clearing data; reattemptResult then logs the event
            // and restarts the activity, so the two observers form one chain.
            syncRequest.observe(this@CytaNoActivity) {
                reattempt()
            }
            reattemptResult.observe(this@CytaNoActivity) {
                onReattemptCompleted()
            }
            preferredLanguageSet.observe(this@CytaNoActivity) {
                closeEndDrawer()
            }
        }
    }

    private fun loadPractice() {
        // The request bundle combines ids and parent data from the intent bundle with the goal and
        // isSuper values read earlier; classId and moduleId are asserted non-null.
        val force =
            CytaNoBundle(
                classId = practiceBundle!!.classId!!,
                moduleId = practiceBundle!!.moduleId!!,
                isFromMasterclass = practiceBundle!!.isFromMasterclass,
                parentId = practiceBundle!!.parentId,
                parentType = practiceBundle!!.parentType,
                goalId = goalId,
                goalTitle = goalTitle,
                isSuper = isSuper
            )
        // The language code comes from the stored practice language preference and is converted to
        // a string before it is sent with the request.
        languageCode = LanguageMapCodeUtil.getLangCodeFromLanguage(AppPrefs.getPreferredPracticeLanguage()).toString()
        // Rebuilds the menu so its items match the current flags before the new load starts.
        invalidateOptionsMenu()
        // lessonId is sent as an empty string when the screen was not opened from a lesson.
        practiceBundle?.let { _ ->
            viewModel?.loadPracticeQuestions(force,lessonId,languageCode)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun hideLoadingState() {
        // The progress container is looked up without a null check, so the layout must contain it;
        // the two empty-state containers are optional.
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.GONE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let {
            it.visibility = View.GONE
        }
    }

    private fun showLoading() {
        // Shows the spinner and hides both empty states, so a retry from the error view never
        // leaves the error showing under the spinner.
        findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container).visibility = View.VISIBLE
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let {
            it.visibility = View.GONE
        }
    }

    private fun handleResult(state: RequestResult<Any?>) {
        when (state) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleSuccess(state)
            is RequestResult.Error -> handleError(state)
        }
    }

    /**
     * Only CytaNoResponses payloads are processed. Any other success payload just hides
     * the loading view. The cached copy later drives menu flags and analytics.
     */
    private fun handleSuccess(success: RequestResult.Success<Any?>) {
        hideLoadingState()
        (success.data as? CytaNoResponses)?.let { response ->
            responses = success.data as CytaNoResponses
            handleResponses(response)
        }
    }

    /**
     * Order matters here: the practice fragment is always shown or created first, then the when
     * picks what stays visible. fromGalveVan outranks practiceAttempted, so a study-tab launch
     * never lands on the analysis fragment from this path. The progress bar max equals the
     * question count, e.g. 20 questions give max 20.
     */
    private fun handleResponses(response: CytaNoResponses) {
        val wasAttempted = response.practiceAttempted
        val isPracticeAttemptedInLesson = response.isPracticeAttemptedInLesson
        // The progress bar max equals the number of questions in the response.
        progressBar.max = response.questionsResponse.cytaNoQuestions.size

        // Other screens are told the module was already attempted only when this practice was
        // opened from a lesson.
        if (isPracticeAttemptedInLesson && lessonBundle != null) {
            EventBus.getDefault().post(ModuleAlreadyAttemptedParams(moduleId))
        }
        if(practiceFragment != null){
            showPracticeFragment()
        }
        else{
            ensurePracticeFragment()
        }

        // Menu flags are set for the question view first; the branches below may then replace
        // them.
        updateMenuFlags()

        when {
            // Study-tab launch with a prior lesson attempt: the reattempt list replaces the
            // question fragment and the drawer item is hidden.
            fromGalveVan && isPracticeAttemptedInLesson -> {
                if (listFragment != null) {
                    showListFragment()
                } else {
                    ensureListFragment(reattemptMode)
                }
                hidePracticeFragment()
                refreshLangIconState()
            }
            fromGalveVan -> {
                if(practiceFragment != null){
                    showPracticeFragment()
                }
                else{
                    ensurePracticeFragment()
                }
                hideListFragment()
                updateMenuFlags()
            }
            // Example: practiceAttempted true and shouldShow false give the analysis view with
            // every menu item hidden; with shouldShow true the else branch shows the questions
            // instead.
            wasAttempted && !shouldShow -> {
                if (doubtFragment != null) {
                    showDoubtFragment()
                } else {
                    ensureDoubtFragment()
                }
                hidePracticeFragment()
                resetMenuFlags()
            }
            else -> {
                if(practiceFragment != null){
                    showPracticeFragment()
                }
                else{
                    ensurePracticeFragment()
                }
                hideDoubtFragment()
                updateMenuFlags()
            }
        }
    }

    private fun handleError(state: RequestResult.Error<Any?>) {
        // The loading view is replaced by the error container, and tapping it loads again.
        hideLoadingState()
        findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { loadPractice() }
        }
    }

    private fun showQuestion(question: CytaNoQuestion) {
        // Menu flags are refreshed before the fragment changes, so the question view always has
        // its drawer item visible.
        updateMenuFlags()
        if(practiceFragment !=null) {
            showPracticeFragment()
            hideDoubtFragment()
            practiceFragment?.onQuestionOpened(question)
        }
        else{
            ensurePracticeFragment()
        }
    }

    /**
     * Exit order: a lesson launch closes the screen, a course launch switches to analysis, and a
     * study-tab launch either shows the list or asks for a sync.
     */
    private fun handleExit() {
        if(lessonBundle != null){
            if(fromSubModuleList){
                finish()
                // finish only schedules the close, so the lesson explore screen is still started
                // for sub-module launches.
                LessonsExploreActivity.start(this, lessonBundle!!.courseId, lessonBundle!!.lessonId)
            }
            else{
                finish()
            }
        }
        else if (!fromGalveVan) {
            resetMenuFlags()
            ensureDoubtFragment()
        } else {
            // Reads the view model's own practiceResponses rather than the cached responses field
            // to decide whether a lesson attempt exists.
            val responses = viewModel?.practiceResponses
            val hasAttempt = responses?.isPracticeAttemptedInLesson == true

            if (hasAttempt) {
                if (listFragment != null) {
                    showListFragment()
                } else {
                    ensureListFragment(reattemptMode)
                }
                pendingBackAction = false
                refreshLangIconState()
            } else {
                // Without a lesson attempt, a study-tab exit hands the bundle to the view model to
                // sync instead of changing screens.
                practiceBundle?.let {
                    viewModel?.syncPracticeData(it)
                }
            }
        }
    }

    private fun reloadListFragment() {
        // Reuses the list fragment found by tag when one is already added, so a refresh does not
        // stack a second copy.
        ensureListFragment(reattemptMode)
    }

    private fun reattempt() {
        // Clearing the data is the first half of a reattempt; onReattemptCompleted runs when
        // reattemptResult emits.
        practiceBundle?.let { viewModel?.clearData(it) }
    }

    private fun onReattemptCompleted() {
        sendReattemptEvent()
        restartActivity()
    }

    /**
     * The drawer fragment to update is chosen by the same fromGalveVan flag that picked which one
     * readIntentExtras installed. The practice fragment is updated only once it is added.
     */
    private fun onAnswerUpdated(question: CytaNoQuestion) {
        // isAdded keeps updates away from a question fragment that exists but is not attached to
        // the activity.
        if(practiceFragment != null && practiceFragment!!.isAdded) {
            practiceFragment?.onQuestionAnswered(question)
        }
        if(!fromGalveVan){
            drawerFragment.updateQuestion(question)
        }
        else{
            revampFragment.onAnalysisQuestionChanged(question)
        }
    }

    private fun onQuestionFlagged(question: CytaNoQuestion) {
        if(practiceFragment != null && practiceFragment!!.isAdded) {
            // Flag updates use onQuestionUpdated, whereas answers use onQuestionAnswered; both
            // drawer variants share the same update path.
            practiceFragment?.onQuestionUpdated(question)
        }
        if(!fromGalveVan){
            drawerFragment.updateQuestion(question)
        }
        else{
            revampFragment.onAnalysisQuestionChanged(question)
        }
    }

    private fun submitFeedback() {
        // The module id is the feedback document id; when it is null no feedback request is built
        // or sent.
        val entityId : String? = practiceBundle?.moduleId
        val feedbackRequestParams = FeedbackRequestParams()
        entityId?.let {
            feedbackRequestParams.docId = it
            feedbackRequestParams.type = "galveVan"
            feedbackRequestParams.collection = "practice_entity"
            feedbackRequestParams.innerType = "practice"
            viewModel?.submitFeedback(feedbackRequestParams)
        }
    }

    /**
     * Empty string when there is no lesson bundle; otherwise the lesson bundle's lessonId, which
     * may itself be null.
     */
    private val lessonId: String? get() = if (lessonBundle != null) lessonBundle!!.lessonId else ""

    private fun showPracticeFragment() {
        // The six show and hide helpers do nothing for a fragment that has not been created;
        // hiding goes through removeFragmentAnimated.
        practiceFragment?.let { showFragmentAnimated(it) }
    }

    private fun hidePracticeFragment() {
        practiceFragment?.let { removeFragmentAnimated(it) }
    }

    private fun showListFragment() {
        listFragment?.let { showFragmentAnimated(it) }
    }

    private fun hideListFragment() {
        listFragment?.let { removeFragmentAnimated(it) }
    }

    private fun showDoubtFragment() {
        doubtFragment?.let { showFragmentAnimated(it) }
    }

    private fun hideDoubtFragment() {
        doubtFragment?.let { removeFragmentAnimated(it) }
    }

    private fun ensurePracticeFragment() {
        // Looking up by tag first reuses a fragment the fragment manager already holds, for
        // example after recreation, instead of adding a duplicate.
        val existingPracticeFragment = supportFragmentManager.findFragmentByTag(CytaNoFragment.TAG) as CytaNoFragment?
        practiceFragment = existingPracticeFragment ?: CytaNoFragment.newInstance(intent.extras).also {
            // All three content fragments are added to the same container, each under its own tag,
            // and each receives the full intent extras.
            addFragmentAnimated(this, R.id.fragment_container_fl, it, CytaNoFragment.TAG)
        }
    }

    private fun ensureListFragment(isReattemptMode: Boolean) {
        // The list fragment's reattempt mode is fixed when it is created; a reused instance keeps
        // whatever mode it was created with.
        listFragment = supportFragmentManager.findFragmentByTag(ReattemptPracticeFragment.getTag()) as ReattemptPracticeFragment?
            ?: ReattemptPracticeFragment.newInstance(intent.extras, isReattemptMode).also {
                addFragmentAnimated(this, R.id.fragment_container_fl, it, ReattemptPracticeFragment.getTag())
            }
    }

    private fun ensureDoubtFragment() {
        doubtFragment = supportFragmentManager.findFragmentByTag(CytaNoAnalysisFragment.tag) as CytaNoAnalysisFragment?
            ?: CytaNoAnalysisFragment.newInstance(intent.extras).also {
                addFragmentAnimated(this, R.id.fragment_container_fl, it, CytaNoAnalysisFragment.tag)
            }
    }

    /**
     * Restarting reuses the current intent, so all original extras survive; assigning flags
     * replaces any flags the intent had before.
     */
    private fun restartActivity() {
        val intent = intent
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        finish()
        startActivity(intent)
    }

    private fun lockDrawer() {
        // Locking closed blocks the swipe gesture, while the drawer menu item can still open the
        // drawer in code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    private fun openDrawer() {
        openEndDrawer()
    }

    private fun openEndDrawer() {
        binding.drawerLayout.openDrawer(Gravity.END)
    }
    private fun closeEndDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.END)
    }
    private fun showDrawerFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Both drawer variants use the same container and tag, and replace ensures only one of
        // them is present.
        fragmentTransaction.replace(
            R.id.course_practice_drawer_fragment_fl,
            drawerFragment,
            "PRACTICE_REVAMP"
        )
        fragmentTransaction.commit()
    }

    private fun showRevampFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.course_practice_drawer_fragment_fl,
            revampFragment,
            "PRACTICE_REVAMP"
        )
        fragmentTransaction.commit()
    }

    private fun loadPracticeInfo() {
        val classId = practiceBundle?.classId.orEmpty()
        val moduleId = practiceBundle?.moduleId.orEmpty()

        // Progress is posted only when both ids are non-empty; a null id becomes empty through
        // orEmpty and skips the call.
        if(classId.isNotEmpty() && moduleId.isNotEmpty()){
            viewModel?.postCytaNoProgress(classId,moduleId)
        }
    }

    private fun updateLangIcon() {
        // The language item always shows the same universal icon, whatever language is selected.
        langMenuItem?.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang)
    }

    private fun showLanguageDialog() {
        val languageBottomSheet = LanguageBottomSheet()
        languageBottomSheet.show(supportFragmentManager, languageBottomSheet.tag)
    }

    /**
     * Runs on every invalidateOptionsMenu, so item visibility always reflects the three flags at
     * that moment.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.dornerio.tbapp.ui.R.menu.course_practice_menu, menu)
        langMenuItem = menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_lang)
        updateLangIcon()
        updateDrawerMenuItem(menu)
        updateLangMenuItem(menu)
        updateCalcMenuItem(menu)
        return true
    }

    private fun updateDrawerMenuItem(menu: Menu) {
        menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_drawer)?.let {
            it.isVisible = showDrawerMenu
        }
    }

    private fun updateLangMenuItem(menu: Menu) {
        menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_lang)?.let {
            it.isVisible = showLanguageIcon
        }
    }

    private fun updateCalcMenuItem(menu: Menu) {
        menu.findItem(com.dornerio.tbapp.ui.R.id.course_practice_menu_calc)?.let {
            it.isVisible = showCalc
        }
    }

    /**
     * The drawer item is always turned on, but language and calculator flags change only when
     * responses supply non-null values. Example: with no response cached, both keep their previous
     * values.
     */
    private fun updateMenuFlags() {
        showDrawerMenu = true
        val showLanguage = responses?.showLanguageIcon
        val showCalculator = responses?.practiceInfoResponse?.data?.practice?.showCalc

        showLanguage?.let {
            showLanguageIcon = it
        }
        showCalculator?.let {
            showCalc = it
        }

        invalidateOptionsMenu()
    }

    /**
     * Hides every toolbar item; used when the analysis view is shown.
     */
    private fun resetMenuFlags() {
        showDrawerMenu = false
        showLanguageIcon = false
        showCalc = false
        invalidateOptionsMenu()
    }

    /**
     * Hides the drawer item and refreshes the language flag from responses; the calculator flag
     * keeps its previous value.
     */
    private fun refreshLangIconState() {
        showDrawerMenu = false
        val showLanguage = responses?.showLanguageIcon

        showLanguage?.let {
            showLanguageIcon = it
        }

        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.dornerio.tbapp.ui.R.id.course_practice_menu_drawer -> openDrawer()
            com.dornerio.tbapp.ui.R.id.course_practice_menu_lang -> showLanguageDialog()
            com.dornerio.tbapp.ui.R.id.course_practice_menu_calc -> toggleCalculator()
        }
        // Every selection, including unhandled items, is reported as consumed.
        return true
    }

    private fun toggleCalculator() {
        if (!calculatorOpen) {
            // Opening marks the view as showing before revealing it; closing only calls hide.
            calculator?.setShowing(true)
            calculator?.show()
        } else {
            calculator?.hide()
        }
        calculatorOpen = !calculatorOpen
    }

    override fun onResume() {
        super.onResume()
        // A screen view is logged on every resume, including returns from other screens.
        Analytics.logScreenView(ScreenViewEvent("Practice Module"), this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the check stops a second
        // registration; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onBackPressed() {
        // In a study-tab session, after a question was opened from the list, the first back shows
        // the list again and the next back leaves the screen.
        if (fromGalveVan && pendingBackAction) {
            showListFragment()
            refreshLangIconState()
            pendingBackAction = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // These close and learn-tab refresh events are posted on every destroy, including the
        // restart and payment relaunch paths.
        EventBus.getDefault().post(EventStudyPractice.OnClose())
        EventBus.getDefault().post(RefreshFragment(ClassToReload.LEARN_FRAGMENT))
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Paid and free completion are handled alike. The relaunch carries only the practice bundle,
     * fromGalveVan and reattemptMode; the lesson bundle, should_show and the sub-module flag are
     * not passed on.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED
            || event.type == EventSuccess.TYPE.PAYMENT_COMPLETED_FREE
        ) {
            // The list fragment's pass sheet is dismissed before the activity closes; nothing
            // happens when no list fragment exists.
            listFragment?.dismissPassBottomSheet()
            finishWithPayment()
        }
    }

    private fun finishWithPayment() {
        finish()
        practiceBundle?.let {
            startPracticeWithFlags(
                this,
                it,
                fromGalveVan,
                reattemptMode
            )
        }
    }

    /**
     * This is logged only for parentType "galveVan", and the event is built only when a practice
     * title is present.
     */
    private fun sendIssueReport(selectedOptionText: String, reportText: String) {
        var properties: EntityIssueReportedEvent? = null
        // The test series name is always empty for this event.
        val testSeriesName = ""
        if (practiceBundle?.parentType == "galveVan") {
            responses?.practiceInfoResponse?.data?.practice?.title?.let { practiceName ->
                properties = EntityIssueReportedEvent(
                    EntityIssueReportedEventAttributes(
                        moduleId,
                        practiceName,
                        "Question",
                        selectedOptionText,
                        reportText,
                        "Study Lesson Practice Internal",
                        "GalveVan",
                        testSeriesName,
                        "Submit"
                    ), false
                )
            }
            Analytics.logEvent(properties, baseContext)
        }
    }

    /**
     * This is logged only for parentType "galveVan". Missing title, id, chapter or category become
     * empty strings.
     */
    private fun sendReattemptEvent() {
        if (practiceBundle?.parentType == "galveVan") {
            val attributes = GalveVanPracticeReattemptedEventAttributes()
            attributes.clickText = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
            attributes.entityID = practiceBundle?.moduleId ?: ""
            attributes.label = practiceBundle?.chapterName ?: ""
            // The screen label appends the study group name stored in AppPrefs.
            attributes.screen = "Study Lesson Practice Internal-  ${AppPrefs.getGalveVanGroupName()}"
            attributes.entityName = responses?.practiceInfoResponse?.data?.practice?.title ?: ""
            // The event type is always "Free" and the target is always empty.
            attributes.type = "Free"
            attributes.target = ""
            attributes.category = practiceBundle?.category ?: ""
            Analytics.logEvent(
                StudyTabPracticeReattemptedEvent(
                    attributes,
                    null
                ),
                baseContext
            )
        }
    }

    override fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        // The purchase model is modified in place, with its screen set to "Practice-Analysis",
        // before the payment contract is launched.
        openAllPaymentIntentContract.launch(purchaseModel.apply {
            screen = "Practice-Analysis"
        })
    }

    override fun onIssueReported(selectedOptionText: String, reportText: String) {
        // Issue reports from the fragments are turned straight into the analytics event.
        sendIssueReport(selectedOptionText, reportText)
    }

    companion object {
        /**
         * Public getters expose the private extra keys so launchers elsewhere can write the same
         * names that readIntentExtras reads.
         */
        private val FROM_STUDY_TAB_KEY = "instance_from_galvevan"
        val instanceFromGalveVanKey: String get() = FROM_STUDY_TAB_KEY
        private val REATTEMPT_MODE_KEY = "reattempt_mode"
        val reattemptModeKey: String get() = REATTEMPT_MODE_KEY
        private val STUDY_TAB_CATEGORY_KEY = "galveVanCategory"
        private val defaultCount = 1

        /**
         * Starts the practice screen.
         *
         * @param context              context used to start the activity
         * @param cytaNoBundle bundle to start CP
         */
        fun startPractice(context: Context, cytaNoBundle: CytaNoNewBundle) {
            // Only the bundle is passed, so fromGalveVan and reattemptMode are false and the
            // course drawer is used.
            context.run {
                startActivity(
                    Intent(this, CytaNoActivity::class.java).putExtras(
                        Bundle()
                            .apply {
                                putParcelable(CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY, cytaNoBundle)
                            }
                    )
                )
            }
        }

        /**
         * fromGalveVan and reattemptMode stay false; the lesson bundle turns on lesson handling in
         * handleResponses and handleExit.
         */
        fun startPracticeWithLesson(context: Context, cytaNoBundle: CytaNoNewBundle, shouldShow: Boolean, lessonBundle: LessonBundle?) {
            context.run {
                startActivity(
                    Intent(this, CytaNoActivity::class.java).putExtras(
                        Bundle()
                            .apply {
                                putParcelable(CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY, cytaNoBundle)
                                putBoolean("should_show",shouldShow)
                                putParcelable(CytaNoFragment.LESSON_BUNDLE_KEY, lessonBundle)
                            }
                    )
                )
            }
        }

        /**
         * Same as the lesson launch, plus the sub-module flag, which makes exit reopen the lesson
         * explore screen.
         */
        fun startPracticeFromSubModuleList(context: Context, cytaNoBundle: CytaNoNewBundle, shouldShow: Boolean, lessonBundle: LessonBundle?) {
            context.run {
                startActivity(
                    Intent(this, CytaNoActivity::class.java).putExtras(
                        Bundle()
                            .apply {
                                putParcelable(CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY, cytaNoBundle)
                                putBoolean("should_show",shouldShow)
                                putParcelable(CytaNoFragment.LESSON_BUNDLE_KEY, lessonBundle)
                                putBoolean("is_from_sub_module_list", true)
                            }
                    )
                )
            }
        }

        /**
         * Used by the payment relaunch; no lesson bundle, should_show or sub-module extras are
         * written, so the new instance runs without lesson context.
         */
        fun startPracticeWithFlags(context: Context, cytaNoBundle: CytaNoNewBundle, fromGalveVan: Boolean, reattemptMode: Boolean) {
            context.run {
                startActivity(
                    Intent(this, CytaNoActivity::class.java).putExtras(
                        Bundle()
                            .apply {
                                putParcelable(CytaNoFragment.COURSE_PRACTICE_BUNDLE_KEY, cytaNoBundle)
                                putBoolean(instanceFromGalveVanKey, fromGalveVan)
                                putBoolean(reattemptModeKey, reattemptMode)
                            }
                    )
                )
            }
        }
    }

    /** The lesson modules sheet's form of [Companion.startPracticeWithLesson] (its argument names). */
    object launcher {
        /**
         * openNext is stored as the should_show extra.
         */
        fun startPracticeWithLesson(context: Context, bundle: CytaNoNewBundle, openNext: Boolean, lessonBundle: LessonBundle?) =
            Companion.startPracticeWithLesson(context, bundle, openNext, lessonBundle)
    }
}
