/*
 * Loads a lesson's practice questions, keeps the loaded responses, and hands results to screens
 * through LiveData fields and one-shot events. A load starts in loadPracticeQuestions with an
 * RxJava call on the io scheduler. Its result arrives on the main thread and is passed to a
 * coroutine that makes a second repository call. applyPracticeResponses then stores that result,
 * sets each question's display language, and publishes success along with the starting and
 * continue questions. The remaining public methods each make one repository call and write success
 * or failure to their own LiveData. selectLanguage and markPracticeAttempted read the stored
 * responses, so they only affect questions after a load has finished.
 */
package app.mcq.html

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.asmtest.QuestionStatusView
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

/**
 * Holds a Context and the practice repository passed in by the creator, while the feedback
 * repository is built here.
 */
class CytaNoSharedViewModel(
    private val context: Context,
    val cytaNoRepo: CytaNoRepo
) : ViewModel() {

    /**
     * Set only by applyPracticeResponses and stays null until a load finishes, so every reader
     * must handle null.
     */
    var practiceResponses: CytaNoResponses? = null
        private set

    private val feedbackRepo: FeedbackRepository = FeedbackRepository()

    /**
     * Each field declared with lazy is created on first access, so observers and writers always
     * share one instance.
     */
    val questions: SingleLiveEvent<CytaNoQuestion> by lazy { SingleLiveEvent() }
    val questionsUpdate: SingleLiveEvent<CytaNoQuestion> by lazy { SingleLiveEvent() }
    val refreshTrigger: SingleLiveEvent<Unit?> by lazy { SingleLiveEvent() }
    val syncTrigger: SingleLiveEvent<Unit?> by lazy { SingleLiveEvent() }
    val reloadEvent: SingleLiveEvent<Unit?> by lazy { SingleLiveEvent() }
    /** The question to move to after an answer was submitted. */
    val nextQuestion: SingleLiveEvent<CytaNoQuestion?> by lazy { SingleLiveEvent() }
    /** The student is leaving the practice: the practice page stops saving progress on stop. */
    val exitEvent: SingleLiveEvent<Unit?> by lazy { SingleLiveEvent() }
    val questionsStats = MutableLiveData<CytaNoQuestionsStats?>()
    val questionSelected = MutableLiveData<CytaNoQuestion>()
    val reattemptQuestions: SingleLiveEvent<CytaNoQuestion?> by lazy { SingleLiveEvent() }
    val skippedQuestions: SingleLiveEvent<CytaNoQuestion?> by lazy { SingleLiveEvent() }
    val attemptedQuestions: SingleLiveEvent<CytaNoQuestion?> by lazy { SingleLiveEvent() }

    /**
     * Carries Loading, then Success with the stored responses or Error for a practice load.
     * applyFilters also reads it as input.
     */
    val requestResult: MutableLiveData<RequestResult<Any?>> by lazy { MutableLiveData<RequestResult<Any?>>() }
    val attemptedInLesson: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Private and only written from loaded responses. Unlike continueQuestion it is not exposed.
     */
    private var startingQuestion = MutableLiveData<CytaNoQuestion>()
    val continueQuestion: MutableLiveData<CytaNoQuestion> by lazy { MutableLiveData<CytaNoQuestion>() }

    val language: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val testLanguage: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val resultData: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>() }

    val preferredLanguageSet: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>() }
    /**
     * Filters keyed by question state that callers fill. The whole map is handed to the repository
     * in applyFilters.
     */
    val filterDataMap = HashMap<CytaNoQuestionState, FilterData>()
    val practiceRefresh: SingleLiveEvent<Unit?> by lazy { SingleLiveEvent() }
    val reattemptResult: MutableLiveData<RequestResult<Any?>> by lazy { MutableLiveData<RequestResult<Any?>>() }
    val syncRequest: SingleLiveEvent<Unit?> by lazy { SingleLiveEvent() }

    val questionCache = HashMap<Int, QuestionStatusView>()

    val galveVanSummary: MutableLiveData<RequestResult<Any?>> by lazy { MutableLiveData<RequestResult<Any?>>() }
    val syncStatus: MutableLiveData<Boolean?> by lazy { MutableLiveData<Boolean?>() }
    val languages: MutableLiveData<List<Lang>> by lazy { MutableLiveData<List<Lang>>() }

    /**
     * Holds the practice-load subscription so onCleared can dispose of it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Disposes pending Rx work before the base class clears the coroutine scope.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Runs in viewModelScope, which uses the main dispatcher, so setting LiveData values directly
     * is allowed. Any exception from the second repository call becomes an Error on requestResult.
     */
    private fun loadBookmarkedQuestions(
        responses: CytaNoResponses,
        language: String
    ) {
        viewModelScope.launch {
            try {
                val norraRio = cytaNoRepo.getNorraRioResponse(responses)
                applyPracticeResponses(norraRio, language)
            } catch (e: Exception) {
                e.printStackTrace()
                postRequestError(e)
            }
        }
    }

    /**
     * feedbackResult is typed Any and holds either Feedbacks or a Throwable, so observers must
     * check the type.
     */
    private fun postFeedbackError(e1: Throwable) {
        feedbackResult.value = e1
    }

    /**
     * Declared after the methods that write to it. Because it is lazy, it is created whenever it
     * is first touched.
     */
    val feedbackResult by lazy { MutableLiveData<Any>() }

    private fun postFeedbacks(feedbacks: Feedbacks) {
        feedbackResult.value = feedbacks
    }

    /**
     * Uses value rather than postValue, so callers must be on the main thread, which both call
     * paths are.
     */
    private fun postRequestError(e1: Throwable) {
        e1.printStackTrace()
        requestResult.value = RequestResult.Error(e1)
    }

    /**
     * The response is stored before success is published, so observers of requestResult already
     * find practiceResponses set.
     */
    private fun applyPracticeResponses(
        responses: CytaNoResponses,
        languageCode: String
    ) {
        practiceResponses = responses

        // Every question gets the requested code here without checking for content. selectLanguage
        // falls back to "en" instead.
        responses.questionsResponse.cytaNoQuestions.forEach {
            it.showQuestionInEnglish.value = languageCode
        }

        requestResult.value = RequestResult.Success(responses)

        // A null starting or continue question leaves the previous value in place.
        responses.startingQuestion?.let {
            setStartingQuestion(it)
        }

        responses.continueQuestion?.let {
            setContinueQuestion(it)
        }
    }

    private fun setStartingQuestion(newQuestion: CytaNoQuestion) {
        startingQuestion.value = newQuestion
    }

    private fun setContinueQuestion(question: CytaNoQuestion?) {
        continueQuestion.value = question
    }

    /**
     * Loading is published at once on the calling thread. If the repository returns no stream,
     * nothing subscribes and requestResult stays Loading.
     */
    fun loadPracticeQuestions(cytaNoBundle: CytaNoBundle, lessonId: String?, language: String) {
        requestResult.value = RequestResult.Loading(Unit)
        val responses =
            cytaNoRepo.getCytaNoInfo2(cytaNoBundle, lessonId)
        // Work runs on io and results return on the main thread. A null item is ignored, and
        // errors become Error on requestResult.
        responses?.subscribeOn(Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                { cytaNoQuestionsResponse: CytaNoResponses? ->
                    if (cytaNoQuestionsResponse != null) loadBookmarkedQuestions(
                        cytaNoQuestionsResponse,
                        language
                    )
                },
                { postRequestError(it) })?.let { disposables.add(it) }
    }

    /**
     * The outcome goes to feedbackResult. This subscription is not added to disposables.
     */
    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        val feedbacks = feedbackRepo.getFeedback(feedbackRequestParams)
        feedbacks?.subscribeOn(Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ postFeedbacks(it) }
                    , { postFeedbackError(it) })
    }

    /**
     * Runs on the calling thread and passes whatever requestResult holds, which may be null,
     * Loading or Error, together with the filter map.
     */
    fun applyFilters(){
        resultData.value =
            cytaNoRepo.filterResponses(filterDataMap, requestResult.value)
    }

    /**
     * On failure the exception is only printed, and languages keeps its previous value.
     */
    fun loadLanguages() {
        viewModelScope.launch {
            try {
                languages.value = cytaNoRepo.getLanguages2()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The repository result is not stored in this class.
     */
    fun loadStudentPreferredLanguage() {
        viewModelScope.launch {
            try {
                cytaNoRepo.getStudentPreferrefLanguage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * testLanguage is not changed by this call.
     */
    fun postQuizPreferredLanguage(testLang: String) {
        viewModelScope.launch {
            try {
                cytaNoRepo.postQuizPreferredLanguage(testLang)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Always sends the status "incomplete" with a bundle built from the class and module ids. The
     * log line runs only after the call returns without throwing.
     */
    fun postCytaNoProgress(classId: String, moduleId: String) {
        viewModelScope.launch {
            try {
                val makeFetchCall = CytaNoBundle(classId, moduleId)
                cytaNoRepo.postModuleCompletionData(makeFetchCall, "incomplete")
                Log.d("Network Call", "Success")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * syncStatus receives the repository's status, or false if the call throws.
     */
    fun syncPracticeData(cytaNoNewBundle: CytaNoNewBundle){
        viewModelScope.launch {
            try {
                val status = cytaNoRepo.makeSyncCall(cytaNoNewBundle)
                syncStatus.value = status
            } catch (e: Exception) {
                e.printStackTrace()
                syncStatus.value = false
            }
        }
    }

    /**
     * Publishes Loading and then Success. If the repository returns anything other than the
     * Summary type, the cast throws, is caught, and becomes Error.
     */
    fun loadGalveVanSummary(cytaNoNewBundle: CytaNoNewBundle){
        viewModelScope.launch {
            try {
                galveVanSummary.value = RequestResult.Loading<String>("Loading")
                val summary = cytaNoRepo.getSummary(cytaNoNewBundle)
                galveVanSummary.value = RequestResult.Success((summary as GalveVanPracticeSummary.Data.Summary))
            } catch (e: Exception) {
                galveVanSummary.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Only ever sets the attempted flag to true when the util reports it. It is never reset to
     * false here.
     */
    fun markPracticeAttempted(util: CytaNoQuestionUtil){
        val isPracticeFirstTime = util.isPracticeAttemptedWithoutSkipped(practiceResponses, practiceResponses?.questionsStats)
        if (isPracticeFirstTime) {
            practiceResponses?.setPracticeAttemptedInLesson(isPracticeFirstTime)
        }
    }

    /**
     * An index of -1 means all questions, and any other index must be inside the question list.
     * For example, with language "fr" and index 2 where question 2 has blank "fr" content, that
     * question shows "en" and language becomes "en". With no responses loaded, language becomes
     * "en".
     */
    fun selectLanguage(language: String, index: Int = -1) {
        var newLanguage = "en"
        practiceResponses?.let { responses ->
            val questions = responses.questionsResponse.cytaNoQuestions
            if (index != -1) {
                questions[index].showQuestionInEnglish.value =
                    (if (LanguageMapCodeUtil.getMapForLangCode(questions[index])[language]?.value.isNullOrBlank()) {
                        "en"
                    } else {
                        language
                    }).let { newLanguage = it; newLanguage }
            } else {
                // Each question shows the language when it has content in it, otherwise "en"
                questions.forEach {
                    // A missing map entry, a null value and a blank value all count as no content.
                    val hasContent = !LanguageMapCodeUtil.getMapForLangCode(it)[language]?.value.isNullOrBlank()
                    if (hasContent) {
                        // In the all-questions case, one question with content is enough to set
                        // language to the requested code, even if other questions fall back to
                        // "en".
                        newLanguage = language
                    }
                    it.showQuestionInEnglish.value = if (hasContent) language else "en"
                }
            }
        }
        this.language.value = newLanguage
    }

    /**
     * A result that is not a PracticeReattemptResponse fails the cast and is reported as Error on
     * reattemptResult.
     */
    fun clearData(cytaNoNewBundle: CytaNoNewBundle){
        viewModelScope.launch {
            try {
                val result = cytaNoRepo.clearPracticeData(cytaNoNewBundle)
                reattemptResult.value = RequestResult.Success((result as PracticeReattemptResponse))
            } catch (e: Exception) {
                reattemptResult.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }
}
