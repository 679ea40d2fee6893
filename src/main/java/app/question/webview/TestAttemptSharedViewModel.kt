/*
 * Holds the state of one test or quiz attempt, shared by the attempt screen, its dialogs and the
 * web question pages. Answers arrive through onResponseMarked, directly or from the JavaScript
 * bridge, and are checked against optional-section limits. They are then applied to the question
 * and section lists in testAttemptDetails, written to a local table when storage allows, and
 * synced through syncQuestionResponses. Unsent responses collect in responseDetailsMap and join
 * the next sync; a submit also reloads the local rows first. Loaders run in viewModelScope and
 * report through RequestResult LiveData, and the track methods only build analytics events.
 */
package app.question.webview

import com.dornerio.tbapp.analytics.AnalyticsConfig
import android.content.Context
import android.os.Environment
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.events.QuizAttemptOtherParams
import app.analytics.events.QuizAttemptParams
import app.analytics.events.QuizSubmitOtherParams
import app.analytics.events.TestStartEventData
import app.asmtest.CountDownViewModel
import app.dao.TestQuestionDao
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.LanguageHelper
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.tests.asm.Data
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.QuestionResponseDetails
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSections
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.models.tests.instructions.TestOptionalSectionSummaryData
import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse
import com.dornerio.tbapp.models.tests.testQuizRevamped.QuizOverviewData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseModuleRepository
import com.dornerio.tbapp.repo.repositories.TestAttemptRepo
import eventparams.CourseQuizStartParams
import eventparams.CourseQuizSubmitParams
import eventparams.PremiumQuizStartParams
import eventparams.PremiumQuizSubmitParams
import eventparams.QuizStartParams
import eventparams.QuizSubmitParams
import eventparams.StudyQuizStartParams
import eventparams.TestStartParams
import eventparams.TestSubmitParams
import events.QuizAttemptClickEvent
import events.QuizAttemptOtherClickEvent
import events.QuizInterfaceEvent
import events.QuizStartedEvent
import events.QuizSubmitClickEvent
import events.QuizSubmitOtherEvent
import events.QuizSubmittedEvent
import events.ScholarshipTestStartedEvent
import events.StartTestOtherEvent
import events.StudyTabClickEvent
import events.StudyTabSubmitEvent
import events.TestStartedAnalyticsEvent
import events.TestStartedEvent
import events.TestSubmitOtherEvent
import events.TestSubmittedAnalyticsEvent
import events.TestSubmittedEvent
import html.unescapeHtml
import kotlinx.coroutines.launch
import app.question.listener.ContentLoader
import webbridge.WebQuizBridge

class TestAttemptSharedViewModel : ViewModel(),
    ContentLoader, WebQuizBridge {

    /**
     * Assigned by getCountDownTimerViewModel; it is lateinit, so that call must assign it before
     * it is read.
     */
    private lateinit var countDownTimerViewModel: CountDownViewModel
    /**
     * Set by callers; while it is false, getCountDownTimerViewModel fetches the timer view model
     * on every call.
     */
    var isTimerViewModelSet: Boolean = false
    /**
     * With startTimeMillis, records whether the start time of the current sync period has been
     * taken; each successful sync clears it, so the next counting answer takes a new one.
     */
    private var timerStarted: Boolean = false
    /**
     * Milliseconds since the epoch; saveResponse stores it as a string in every local row.
     */
    private var startTimeMillis: Long = 0
    var finished: Boolean = false
    /**
     * Set when resumeTest finds no remaining time and when a submit sync succeeds.
     */
    var isTimeUp: Boolean = false
    var autoSubmitPending: Boolean = false
    val isAutoSubmitPending: Boolean get() = autoSubmitPending
    var isShowNavigator: Boolean = false
    /**
     * Filled by loadQuizOverview; until then quizEndTime is null and isQuizActive reports true.
     */
    private var quizOverview: QuizOverviewData? = null

    val timerEnabled = MutableLiveData<Boolean>()

    val selectedLangLiveData = MutableLiveData<String>()
    val testStarted = MutableLiveData<Boolean>()
    val currentLanguage = MutableLiveData<String>()

    /**
     * Written through setQuestionLang; saveResponse stores it in each row, and loadSectionList and
     * loadConfirmationDetails pass it on.
     */
    var questionLang: String = ""

    /**
     * The JVM name avoids a clash with the setter that the var property questionLang already
     * generates.
     */
    @JvmName("assignQuestionLang")
    fun setQuestionLang(questionId: String) {
        questionLang = questionId
    }

    /**
     * Decided once at construction. When false, no local rows are written or deleted, and answers
     * are synced at once instead.
     */
    private var hasEnoughStorage: Boolean = true

    val chapterTitle: String = ""
    val parentLabel: String = ""
    val courseTag: String = ""
    val sourceScreen: String? = ""

    /**
     * Central attempt state: questions, sections, flags and ids. Every method here reads it, and
     * it is handed to the repository loaders.
     */
    val testAttemptDetails = TestAttemptDetails()

    val calculatorVisible = MutableLiveData<Boolean>()
    private val isDataLoaded = MutableLiveData<Boolean>()
    val isFirstLoad = MutableLiveData(false)
    val preferredLanguage = MutableLiveData<String>()
    val remainingTime = MutableLiveData<String>()
    val lastQuestionId = MutableLiveData<String>()

    // The attempt screen posts the question to mark, clear or refresh under these names; each
    // question page observes the LiveData above.
    val markedQuestion: LiveData<String> get() = preferredLanguage
    val clearedQuestion: LiveData<String> get() = remainingTime
    val resetQuestionId: MutableLiveData<String> get() = lastQuestionId
    val isNavigating = MutableLiveData<Boolean>()
    val sectionSwitchIndex: MutableLiveData<Int> get() = sectionIndex
    val noInternetDialog = MutableLiveData<Boolean>()
    val hideLanguageIcon = MutableLiveData<Boolean>()

    /**
     * Created per view model; it also holds state that isStateLoaded, isQuestionsLoaded and
     * getRemTime read back.
     */
    private val repository = TestAttemptRepo()

    private val questionDao: TestQuestionDao =
        AppDatabase.getInstance().testQuestionDao()

    val quizOverviewResult = MutableLiveData<RequestResult<Any>>()
    val submitConfirmed = MutableLiveData<Boolean>()
    val questionsResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Set by updateQuestions after fetchQuestions; getQuestionIndex scans it.
     */
    private var questions: List<Any> = ArrayList()
    val optionalLimitReached = MutableLiveData(false)

    val stateResult = MutableLiveData<RequestResult<Any>>()
    val remainingSeconds = MutableLiveData<Int>()
    val lastAnsweredQuestion = MutableLiveData<String>()
    val selectedSection = MutableLiveData<GenericSectionDetails>()

    /**
     * The latest typed numerical answer per question id, kept until reapplyPendingText marks it;
     * LinkedHashMap keeps first-insertion order.
     */
    private val pendingTexts: MutableMap<String, String> = LinkedHashMap()

    val numericalSubmitQuestion = MutableLiveData<String?>(null)

    val errorToast = MutableLiveData<Pair<String, String>?>(null)
    val selectedIndex = MutableLiveData<Int>()
    val showDialog = MutableLiveData<Boolean>()
    val imageZoom = MutableLiveData<Boolean>()
    val imageClickIndex = MutableLiveData(-1)
    val parentScrollStop = MutableLiveData<Boolean>()
    val sectionList = MutableLiveData<RequestResult<Any>>()
    val confirmationDetails = MutableLiveData<RequestResult<Any>>()
    val optionalSummary = MutableLiveData<RequestResult<Any>>()
    val syncResponse = MutableLiveData<PostQuestionSyncResponse>()
    val lastSyncedQuestion = MutableLiveData<String>()
    /**
     * Responses the server has not yet accepted, keyed by question id. It is filled from local
     * rows, merged into the next sync and cleared when one succeeds.
     */
    val responseDetailsMap = HashMap<String, QuestionResponseDetails>()

    val submitResult = MutableLiveData<RequestResult<Any>>()
    val selectedLanguage = MutableLiveData<String>()
    val calculatorToggle = MutableLiveData<Boolean>()
    val sectionIndex = MutableLiveData<Int>()
    val normalCalculator = MutableLiveData<Boolean>()
    val showInstructions = MutableLiveData<Boolean>()

    val optionalSectionResult =
        MutableLiveData<RequestResult<Any>>()

    init {
        // Local caching of responses needs at least 200 MB of free space
        if (Environment.getDataDirectory().freeSpace < 200 * 1024 * 1024) {
            hasEnoughStorage = false
        }
    }

    /**
     * Builds quiz-start analytics from testAttemptDetails. Optional fields are set only when their
     * source lists or tags are non-empty, and the first specific exam supplies the exam title.
     */
    fun trackStartQuiz(context: Context) {
        val quizStartParams = QuizStartParams()
        quizStartParams.setQuizName(testName)
        quizStartParams.setTestName(testName)
        quizStartParams.setTestType(getTestType())
        quizStartParams.setQuizId(testAttemptDetails.testId)
        quizStartParams.setTestId(testAttemptDetails.testId)
        quizStartParams.setClickText("Start Quiz")
        quizStartParams.setCourseName("")
        quizStartParams.setLanguage(getSelectedLangDataName())
        quizStartParams.setLabel(testAttemptDetails.label)
        if (!testAttemptDetails.specificExams.isNullOrEmpty()) {
            quizStartParams.setExamIds("[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]")
            quizStartParams.setExamTitle(testAttemptDetails.specificExams[0].title)
        }
        quizStartParams.setServesOn(
            DateUtils3.formatForAnalytics(
                testAttemptDetails.servesOn
            )
        )
        if (!testAttemptDetails.target.isNullOrEmpty()) {
            quizStartParams.setTargetTitles(
                Data.getTargetTitlesString(
                    testAttemptDetails.target
                )
            )
            quizStartParams.setTargetIds(
                Data.getTargetIDsString(
                    testAttemptDetails.target
                )
            )
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {
            quizStartParams.setTargetGroupTitles(
                Data.getTargetGroupTitlessString(
                    testAttemptDetails.targetGroup
                )
            )
            quizStartParams.setTargetGroupIds(
                Data.getTargetGroupIDssString(
                    testAttemptDetails.targetGroup
                )
            )
        }

        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {
            quizStartParams.setSuperGroupTitles(
                Data.getSuperGroupTitlesString(
                    testAttemptDetails.targetSuperGroup
                )
            )
            quizStartParams.setSuperGroupIds(
                Data.getSuperGroupIDsString(
                    testAttemptDetails.targetSuperGroup
                )
            )
        }
        quizStartParams.setLiveTest(isLiveTest)
        quizStartParams.setScreen(getScreenName())

        // True only when the current analytics screen name matches, ignoring case.
        quizStartParams.setFromLiveTestBanner(
            Analytics.getCurrentScreenName().equals("Live Test Banner", true)
        )

        if (!testAttemptDetails.groupTag.isNullOrEmpty() && !testAttemptDetails.groupTagID.isNullOrEmpty()) {
            quizStartParams.setGroupTag(testAttemptDetails.groupTag!!)
            quizStartParams.setGroupTagId(testAttemptDetails.groupTagID!!)
        }

        // The generic event is skipped for the "galveVan" parent type, but trackQuizStartEvents
        // still runs and sends a study event for that type.
        if (testAttemptDetails.parentType != "galveVan") {
            // A master-class attempt passes its own event id; otherwise null is passed.
            val id: String? = if (testAttemptDetails.isFromMasterClass)
                "masterclass_quiz_started"
            else null

            Analytics.trackEvent(
                QuizStartedEvent(quizStartParams, id),
                context
            )
        }

        trackQuizStartEvents(context)

    }

    /**
     * Asks the server to resume the attempt and marks time up when the reply's remT is zero or
     * negative. A missing remT or a failed call leaves isTimeUp unchanged.
     */
    fun resumeTest() {
        viewModelScope.launch {
            try {
                val body = QuestionResponseBody().apply {
                    task = "resume"
                }
                val response = repository.postQuestionResponse(
                    testAttemptDetails.testId,
                    body,
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId
                )

                response.data?.let {
                    val remT = it.remT
                    if (remT != null && remT.toInt() <= 0) {
                        isTimeUp = true
                    }
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns the first chosen section among the siblings of the given one, itself excluded; null
     * when none is chosen.
     */
    fun getChosenSibling(sectionDetails: GenericSectionDetails): GenericSectionDetails? {
        getSiblingSections(sectionDetails).forEach {
            if (it.isChosen) {
                return it
            }
        }
        return null
    }

    fun postPreferredLanguage(testLang: String) {
        viewModelScope.launch {
            try {
                repository.postQuizPreferredLanguage(testLang)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    val isSectionalSubmit: Boolean
        get() = testAttemptDetails.sectionalSubmit

    /**
     * The sibling is found before launching. If there is none, optionalSummary stays at Loading
     * because no Success is posted.
     */
    fun loadSiblingOptionalSummary(sectionDetails: GenericSectionDetails) {
        val chosenSibling = getChosenSibling(sectionDetails)
        viewModelScope.launch {
            try {
                optionalSummary.value = RequestResult.Loading("")
                chosenSibling?.let {
                    val summary: TestOptionalSectionSummaryData =
                        repository.buildOptionalSectionSummary(it, testAttemptDetails)
                    optionalSummary.value = RequestResult.Success(summary)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                optionalSummary.value = RequestResult.Error(ex)
            }
        }
    }

    /**
     * Unlike getChosenSibling, this checks the whole ssNo group, the given section included.
     */
    fun hasChosenSibling(sectionDetails: GenericSectionDetails): Boolean {
        testAttemptDetails.ssNoSiblingHashMap[sectionDetails.ssNo]?.forEach {
            if (it.isChosen) {
                return true
            }
        }
        return false
    }

    /**
     * Toggles an optional section. isChosen is its current state: the server gets subsection 0 to
     * unchoose it, or its sssNo to choose it. isChosen is flipped only after the post succeeds;
     * for example, an unchosen sub-section 2 is sent as 2 and then becomes chosen.
     */
    fun postOptionalSection(sectionDetails: GenericSectionDetails, isChosen: Boolean) {
        viewModelScope.launch {
            try {
                optionalSectionResult.value = RequestResult.Loading("")
                val body = OptionalSectionResponseBody().apply {
                    this.optionalSections.add(
                        OptionalSections().apply {
                            this.sectionSerialNumber = sectionDetails.ssNo
                            this.subSectionSerialNumber = sectionDetails.sssNo
                        }
                    )
                }
                if (isChosen) {
                    body.optionalSections[0].subSectionSerialNumber = 0
                }
                repository.postOptionalSectionResponse(testAttemptDetails.testId, body, 1)
                sectionDetails.isChosen = !isChosen
                optionalSectionResult.postValue(RequestResult.Success(sectionDetails))
            } catch (ex: Exception) {
                ex.printStackTrace()
                optionalSectionResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun updateLessonStatus(
        lessonId: String,
        parentId: String,
        status: String,
        testId: String,
        parentType: String
    ) {
        viewModelScope.launch {
            repository.postLessonStatus(lessonId, status, testId, parentId, parentType)
        }
    }

    /**
     * Skipped on low storage, since saveElapsedTime has already synced the question then.
     */
    fun syncQuestion(questionId: String) {
        if (hasEnoughStorage) {
            submitQuestionResponse(questionId, "sync")
        }
    }

    /**
     * Falls back to "Quiz" or "Test" when the attempt has no name.
     */
    val testName: String
        get() {
            var testName = testAttemptDetails.testName
            if (testName == null) {
                testName = if (testAttemptDetails.isQuiz) "Quiz" else "Test"
            }
            return testName
        }

    /**
     * Precedence is Demo, Live, Free, then Paid, so a demo live test reports "Demo".
     */
    fun getTestType(): String {
        return if (testAttemptDetails.isDemo) "Demo" else if (isLiveTest) "Live" else if (testAttemptDetails.isFree) "Free" else "Paid"
    }

    private fun loadUnsyncedQuestions() {
        viewModelScope.launch {
            readUnsyncedQuestions()
        }
    }

    /**
     * Rebuilds responseDetailsMap entries from this test's local rows, overwriting any entry with
     * the same question id. A row's time is parsed only when non-empty, and a null marked option
     * or list becomes empty.
     */
    private suspend fun readUnsyncedQuestions() {
        val localData = questionDao.getQuestionsByTest(testAttemptDetails.testId)
        localData.forEach {
            val responseDetails = QuestionResponseDetails()
            responseDetails.apply {
                if (it.time.isNotEmpty()) {
                    time = it.time.toInt()
                }
                sectionNumber = it.sectionNo
                markedOption = it.markedOption ?: ""
                multiMarkedOptions =
                    copyToStringArray(it.multiMarkedOptions ?: arrayListOf())
                lang = it.lang
                bookmarked = it.isBookmarked
            }
            responseDetailsMap[it.quesId] = responseDetails
        }
    }

    /**
     * On success the reply is published on syncResponse and each sent question's row is deleted.
     * On failure the local rows are reloaded so the next sync sends them again.
     */
    fun postQuestionResponse(questionResponseBody: QuestionResponseBody, isSecondary: Boolean) {
        viewModelScope.launch {
            try {
                val response = repository.postQuestionResponse(
                    testAttemptDetails.testId,
                    questionResponseBody,
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId
                )
                syncResponse.value = response
                questionResponseBody.responses.keys.forEach {
                    removeQuestionFromDb(it)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                loadUnsyncedQuestions()
            }
        }
    }

    /**
     * There is nothing to delete on low storage, because no rows were written.
     */
    private fun removeQuestionFromDb(quesId: String) {
        if (hasEnoughStorage) {
            viewModelScope.launch {
                questionDao.deleteTestQuestions(testAttemptDetails.testId, quesId)
            }
        }
    }

    /**
     * Looks up the question's existing row and passes its id so the new row carries it, with -1
     * meaning none. On low storage nothing is stored and the question is synced at once with task
     * "sync".
     */
    fun saveElapsedTime(questionId: String, localStartTime: Long = 0) {
        if (hasEnoughStorage) {
            viewModelScope.launch {
                val questions: List<TestQuestionResponse>? =
                    questionDao.getTestQuestions(questionId, testAttemptDetails.testId)
                val id = if (questions.isNullOrEmpty()) -1 else questions[0].id
                saveResponse(questionId, id, localStartTime)
            }
        } else {
            submitQuestionResponse(questionId, "sync")
        }
    }

    /**
     * Snapshots the question's answer, elapsed time, bookmark, language code and section (1 when
     * unknown). The caller's time and the attempt start time are stored as strings.
     */
    private suspend fun saveResponse(questionId: String, id: Int, localStartTime: Long) {
        val questionResponse = TestQuestionResponse(
            testAttemptDetails.testId,
            questionId,
            questionLang,
            localStartTime.toString(),
            getSingleMarkedResponse(questionId),
            getMultiMarkedResponses(questionId),
            getElapsedTimeStr(questionId),
            getQuestionDetails(questionId)?.isBookmarked ?: false,
            LanguageHelper.getLangCode(getQuestionDetails(questionId)?.questionLang),
            testAttemptDetails.lessonId,
            testAttemptDetails.parentId,
            testAttemptDetails.parentType,
            getQuestionDetails(questionId)?.sectionNumber ?: 1,
            startTimeMillis.toString()
        )

        // Only an existing row's id is copied in; a new row keeps its default id.
        if (id != -1) {
            questionResponse.id = id
        }

        questionDao.insertTestQuestion(questionResponse)
    }

    /**
     * Returns an empty string when the question id is unknown.
     */
    private fun getElapsedTimeStr(questionId: String): String {
        val questionDetails = getQuestionDetails(questionId)
        if (questionDetails != null) {
            return questionDetails.elapsedTime.toString()
        }
        return ""
    }

    /**
     * A multi-answer question returns all its marked responses; anything else gets an empty list.
     */
    private fun getMultiMarkedResponses(questionId: String): List<String> {
        val questionDetails = getQuestionDetails(questionId)
        if (questionDetails?.isMAMCQ == true && questionDetails.markedResponses.isNotEmpty()) {
            return questionDetails.markedResponses
        }
        return ArrayList()
    }

    /**
     * A question that is not multi-answer returns its first marked response, so ["B"] gives "B".
     * No question or no response gives an empty string.
     */
    private fun getSingleMarkedResponse(questionId: String): String {
        val questionDetails = getQuestionDetails(questionId)
        if (questionDetails?.isMAMCQ != true && questionDetails?.markedResponses?.isNotEmpty() == true) {
            return questionDetails.markedResponses[0]
        }
        return ""
    }

    /**
     * update elapsed time for question
     */
    fun updateElapsedTime(questionId: String, elapsedTime: Long?) {
        // A null time leaves the stored value alone; otherwise the new time replaces it rather
        // than adding to it.
        val elapsedTime = elapsedTime ?: return
        getQuestionDetails(questionId)?.elapsedTime = elapsedTime
    }

    /**
     * Builds a one-question response body and posts it. currentQuestion uses the
     * "s~<section>~q~<question>" form. For "sectionalSubmit" it points at the first question of
     * the next section, so section 2 gives "s~3~q~1". If the question id is unknown, nothing is
     * posted. Only with isSecondary (the pause dialog's and the quiz's calls) is the reply
     * published as syncResponse, which closes the attempt.
     */
    fun submitQuestionResponse(
        questionId: String,
        task: String,
        isSecondary: Boolean = false,
        isAnswered: Boolean = false
    ) {
        getQuestionDetails(questionId)?.let {
            val body = QuestionResponseBody().apply {
                currentQuestion = when (task) {
                    "sectionalSubmit" -> {
                        "s~${it.sectionNumber + 1}~q~1"
                    }

                    else -> {
                        it.formattedCurrentQuestion
                    }
                }

                this.task = task
                val responseDetails = QuestionResponseDetails().apply {
                    bookmarked = it.isMarkedForReview
                    lang = LanguageHelper.getLangCode(it.questionLang)
                    // Multi-answer questions send the full list; others send only the first
                    // response, or an empty string.
                    if (it.isMAMCQ == true) {
                        multiMarkedOptions =
                            if (it.markedResponses.size > 0) it.markedResponses.toTypedArray() else arrayOf()
                    } else {
                        markedOption =
                            if (it.markedResponses.size > 0) it.markedResponses[0] else ""
                    }
                    sectionNumber = it.sectionNumber
                    // Elapsed time is narrowed from Long to Int for the request.
                    time = it.elapsedTime.toInt()
                }
                responses[questionId] = responseDetails
            }
            syncQuestionResponses(body, isSecondary)
        }
        // submitConfirmed is posted for a submit even when the question id is unknown and nothing
        // was sent.
        if (task == "submit") {
            submitConfirmed.value = isAnswered
        }

    }

    /**
     * Hides the instructions only for a multi-language test; with one language the current value
     * stays.
     */
    fun updateInstructionsVisibility() {
        if (testLanguages.size > 1) {
            showInstructions.value = false
        }
    }

    /**
     * Applies one answer change to the question's marked responses and moves the question between
     * its section's attempted and unattempted lists. It then stores, syncs and announces the
     * question. An unknown question or section returns before any change.
     */
    private fun applyAnswer(
        markedResponse: String,
        questionId: String,
        sectionNumber: Int,
        isDiffSelected: Boolean,
        isMAMCQUnselected: Boolean
    ) {
        // The start time is captured only once per attempt, on the first answer not flagged
        // isDiffSelected. The web bridge always passes true, so answers from the page never start
        // it. setTimerStarted can reset the flag.
        if (!isDiffSelected && !timerStarted) {
            startTimeMillis = System.currentTimeMillis()
            timerStarted = true
        }

        val questionDetails = getQuestionDetails(questionId)
        if (questionDetails == null) {
            return
        }

        val sectionDetails = testAttemptDetails.sectionDetailsHashMap[sectionNumber]
        if (sectionDetails == null) {
            return
        }

        // Single-answer choice: a new non-empty option replaces the old one. Choosing the marked
        // option again, an empty value or an unselect clears it; with ["B"] marked, "B" again
        // clears it and moves the question to unattempted.
        if (questionDetails.isMCQ) {
            if (!isMAMCQUnselected && !questionDetails.markedResponses.contains(markedResponse) && markedResponse.isNotEmpty()) {
                questionDetails.markedResponses = arrayListOf()
                questionDetails.markedResponses.add(markedResponse)
                if (!sectionDetails.attemptedList.contains(questionId)) {
                    sectionDetails.attemptedList.add(questionId)
                }
                sectionDetails.unattemptedList.remove(questionId)
            } else {
                questionDetails.markedResponses = arrayListOf()
                if (!sectionDetails.unattemptedList.contains(questionId)) {
                    sectionDetails.unattemptedList.add(questionId)
                }
                sectionDetails.attemptedList.remove(questionId)
            }
        } else if (questionDetails.isMAMCQ) {
            // An unselect clears every option of a multi-answer question at once.
            if (isMAMCQUnselected) {
                if (questionDetails.markedResponses.isNotEmpty()) {
                    questionDetails.markedResponses.clear()
                }
                if (sectionDetails.attemptedList.contains(questionId)) {
                    sectionDetails.attemptedList.remove(questionId)
                }
                if (!sectionDetails.unattemptedList.contains(questionId)) {
                    sectionDetails.unattemptedList.add(questionId)
                }
            } else {
                // Otherwise each option toggles: one already marked is removed, a new one is
                // added.
                if (questionDetails.markedResponses.contains(markedResponse)) {
                    questionDetails.markedResponses.remove(markedResponse)
                    if (questionDetails.markedResponses.isEmpty()) {
                        if (!sectionDetails.unattemptedList.contains(questionId)) {
                            sectionDetails.unattemptedList.add(questionId)
                        }
                        sectionDetails.attemptedList.remove(questionId)
                    } else {
                        if (!sectionDetails.attemptedList.contains(questionId)) {
                            // Case where options remain but the question is not in the attempted
                            // list. If its section has optional questions and is at its limit, the
                            // question is not re-added. The method returns before storing, syncing
                            // or announcing, though the option removal has already happened.
                            if (sectionDetails.hasOptionalQuestions && sectionDetails.attemptedList.size >= sectionDetails.maxAttemptableCount) {
                                showOptionalLimitReached()
                                return
                            }
                            sectionDetails.attemptedList.add(questionId)
                        }
                        sectionDetails.unattemptedList.remove(questionId)
                    }
                } else {
                    // Adding an option has no limit check here; onResponseMarked has already
                    // called canMarkOption.
                    questionDetails.markedResponses.add(markedResponse)
                    if (!sectionDetails.attemptedList.contains(questionId)) {
                        sectionDetails.attemptedList.add(questionId)
                    }
                    sectionDetails.unattemptedList.remove(questionId)
                }
            }
        } else {
            // Other types, such as numerical answers, hold a single value. An empty value is
            // stored as [""] yet counts as unattempted.
            if (isMAMCQUnselected) {
                questionDetails.markedResponses.remove(markedResponse)
                if (!sectionDetails.unattemptedList.contains(questionId)) {
                    sectionDetails.unattemptedList.add(questionId)
                }
                sectionDetails.attemptedList.remove(questionId)
            } else {
                questionDetails.markedResponses = arrayListOf()
                questionDetails.markedResponses.add(markedResponse)
                if (markedResponse.isEmpty()) {
                    if (!sectionDetails.unattemptedList.contains(questionId)) {
                        sectionDetails.unattemptedList.add(questionId)
                    }
                    sectionDetails.attemptedList.remove(questionId)
                } else {
                    if (!sectionDetails.attemptedList.contains(questionId)) {
                        sectionDetails.attemptedList.add(questionId)
                    }
                    sectionDetails.unattemptedList.remove(questionId)
                }
            }
        }
        // Mirrors the result into the rendered question data: numerical items get the first
        // response or an empty string, other option items the whole list.
        questionDetails.questionData.forEach {
            if (it is GenericOptionNumericalData) {
                it.userAnswer =
                    if (questionDetails.markedResponses.size > 0) questionDetails.markedResponses[0] else ""
            }
            if (it is GenericOptionNonNumericalData) {
                it.markedOption = questionDetails.markedResponses
            }
        }

        // The order matters. The local row is written, or synced directly on low storage, before
        // the server sync (which low storage skips, having synced). Only then is the question
        // announced, with postValue, because this path is also reached from JavaScript-interface
        // threads.
        saveElapsedTime(questionId, System.currentTimeMillis())
        syncQuestion(questionId)
        lastAnsweredQuestion.postValue(questionId)
    }

    /**
     * Remembers the index within the question's own section; unknown questions are ignored.
     */
    fun saveLastVisitedIndex(index: Int, questionId: String) {
        val questionDetails = getQuestionDetails(questionId)
        if (questionDetails != null) {
            val sectionDetails: GenericSectionDetails? =
                testAttemptDetails.sectionDetailsHashMap[questionDetails.sectionNumber]
            sectionDetails?.lastVisitedQuestionIndex = index
        }
    }

    /**
     * Returns questionIndex unchanged except when time is shared and submission is not sectional.
     * Then it scans the String entries for section sectionIndex+1, question questionIndex+1, and
     * returns that question's questionIndex; (1, 0) looks for the first question of section 2.
     * With no match it returns the number of String entries scanned.
     */
    fun getQuestionIndex(sectionIndex: Int, questionIndex: Int): Int {
        return if (!isTimeShared || !isSectionalSubmit) {
            if (!isSectionalSubmit || isTimeShared) {
                if (isTimeShared || isSectionalSubmit) {
                    var questionsCount = 0
                    for (questionId in questions) {
                        (questionId as? String)?.let {
                            val questionDetails = getQuestionDetails(it)
                            if (questionDetails != null) {
                                val sectionNumber = questionDetails.sectionNumber
                                val currentQuestionNumber = questionDetails.questionNumber
                                if (sectionNumber == (sectionIndex + 1) && currentQuestionNumber == questionIndex + 1) {
                                    return questionDetails.questionIndex
                                }
                            }
                            questionsCount++
                        }
                    }
                    return questionsCount
                }
                questionIndex
            } else {
                questionIndex
            }
        } else {
            questionIndex
        }
    }

    val remTime get() = testAttemptDetails.remTime

    /**
     * Copies the list in order; null, empty or a failed copy gives an array holding one empty
     * string.
     */
    private fun copyToStringArray(list: List<String>?): Array<String> {
        try {
            if (list.isNullOrEmpty()) {
                return arrayOf("")
            }
            val array = Array(list.size) { "" }
            if (list.size > 0) {
                var i = 0
                for (it in list) {
                    array[i] = it
                    i++
                }
            }
            return array
        } catch (ex: Exception) {
            return arrayOf("")
        }
    }

    /**
     * Builds quiz-submit analytics as trackStartQuiz does, adding the course name, submission type
     * and quiz type. trackQuizSubmitted runs afterwards whatever the parent type.
     */
    fun trackSubmitQuiz(context: Context, timeTaken: Int, isAutoSubmit: Boolean) {

        val quizSubmitParams = QuizSubmitParams()
        quizSubmitParams.setQuizName(testName)
        quizSubmitParams.setTestName(testName)
        quizSubmitParams.setTestType(getTestType())
        quizSubmitParams.setQuizId(testAttemptDetails.testId)
        quizSubmitParams.setTestId(testAttemptDetails.testId)
        quizSubmitParams.setClickText("Submit")
        quizSubmitParams.setLanguage(getSelectedLangDataName())
        // A course id missing from the map gives an empty course name.
        quizSubmitParams.setCourseName(AnalyticsConfig.AnalyticsPlatform.courseNames[testAttemptDetails.courseId] ?: "")
        if (!testAttemptDetails.specificExams.isNullOrEmpty()) {
            quizSubmitParams.setExamIds("[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]")
            quizSubmitParams.setExamTitle(testAttemptDetails.specificExams[0].title)
        }
        quizSubmitParams.setServesOn(
            DateUtils3.formatForAnalytics(testAttemptDetails.servesOn)
        )
        if (!testAttemptDetails.target.isNullOrEmpty()) {
            quizSubmitParams.setTargetTitles(
                Data.getTargetTitlesString(
                    testAttemptDetails.target
                )
            )
            quizSubmitParams.setTargetIds(
                Data.getTargetIDsString(testAttemptDetails.target)
            )
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {
            quizSubmitParams.setTargetGroupTitles(
                Data.getTargetGroupTitlessString(
                    testAttemptDetails.targetGroup
                )
            )
            quizSubmitParams.setTargetGroupIds(
                Data.getTargetGroupIDssString(
                    testAttemptDetails.targetGroup
                )
            )
        }

        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {
            quizSubmitParams.setSuperGroupTitles(
                Data.getSuperGroupTitlesString(
                    testAttemptDetails.targetSuperGroup
                )
            )
            quizSubmitParams.setSuperGroupIds(
                Data.getSuperGroupIDsString(
                    testAttemptDetails.targetSuperGroup
                )
            )
        }

        quizSubmitParams.setLiveTest(isLiveTest)

        quizSubmitParams.setScreen(getScreenName())

        // Manual unless the caller flags an automatic submit.
        quizSubmitParams.setSubmissionType(if (isAutoSubmit) "Auto" else "Manual")

        quizSubmitParams.setFromLiveTestBanner(
            Analytics.getCurrentScreenName().equals("Live Test Banner", true)
        )

        quizSubmitParams.setQuizType(if (testAttemptDetails.isLiveTest) "Live Quiz" else "Quiz")

        if (!testAttemptDetails.groupTag.isNullOrEmpty() && !testAttemptDetails.groupTagID.isNullOrEmpty()) {
            quizSubmitParams.setGroupTag(testAttemptDetails.groupTag!!)
            quizSubmitParams.setGroupTagId(testAttemptDetails.groupTagID!!)
        }

        if (testAttemptDetails.parentType != "galveVan") {
            val id: String? = if (testAttemptDetails.isFromMasterClass)
                "masterclass_quiz_submitted"
            else null

            Analytics.trackEvent(QuizSubmittedEvent(quizSubmitParams, id), context)

            Analytics.trackEvent(
                QuizInterfaceEvent(
                    "Quiz Interface",
                    testName,
                    "Quiz Submitted",
                    ""
                ), context
            )
        }

        trackQuizSubmitted(context, timeTaken)
    }

    /**
     * Builds test-submit analytics from testAttemptDetails and the time taken, then calls
     * trackSubmitButton.
     */
    fun trackTestSubmitted(context: Context, timeTaken: Int, isAutoSubmit: Boolean) {

        val testSubmitParams = TestSubmitParams()
        testSubmitParams.setName(testName)
        testSubmitParams.setTestName(testName)
        testSubmitParams.setTestType(getTestType())
        testSubmitParams.setEntityId(testAttemptDetails.testId)
        testSubmitParams.setTestId(testAttemptDetails.testId)
        testSubmitParams.setClickText("Submit")
        testSubmitParams.setLanguage(getSelectedLangDataName())
        testSubmitParams.setCourseName(AnalyticsConfig.AnalyticsPlatform.courseNames[testAttemptDetails.courseId] ?: "")
        if (!testAttemptDetails.specificExams.isNullOrEmpty()) {
            testSubmitParams.setExamIds("[" + SpecificExam.getExamString(testAttemptDetails.specificExams) + "]")
            testSubmitParams.setExamTitle(testAttemptDetails.specificExams[0].title)
        }
        testSubmitParams.setServesOn(
            DateUtils3.formatForAnalytics(testAttemptDetails.servesOn)
        )
        if (!testAttemptDetails.target.isNullOrEmpty()) {
            testSubmitParams.setTargetTitles(
                Data.getTargetTitlesString(
                    testAttemptDetails.target
                )
            )
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {
            testSubmitParams.setTargetGroupTitles(
                Data.getTargetGroupTitlessString(
                    testAttemptDetails.targetGroup
                )
            )
        }

        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {
            testSubmitParams.setSuperGroupTitles(
                Data.getSuperGroupTitlesString(
                    testAttemptDetails.targetSuperGroup
                )
            )
        }

        testSubmitParams.setLiveTest(isLiveTest)
        testSubmitParams.setFree(testAttemptDetails.isFree)
        testSubmitParams.setScreen(getScreenName())
        testSubmitParams.setSubmissionType(if (isAutoSubmit) "Auto" else "Manual")
        testSubmitParams.setPypPdfAvailable(
            testAttemptDetails.isPYPPDFAvailable
        )
        testSubmitParams.setCategory(testAttemptDetails.category)

        if (!testAttemptDetails.parentType.isNullOrEmpty()) {
            testSubmitParams.setParentType(testAttemptDetails.parentType)
        }

        if (!testAttemptDetails.parentType.isNullOrEmpty()) {
            testSubmitParams.setLearningFunnelType(testAttemptDetails.parentType)
        }

        if (!testAttemptDetails.parentId.isNullOrEmpty()) {
            testSubmitParams.setParentId(testAttemptDetails.parentId)
        }

        if (!testAttemptDetails.courseName.isNullOrEmpty()) {
            testSubmitParams.setCourseTitle(testAttemptDetails.courseName)
        }

        testSubmitParams.setFreeTest(testAttemptDetails.isFree)
        testSubmitParams.setCourseLabel(testAttemptDetails.courseName)

        if (testAttemptDetails.isLiveTest) {
            testSubmitParams.setStartTime(DateUtils3.formatForAnalytics(testAttemptDetails.servesOn))
            testSubmitParams.setEndTime(DateUtils3.formatForAnalytics(testAttemptDetails.endTime))
        }

        // Time taken in seconds becomes a minutes-and-seconds string before formatting, so 125
        // gives "2Mins 5".
        val formattedDuration = DateUtils3.formatForAnalytics("${timeTaken / 60}Mins ${timeTaken % 60}")
        testSubmitParams.setDuration(formattedDuration)

        // Scholarship attempts also send a scholarship event, built from TestStartEventData with a
        // submitted event id.
        if (testAttemptDetails.isScholarshipTest) {

            val testStartEventData = TestStartEventData()
            testStartEventData.setCourseId(testAttemptDetails.courseId)
            testStartEventData.setCourseName(testAttemptDetails.courseName)
            testStartEventData.setScreen(getScreenName())
            testStartEventData.setTargetName(testAttemptDetails.targetName)
            testStartEventData.setTargetGroupName(testAttemptDetails.targetGroupName)
            testStartEventData.setTargetSuperGroupName(testAttemptDetails.targetSuperGroupName)
            testStartEventData.setStartTime(testAttemptDetails.startTime)
            testStartEventData.setEndTime(testAttemptDetails.endTime)
            testStartEventData.setLanguage(getSelectedLangDataName())
            testStartEventData.setTestName(testName)
            testStartEventData.setTestId(testAttemptDetails.testId)

            Analytics.trackEvent(
                ScholarshipTestStartedEvent(testStartEventData, "scholarship_test_submitted"),
                context
            )
        }

        // These overrides come after the common fields, so they replace the earlier test type,
        // screen and category, and the event gets its own id.
        if (testAttemptDetails.isSuper) {
            testSubmitParams.setTestType("Paid")
            testSubmitParams.setScreen("Super Coaching Test Series")
            testSubmitParams.setCategory("TestSeries")
            testSubmitParams.setGoalId(testAttemptDetails.goalId)
            testSubmitParams.setGoalTitle(testAttemptDetails.goalTitle)

            Analytics.trackEvent(
                TestSubmittedAnalyticsEvent(
                    testSubmitParams,
                    "zaltetia_test_submitted"
                ), context
            )
        } else {
            Analytics.trackEvent(TestSubmittedAnalyticsEvent(testSubmitParams, "test_submitted"), context)
        }

        trackSubmitButton(context, timeTaken)
    }

    /**
     * Builds test-start analytics in the same way and then calls trackTestStartEvents; the context
     * may be null.
     */
    fun onTestStarted(context: Context?) {
        val testStartParams = TestStartParams()
        testStartParams.setName(testName)
        testStartParams.setTestName(testName)
        testStartParams.setTestType(getTestType())
        testStartParams.setEntityId(testAttemptDetails.testId)
        testStartParams.setTestId(testAttemptDetails.testId)
        testStartParams.setClickText("Start Test")
        testStartParams.setLanguage(getSelectedLangDataName())
        testStartParams.setServesOn(DateUtils3.formatForAnalytics(testAttemptDetails.servesOn))
        if (!testAttemptDetails.target.isNullOrEmpty()) {
            testStartParams.setTargetTitles(
                Data.getTargetTitlesString(
                    testAttemptDetails.target
                )
            )
            testStartParams.setTargetIds(
                Data.getTargetIDsString(
                    testAttemptDetails.target
                )
            )
        }
        if (!testAttemptDetails.targetGroup.isNullOrEmpty()) {
            testStartParams.setTargetGroupTitles(
                Data.getTargetGroupTitlessString(
                    testAttemptDetails.targetGroup
                )
            )
            testStartParams.setTargetGroupIds(
                Data.getTargetGroupIDssString(
                    testAttemptDetails.targetGroup
                )
            )
        }
        if (!testAttemptDetails.targetSuperGroup.isNullOrEmpty()) {
            testStartParams.setSuperGroupTitles(
                Data.getSuperGroupTitlesString(
                    testAttemptDetails.targetSuperGroup
                )
            )
            testStartParams.setSuperGroupIds(
                Data.getSuperGroupIDsString(
                    testAttemptDetails.targetSuperGroup
                )
            )
        }
        testStartParams.setScreen(getScreenName())
        if (!courseTag.isNullOrEmpty()) {
            testStartParams.setCourseTag(courseTag)
        }
        if (!testAttemptDetails.parentType.isNullOrEmpty()) {
            testStartParams.setParentType(testAttemptDetails.parentType)
        }
        if (!testAttemptDetails.parentId.isNullOrEmpty()) {
            testStartParams.setParentId(testAttemptDetails.parentId)
        }
        if (!testAttemptDetails.courseName.isNullOrEmpty()) {
            testStartParams.setCourseName(testAttemptDetails.courseName)
        }
        testStartParams.setFree(testAttemptDetails.isFree)
        testStartParams.setCategory(testAttemptDetails.category)
        testStartParams.setPypPdfAvailable(testAttemptDetails.isPYPPDFAvailable)
        // As at submit, super attempts override type, screen and category after the common fields
        // and use their own event id.
        if (testAttemptDetails.isSuper) {
            testStartParams.setTestType("Paid")
            testStartParams.setScreen("Super Coaching Test Series")
            testStartParams.setSuper(testAttemptDetails.isSuper)
            testStartParams.setGoalId(testAttemptDetails.goalId)
            testStartParams.setGoalTitle(testAttemptDetails.goalTitle)
            testStartParams.setCategory("TestSeries")
            Analytics.trackEvent(
                TestStartedAnalyticsEvent(
                    testStartParams,
                    "zaltetia_test_started"
                ), context
            )
        } else {
            Analytics.trackEvent(TestStartedAnalyticsEvent(testStartParams, "test_started"), context)
        }
        trackTestStartEvents(context)
    }

    /**
     * Premium-course tests send TestStartedEvent. Others send StartTestOtherEvent only when a
     * course id is present, and nothing otherwise.
     */
    private fun trackTestStartEvents(context: Context?) {
        if (testAttemptDetails.isFromPremiumCourse) {
            val testStartParams = QuizAttemptParams()
            testStartParams.setCourseId(testAttemptDetails.courseId)
            testStartParams.setTestId(testAttemptDetails.testId)
            testStartParams.setScreen(getScreenName())
            testStartParams.setTestType(getTestType())
            testStartParams.setTestName(testName)
            testStartParams.setClickText("Start Test")
            if (!testAttemptDetails.courseName.isNullOrEmpty()) {
                testStartParams.setCourseName(testAttemptDetails.courseName)
            }
            if (!testAttemptDetails.target.isNullOrEmpty()) {
                testStartParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
            }
            Analytics.trackEvent(TestStartedEvent(testStartParams), context)
        } else {
            if (!testAttemptDetails.courseId.isNullOrEmpty()) {
                val cardTextStateParams = QuizAttemptOtherParams()
                cardTextStateParams.setCourseId(testAttemptDetails.courseId)
                cardTextStateParams.setTestId(testAttemptDetails.testId)
                cardTextStateParams.setScreen(getScreenName())
                cardTextStateParams.setTestType(getTestType())
                cardTextStateParams.setTestName(testName)
                cardTextStateParams.setClickText("Start Test")
                if (!testAttemptDetails.courseName.isNullOrEmpty()) {
                    cardTextStateParams.setCourseName(testAttemptDetails.courseName)
                }
                if (!testAttemptDetails.target.isNullOrEmpty()) {
                    cardTextStateParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
                }
                Analytics.trackEvent(StartTestOtherEvent(cardTextStateParams), context)
            }
        }
    }

    /**
     * At most one of three events is sent, checked in order: the study event for "galveVan", the
     * premium event, or the course event when either course id is set. An attempt matching none
     * sends nothing.
     */
    private fun trackQuizStartEvents(context: Context) {
        if (testAttemptDetails.parentType == "galveVan") {
            val studyQuizStartParams = StudyQuizStartParams()
            studyQuizStartParams.setQuizName(testAttemptDetails.testName.toString())
            studyQuizStartParams.setChapterTitle(testAttemptDetails.chapterTitle)
            studyQuizStartParams.setLanguage(getSelectedLangDataName())
            studyQuizStartParams.setTestType(getTestType())
            studyQuizStartParams.setQuizId(testAttemptDetails.testId)
            studyQuizStartParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
            // Exam-screen study quizzes name the exam in the screen; others use the group name
            // from preferences.
            if (testAttemptDetails.isFromExamScreen) {
                studyQuizStartParams.setScreen(
                    "Specific Exam Screen ~ {examName}".replace(
                        "{examName}",
                        testAttemptDetails.examName
                    )
                )
            } else {
                studyQuizStartParams.setScreen("Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName())
            }
            studyQuizStartParams.setClickText(testAttemptDetails.testName.toString())
            Analytics.trackEvent(StudyTabClickEvent(studyQuizStartParams), context)
        } else if (testAttemptDetails.isFromPremiumCourse) {
            val premiumQuizStartParams = PremiumQuizStartParams()
            premiumQuizStartParams.setQuizName(testAttemptDetails.testName.toString())
            premiumQuizStartParams.setSourceScreen(sourceScreen!!)
            premiumQuizStartParams.setTestType(getTestType())
            premiumQuizStartParams.setQuizId(testAttemptDetails.testId)
            // The real course id wins; tempCourseId is used only when it is empty.
            if (testAttemptDetails.courseId.isNotEmpty()) {
                premiumQuizStartParams.setCourseId(testAttemptDetails.courseId)
            } else if (testAttemptDetails.tempCourseId != "") {
                premiumQuizStartParams.setCourseId(testAttemptDetails.tempCourseId)
            }
            premiumQuizStartParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
            if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                premiumQuizStartParams.setScreen(
                    "Specific Exam Screen ~ {examName}".replace("{examName}", testAttemptDetails.examName)
                )
            } else {
                premiumQuizStartParams.setScreen("Quiz :" + testAttemptDetails.testName)
            }
            premiumQuizStartParams.setClickText("click_tag_quiz_attempt")
            Analytics.trackEvent(QuizAttemptClickEvent(premiumQuizStartParams), context)
        } else if (testAttemptDetails.courseId != "" || testAttemptDetails.tempCourseId != "") {
            val courseQuizStartParams = CourseQuizStartParams()
            courseQuizStartParams.setQuizName(testAttemptDetails.testName.toString())
            courseQuizStartParams.setSourceScreen(sourceScreen!!)
            courseQuizStartParams.setTestType(getTestType())
            courseQuizStartParams.setQuizId(testAttemptDetails.testId)
            if (testAttemptDetails.courseId.isNotEmpty()) {
                courseQuizStartParams.setCourseId(testAttemptDetails.courseId)
            } else if (testAttemptDetails.tempCourseId != "") {
                courseQuizStartParams.setCourseId(testAttemptDetails.tempCourseId)
            }
            courseQuizStartParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
            if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                courseQuizStartParams.setScreen(
                    "Specific Exam Screen ~ {examName}".replace("{examName}", testAttemptDetails.examName)
                )
            } else {
                courseQuizStartParams.setScreen("Quiz :" + testAttemptDetails.testName)
            }
            courseQuizStartParams.setClickText("click_tag_quiz_attempt")
            Analytics.trackEvent(QuizAttemptOtherClickEvent(courseQuizStartParams), context)
        }
    }

    /**
     * Same three-way split for submission; the study and course events also carry the attempted
     * count and time taken.
     */
    private fun trackQuizSubmitted(context: Context, timeTaken: Int) {
        if (testAttemptDetails.parentType == "galveVan") {
            val quizSubmittedParams = QuizSubmitOtherParams()
            quizSubmittedParams.setQuizName(testName)
            quizSubmittedParams.setLanguage(getSelectedLangDataName())
            quizSubmittedParams.setTestType(getTestType())
            quizSubmittedParams.setQuizId(testAttemptDetails.testId)
            quizSubmittedParams.setAttemptedCount(countAttempts())
            quizSubmittedParams.setTimeTaken(timeTaken)
            quizSubmittedParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))

            if (testAttemptDetails.isFromExamScreen) {
                quizSubmittedParams.setScreen(
                    "Specific Exam Screen ~ {examName}".replace(
                        "{examName}",
                        testAttemptDetails.examName
                    )
                )
            } else {
                quizSubmittedParams.setScreen("Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName())
            }
            quizSubmittedParams.setClickText(testName)

            Analytics.trackEvent(StudyTabSubmitEvent(quizSubmittedParams), context)
        } else if (testAttemptDetails.isFromPremiumCourse) {
            val premiumQuizSubmitParams = PremiumQuizSubmitParams()
            premiumQuizSubmitParams.setQuizName(testName)
            premiumQuizSubmitParams.setSourceScreen(sourceScreen!!)
            premiumQuizSubmitParams.setTestType(getTestType())
            premiumQuizSubmitParams.setQuizId(testAttemptDetails.testId)
            if (testAttemptDetails.courseId.isNotEmpty()) {
                premiumQuizSubmitParams.setCourseId(testAttemptDetails.courseId)
            } else if (testAttemptDetails.tempCourseId != "") {
                premiumQuizSubmitParams.setCourseId(testAttemptDetails.tempCourseId)
            }
            premiumQuizSubmitParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
            premiumQuizSubmitParams.setScreen("Quiz :" + testName)
            premiumQuizSubmitParams.setClickText("Submit")
            Analytics.trackEvent(QuizSubmitClickEvent(premiumQuizSubmitParams), context)
        } else if (testAttemptDetails.courseId.isNotEmpty() || testAttemptDetails.tempCourseId.isNotEmpty()) {
            val courseQuizSubmitParams = CourseQuizSubmitParams()
            courseQuizSubmitParams.setQuizName(testName)
            courseQuizSubmitParams.setSourceScreen(sourceScreen!!)
            courseQuizSubmitParams.setTestType(getTestType())
            courseQuizSubmitParams.setQuizId(testAttemptDetails.testId)
            if (testAttemptDetails.courseId.isNotEmpty()) {
                courseQuizSubmitParams.setCourseId(testAttemptDetails.courseId)
            } else if (testAttemptDetails.tempCourseId != "") {
                courseQuizSubmitParams.setCourseId(testAttemptDetails.tempCourseId)
            }
            courseQuizSubmitParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
            courseQuizSubmitParams.setScreen("Quiz :" + testName)
            courseQuizSubmitParams.setClickText("Submit")
            courseQuizSubmitParams.setAttemptedCount(countAttempts())
            courseQuizSubmitParams.setTimeTaken(timeTaken)
            Analytics.trackEvent(QuizSubmitOtherEvent(courseQuizSubmitParams), context)
        }
    }

    /**
     * Premium-course attempts send TestSubmittedEvent. Others send TestSubmitOtherEvent only when
     * a course id is present.
     */
    private fun trackSubmitButton(context: Context, timeTaken: Int) {
        if (testAttemptDetails.isFromPremiumCourse) {
            val quizAttemptParams = QuizAttemptParams()
            quizAttemptParams.setCourseId(testAttemptDetails.courseId)
            quizAttemptParams.setTestId(testAttemptDetails.testId)
            quizAttemptParams.setScreen(getScreenName())
            quizAttemptParams.setTestType(getTestType())
            quizAttemptParams.setTestName(testName)
            quizAttemptParams.setClickText("Start Test")
            if (!testAttemptDetails.courseName.isNullOrEmpty()) {
                quizAttemptParams.setCourseName(testAttemptDetails.courseName)
            }
            if (!testAttemptDetails.target.isNullOrEmpty()) {
                quizAttemptParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
            }

            Analytics.trackEvent(TestSubmittedEvent(quizAttemptParams), context)
        } else {
            if (!testAttemptDetails.courseId.isNullOrEmpty()) {
                val quizAttemptParams = QuizAttemptOtherParams()
                quizAttemptParams.setCourseId(testAttemptDetails.courseId)
                quizAttemptParams.setTestId(testAttemptDetails.testId)
                quizAttemptParams.setScreen(getScreenName())
                quizAttemptParams.setTestType(getTestType())
                quizAttemptParams.setTestName(testName)
                quizAttemptParams.setClickText("Start Test")
                if (!testAttemptDetails.courseName.isNullOrEmpty()) {
                    quizAttemptParams.setCourseName(testAttemptDetails.courseName)
                }
                if (!testAttemptDetails.target.isNullOrEmpty()) {
                    quizAttemptParams.setTargets(Data.getTargetTitlesString(testAttemptDetails.target))
                }

                Analytics.trackEvent(TestSubmitOtherEvent(quizAttemptParams), context)
            }

        }
    }

    /**
     * Counts questions whose isAttempted flag is set, across all sections.
     */
    private fun countAttempts(): Int {
        var count = 0
        for ((_, value) in testAttemptDetails.questionsMap) {
            if (value.isAttempted) {
                ++count
            }
        }
        return count
    }

    /**
     * Unescapes the HTML and trims it, then removes one wrapping paragraph: the first opening tag
     * up to its first '>', and the last closing tag. "<p class=x>Read</p>" gives "Read"; inner
     * paragraphs stay.
     */
    private fun stripParagraphTags(data: String): String {
        var result = unescapeHtml(data).trim { it <= ' ' }.toString()
        if (result.startsWith("<p") && result.endsWith("</p>")) {
            val tempBuffer = StringBuffer(Regex("^<p(.*?)>").replace(result, ""))
            val lastIndex = tempBuffer.lastIndexOf("</p>")
            if (lastIndex > -1) {
                // 4 is the length of "</p>".
                tempBuffer.replace(lastIndex, lastIndex + 4, "")
            }
            result = tempBuffer.toString()
        }
        return result
    }

    /**
     * While isTimerViewModelSet is false, the timer view model is fetched from the activity's
     * provider, which returns the same instance for the same activity. Once the flag is true the
     * cached field is returned as is, so an earlier call must have assigned it.
     */
    fun getCountDownTimerViewModel(activity: FragmentActivity): CountDownViewModel {
        if (!isTimerViewModelSet) {
            countDownTimerViewModel = ViewModelProvider(activity).get(CountDownViewModel::class.java)
            return countDownTimerViewModel
        }
        return countDownTimerViewModel
    }

    /**
     * Read and written as a pair over the scholarship flag and id in testAttemptDetails.
     */
    val scholarshipInfo: Pair<Boolean, String>
        get() {
        return Pair(testAttemptDetails.isScholarshipTest, testAttemptDetails.scholarshipTestId)
    }

    fun setScholarshipInfo(scholarshipTestInfo: Pair<Boolean, String>) {
        testAttemptDetails.isScholarshipTest = scholarshipTestInfo.first
        testAttemptDetails.scholarshipTestId = scholarshipTestInfo.second
    }

    /**
     * Outside "galveVan", a live test keeps the analytics screen name when it is "Live Tests" or
     * "All Test Series", and an exam-screen quiz reports the exam screen with its exam name.
     * Everything else is "TestInterface"; a live test from another screen with another parent type
     * gives "TestInterface".
     */
    fun getScreenName(): String {
        if (testAttemptDetails.parentType != "galveVan") {
            if (testAttemptDetails.isLiveTest) {
                val currentScreen = Analytics.getCurrentScreenName()
                if (currentScreen == "Live Tests") {
                    return "Live Tests"
                }
                if (currentScreen == "All Test Series") {
                    return "All Test Series"
                }
                if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                    return "Specific Exam Screen ~ {examName}".replace("{examName}", testAttemptDetails.examName)
                }
            } else if (testAttemptDetails.parentType == "EXAM_SCREEN_QUIZ") {
                return "Specific Exam Screen ~ {examName}".replace("{examName}", testAttemptDetails.examName)
            }
        }
        return "TestInterface"
    }

    fun getSectionDetails(sectionNumber: Int): GenericSectionDetails? {
        return testAttemptDetails.sectionDetailsHashMap[sectionNumber]
    }

    /**
     * A time-shared test returns the total duration for any section number. Otherwise it returns
     * the section's own duration, or null for an unknown section.
     */
    fun getSectionDuration(sectionNumber: Int): Int? {
        return if (isTimeShared) {
            testAttemptDetails.totalDuration
        } else {
            testAttemptDetails.sectionDetailsHashMap[sectionNumber]?.duration
        }
    }

    override fun onLanguageSelected(selectedLang: String) {
        selectedLanguage.value = selectedLang
    }

    fun getSectionName(sectionIndex: Int): String {
        return repository.getSectionName(sectionIndex)
    }

    fun getSectionLabel(sectionIndex: Int): String {
        return repository.getSectionLabel(sectionIndex)
    }

    fun isStateLoaded(): Boolean {
        return repository.isStateLoaded()
    }

    /**
     * Fetches question data in the selected language into testAttemptDetails and reports on
     * submitResult. It then posts the language to the server, which a failure skips.
     */
    fun fetchSelectedLangResponse() {
        viewModelScope.launch {
            try {
                repository.getSelectedLangData(
                    testAttemptDetails.testId,
                    getSelectedLangDataName(),
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId,
                    testAttemptDetails
                )
                submitResult.value = RequestResult.Success(Unit)
                postCurrentTestLang()
            } catch (ex: Exception) {
                ex.printStackTrace()
                submitResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun toggleCalculator() {
        calculatorToggle.postValue(true)
    }

    val lastAttemptedTestLang: String
        get() = testAttemptDetails.lastAttemptedTestLang

    /**
     * Replays the last typed text as a normal mark; nothing happens without stored text or a known
     * question.
     */
    fun reapplyPendingText(questionId: String, isDiffSelected: Boolean) {
        val sectionNumber: Int? = getQuestionDetails(questionId)?.sectionNumber
        val text = pendingTexts[questionId]
        if (text != null && sectionNumber != null) {
            onResponseMarked(text, questionId, sectionNumber, isDiffSelected, false)
        }
    }

    /**
     * Both branches store the same way: the latest text replaces any earlier one.
     */
    override fun onNumericalTextChanged(questionId: String, text: String) {
        if (pendingTexts.containsKey(questionId)) {
            pendingTexts[questionId] = text
        } else {
            pendingTexts[questionId] = text
        }
    }

    fun getLastVisitedQuestionIndex(sectionNumber: Int): Int? {
        return testAttemptDetails.sectionDetailsHashMap[sectionNumber]?.lastVisitedQuestionIndex
    }

    /**
     * remainingSeconds is set before Success, so observers of stateResult already see the new
     * time. source travels back in StateData so the observer can tell which caller asked.
     */
    fun loadStateData(source: String, isRefresh: Boolean = false) {
        viewModelScope.launch {
            try {
                stateResult.value = RequestResult.Loading("")
                repository.getTestStateData(
                    testAttemptDetails.testId,
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId,
                    testAttemptDetails,
                    isRefresh
                )
                remainingSeconds.value = repository.getRemTime()
                stateResult.value = RequestResult.Success(
                    StateData(repository.getRemTime(), source, repository.isActiveTest())
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
                stateResult.value = RequestResult.Error(ex)
            }
        }
    }

    /**
     * Null until loadQuizOverview has succeeded.
     */
    val quizEndTime: String?
        get() = quizOverview?.endTime

    val endTime: String
        get() = testAttemptDetails.endTime

    fun isTimerStarted(): Boolean = timerStarted

    fun setTimerStarted(started: Boolean) {
        timerStarted = started
    }

    /**
     * Entries may be of any type; getQuestionIndex uses only the String ones.
     */
    fun updateQuestions(list: List<Any>) {
        questions = list
    }

    /**
     * Runs synchronously and sets LiveData values directly, so it must be called on the main
     * thread.
     */
    fun loadSectionList(sectionNumber: Int) {
        try {
            val list = repository.buildNavigationData(testAttemptDetails, sectionNumber, questionLang)
            sectionList.value = RequestResult.Success(list)
        } catch (ex: Exception) {
            ex.printStackTrace()
            sectionList.value = RequestResult.Error(ex)
        }
    }

    /**
     * The confirmation dialog's flags, as TestSubmitDialogFragment hands them: resuming wins, then a
     * sectional submit; anything else (a submit, or Save & Submit's empty bundle) is a full submit,
     * which counts every section and shows the time left.
     */
    fun loadConfirmationDetails(isResuming: Boolean, isSectionalSubmit: Boolean, isSubmit: Boolean) {
        // Resuming overrides a sectional request: isResuming and isSectionalSubmit both true give
        // the full-submit view.
        val sectional = isSectionalSubmit && !isResuming
        viewModelScope.launch {
            try {
                confirmationDetails.value = RequestResult.Loading("")
                val viewType: TestInstructionViewType = repository.getInstructionViewType(
                    !sectional,
                    false,
                    sectional,
                    getQuestionDetails(questionLang)?.sectionNumber ?: 1,
                    testAttemptDetails
                )
                confirmationDetails.value = RequestResult.Success(viewType)
            } catch (ex: Exception) {
                ex.printStackTrace()
                confirmationDetails.value = RequestResult.Error(ex)
            }
        }
    }

    val isShowCalculator: Boolean
        get() = testAttemptDetails.showCalculator

    /**
     * Only forwards the flag to the repository.
     */
    override fun onSyncToggled(enabled: Boolean) {
        repository.updateEnabled(enabled)
    }

    val testInstructions: List<String>
        get() = testAttemptDetails.testInstructions

    fun setNormalCalculator(visible: Boolean) {
        normalCalculator.value = visible
    }

    /**
     * Entry point for every answer. If the test lets the user choose optional sections in the test
     * and this one is not chosen yet, the mark is replayed as an unselect, which clears rather
     * than stores it. The section is then posted on selectedSection so the screen can ask. The
     * replay passes true for the unselect flag, so it does not recurse again.
     */
    override fun onResponseMarked(
        markedResponse: String,
        questionId: String,
        sectionNumber: Int,
        isDiffSelected: Boolean,
        isMAMCQUnselected: Boolean
    ) {
        val sectionDetails = getSectionDetails(sectionNumber)
        if (testAttemptDetails.chooseOptionalSecInTest && sectionDetails != null && !sectionDetails.isChosen
            && sectionDetails.isOptionalSection && !isMAMCQUnselected
        ) {
            onResponseMarked(markedResponse, questionId, sectionNumber, isDiffSelected, true)
            selectedSection.postValue(getSectionDetails(sectionNumber))
            return
        }
        // In tests with optional-question sections, a new question beyond the section's limit is
        // refused and only the limit flag is posted.
        if (testAttemptDetails.hasSectionWithOptionalQuestions && !canMarkOption(sectionNumber, questionId)) {
            showOptionalLimitReached()
        } else {
            applyAnswer(markedResponse, questionId, sectionNumber, isDiffSelected, isMAMCQUnselected)
        }
    }

    /**
     * Puts a title with name, duration and maximum marks first, only when there is at least one
     * instruction. totalDuration is divided by 60, so 5400 shows "90 Mins.".
     */
    fun buildInstructionList(): MutableList<Any> {
        val list = ArrayList<Any>()
        for (instruction in testInstructions) {
            list.add(TestInstructionInfo(stripParagraphTags(instruction)))
        }
        if (list.isNotEmpty()) {
            list.add(
                0,
                TestInstructionTitle(
                    testName,
                    "Duration: " + testAttemptDetails.totalDuration / 60 + " Mins.",
                    "Maximum Marks: " + testAttemptDetails.maxMarks
                )
            )
        }
        return list
    }

    override fun onDialogRequested() {
        showDialog.value = true
    }

    /**
     * A null or blank selection gives an empty string.
     */
    fun getSelectedLangDataName(): String {
        val value = selectedLangLiveData.value
        if (value != null && !value.isBlank()) {
            return value
        }
        return ""
    }

    val isShowNormalCalculator: Boolean
        get() = testAttemptDetails.showNormalCalculator

    val testLanguages: List<String>
        get() = testAttemptDetails.testLanguages

    val isLiveTest: Boolean
        get() = testAttemptDetails.isLiveTest

    /**
     * Refuses only a question not yet attempted, in a section with optional questions whose
     * attempted count has reached maxAttemptableCount. With a limit of 20 and 20 attempted, a new
     * question is refused but an attempted one can still change.
     */
    override fun canMarkOption(sectionNumber: Int, questionId: String): Boolean {
        val sectionDetails = getSectionDetails(sectionNumber)
        if (sectionDetails != null && !sectionDetails.attemptedList.contains(questionId) && sectionDetails.hasOptionalQuestions
            && sectionDetails.attemptedList.size >= sectionDetails.maxAttemptableCount
        ) {
            showOptionalLimitReached()
            return false
        }
        return true
    }

    val shouldShowResumeDialog: Boolean
        get() = testAttemptDetails.isRefresh

    val sectionDetailsMap: HashMap<Int, GenericSectionDetails>
        get() {
        return testAttemptDetails.sectionDetailsHashMap
    }

    val isTimeShared: Boolean
        get() {
        return testAttemptDetails.timeShared
    }

    /**
     * Sections sharing the given ssNo, except the one with the same sssNo; empty when the group is
     * unknown.
     */
    fun getSiblingSections(sectionDetails: GenericSectionDetails): MutableList<GenericSectionDetails> {
        val list = ArrayList<GenericSectionDetails>()
        testAttemptDetails.ssNoSiblingHashMap[sectionDetails.ssNo]?.forEach {
            if (it.sssNo != sectionDetails.sssNo) {
                list.add(it)
            }
        }
        return list
    }

    fun getTotalDuration(): Int {
        return testAttemptDetails.totalDuration
    }

    /**
     * Sums total minus attempted for each section; only the overall sum is clamped at 0. Sections
     * of 10 with 3 attempted and 5 with none give 12.
     */
    fun getRemainingQuestionCount(): Int {
        val keys = testAttemptDetails.sectionDetailsHashMap.keys
        var count = 0
        for (key in keys) {
            val sectionDetails = getSectionDetails(key)
            if (sectionDetails != null) {
                count += sectionDetails.totalQuestions - (sectionDetails.attemptedList?.size ?: 0)
            }
        }
        return if (count > 0) count else 0
    }

    fun showInstructionsView() {
        showInstructions.value = true
    }

    override fun onItemSelected(index: Int) {
        selectedIndex.value = index
    }

    @JavascriptInterface
    fun onAnsweredForTestOptions(sectionNumber: Int, questionId: String, userAns: String, isNumerical: Boolean) {
        viewModelScope.launch {
            if (!isNumerical) {
                onResponseMarked(userAns, questionId, sectionNumber, true, false)
            } else {
                onResponseMarked(userAns, questionId, sectionNumber, true, false)
            }
        }
    }

    @JavascriptInterface
    fun onImageClicked(index: Int) {
        // -1 asks for zoom without a specific image; any other value is the index of the clicked
        // image.
        if (index == -1) {
            imageZoom.postValue(true)
        } else {
            imageClickIndex.postValue(index)
        }
    }

    /**
     * The input argument is not used. Only the question id is posted, and the text is taken later
     * from pendingTexts by reapplyPendingText.
     */
    @JavascriptInterface
    fun onNumericalTypeSubmit(questionId: String, input: String) {
        numericalSubmitQuestion.postValue(questionId)
    }

    /**
     * Only records the latest text. Nothing is marked until reapplyPendingText runs.
     */
    @JavascriptInterface
    fun onNumericalTypeTextInput(questionId: String, input: String) {
        // Hands the text to the main thread before storing it.
        viewModelScope.launch { onNumericalTextChanged(questionId, input) }
    }

    /**
     * isConnected is passed through as isDiffSelected.
     */
    fun onAnswerSelected(message: String, questionId: String, sectionNumber: Int, isConnected: Boolean, isMAMCQUnselected: Boolean) =
        onResponseMarked(message, questionId, sectionNumber, isConnected, isMAMCQUnselected)

    fun formatTime(seconds: Int): String = repository.formatHms(seconds)

    fun getSectionSubtitle(seconds: Int): String = repository.formatMs(seconds)

    fun hasQuestionsCached(): Boolean = repository.hasStoredQuestions()

    fun getQuestionDetails(questionId: String): QuestionDetails? {
        return testAttemptDetails.questionsMap[questionId]
    }

    fun isQuestionsLoaded(): Boolean {
        return repository.isQuestionsLoaded()
    }

    fun getElapsedTime(questionId: String): Long {
        return getQuestionDetails(questionId)?.elapsedTime ?: 0L
    }

    val isQuizActive: Boolean
        get() {
        return quizOverview?.isActive ?: true
    }

    /**
     * Parses currentQuestion as "s~<section>~q~<question>" into zero-based positions, so "s~2~q~5"
     * gives (1, 4); blank or short values give (0, 0).
     */
    fun getCurrentQuestionPosition(): Pair<Int, Int> {
        val currentQuestion = testAttemptDetails.currentQuestion
        if (currentQuestion.isBlank()) {
            return Pair(0, 0)
        }
        val parts = currentQuestion.split("~")
        return if (parts.size < 4) Pair(0, 0)
        else Pair(parts[1].toInt() - 1, parts[3].toInt() - 1)
    }

    @JavascriptInterface
    fun shouldMarkOptionForTestOptions(sectionNumber: Int, questionId: String): Boolean {
        val sectionDetails = getSectionDetails(sectionNumber)
        return sectionDetails == null || sectionDetails.attemptedList.contains(questionId) || !sectionDetails.hasOptionalQuestions
                || sectionDetails.attemptedList.size < sectionDetails.maxAttemptableCount
    }

    @JavascriptInterface
    fun showErrorToast(errorMessage: String, questionId: String) {
        // postValue is used because JavaScript calls arrive off the main thread.
        errorToast.postValue(Pair(errorMessage, questionId))
    }

    @JavascriptInterface
    fun stopParentScroll() {
        parentScrollStop.postValue(true)
    }

    fun fetchQuestions() {
        viewModelScope.launch {
            try {
                questionsResult.value = RequestResult.Loading("")
                val list = repository.getQuestionsData(
                    testAttemptDetails.testId,
                    getSelectedLangDataName(),
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId,
                    testAttemptDetails
                )
                // The list is stored before Success is posted, so observers reacting to the result
                // already see it through getQuestionIndex.
                updateQuestions(list)
                // The language is reported to the server in its own coroutine, without waiting for
                // it.
                postCurrentTestLang()
                questionsResult.value = RequestResult.Success(list)
            } catch (ex: Exception) {
                ex.printStackTrace()
                questionsResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun showOptionalLimitReached() {
        optionalLimitReached.postValue(true)
    }

    /**
     * The overview is kept before Success, so isQuizActive and quizEndTime already reflect it for
     * observers.
     */
    fun loadQuizOverview() {
        viewModelScope.launch {
            try {
                quizOverviewResult.value = RequestResult.Loading("")
                val data = repository.getQuizOverviewData(
                    testAttemptDetails.testId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.parentId,
                    testAttemptDetails.lessonId
                )
                quizOverview = data
                quizOverviewResult.value = RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                quizOverviewResult.value = RequestResult.Error(ex)
            }
        }
    }

    fun postCurrentTestLang() {
        viewModelScope.launch {
            try {
                repository.postSelectedLangForTest(testAttemptDetails.testId, getSelectedLangDataName())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onSectionIndexChanged(index: Int) {
        sectionIndex.value = index
    }

    fun isAsm(): Boolean {
        return testAttemptDetails.isAsm
    }

    @JavascriptInterface
    fun onAnswered(sectionNumber: Int, questionId: String, answers: Array<String>) {
    }

    fun postLessonEntityModuleProgress(
        courseId: String, state: String,
        isComplete: String,
        entityType: String,
        progress: String,

        ) {
        viewModelScope.launch {
            try {
                // A new CourseModuleRepository is created for each call.
                val courseModuleRepository=CourseModuleRepository()
                courseModuleRepository.postLessonEntityModuleProgress(courseId, state, isComplete,entityType,progress)

            } catch (e: Exception) {

            }
        }

    }

    /**
     * Sends the body together with every response still waiting in responseDetailsMap.
     */
    private fun syncQuestionResponses(
        questionResponseBody: QuestionResponseBody,
        storeSyncResponse: Boolean
    ) {
        viewModelScope.launch {
            try {
                // A final or sectional submit first reloads local rows, so answers saved earlier
                // go with it.
                if (questionResponseBody.task == "submit" || questionResponseBody.task == "sectionalSubmit") {
                    readUnsyncedQuestions()
                }

                // Pending responses are added only for questions the body lacks, so the fresh
                // answer wins.
                questionResponseBody.responses.putAll(responseDetailsMap.filterKeys { it !in questionResponseBody.responses })
                val response = repository.postQuestionResponse(
                    testAttemptDetails.testId,
                    questionResponseBody,
                    testAttemptDetails.parentId,
                    testAttemptDetails.parentType,
                    testAttemptDetails.lessonId
                )
                // Each sent question's local row is deleted once the server accepts the body.
                questionResponseBody.responses.forEach {
                    removeQuestionFromDb(it.key)
                }
                // Cleared only after success; on failure the sent responses are put back below.
                responseDetailsMap.clear()
                // Publishes the task name, not a question id.
                lastSyncedQuestion.value = questionResponseBody.task
                // Only secondary calls publish the reply on syncResponse.
                if (storeSyncResponse) {
                    syncResponse.value = response
                }
                // A full submit ends the attempt: navigation starts and time counts as up.
                if (questionResponseBody.task == "submit") {
                    isNavigating.value = true
                    isTimeUp = true
                }
                // Reset after every successful sync, so the next counting answer records a new
                // start time.
                setTimerStarted(false)
            } catch (e: Exception) {
                e.printStackTrace()
                // Keep the unsent responses so the next sync can retry them
                responseDetailsMap.putAll(questionResponseBody.responses)
            }
        }
    }
}
