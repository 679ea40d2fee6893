/*
 * Holds the state of the re-attempt questions screen as LiveData fields that views observe, and
 * fills them from ZentaNoRepository and FeedbackRepository calls. Filter choices are first
 * gathered in a private name list: loadFilterOptions seeds it from the repository, toggleFilter
 * edits it, and applyFilters hands it back to the repository and refetches the saved re-attempt
 * data. Network-style calls run as coroutines in viewModelScope and report Loading, then Success
 * or Error. Feedback submission instead uses an RxJava chain, whose subscription is kept in a
 * CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package app.zentano

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.QuestionAnalyticsEvent
import app.analytics.events.QuestionStatsAnalyticsEvent
import app.network2.VaultApi
import com.dornerio.tbapp.analytics.AnalysisTimeTracker
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.models.tests.zentaNo.SolutionLikeDislikedItem
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.models.tests.solutions.speedDialog.SpeedDetailsDialogParams
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.ZentaNoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class ReAttemptQuestionsSharedViewModel : ViewModel() {

    val selectedIndex = MutableLiveData<Int>()
    /**
     * Written only by loadAllTestQuestions, always as Loading first and then either Success or
     * Error.
     */
    val allTestQuestionsResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Readable everywhere but written only through setInitialLoad, which also mirrors the value
     * into reattemptEnabled.
     */
    var initialLoad: Boolean = true
        private set

    val likeDislikeResult = MutableLiveData<SolutionLikeDislikedItem>()
    val speedDialogParams = MutableLiveData<SpeedDetailsDialogParams>()
    val questionListItems = MutableLiveData<List<Any>>()
    val filteredQuestions = MutableLiveData<ZentaNoData>()
    val feedbackSubmitted = MutableLiveData<Boolean>()
    val reattemptEnabled = MutableLiveData<Boolean>()
    val selectedQuestionId = MutableLiveData<String>()
    val filterOptions = MutableLiveData<List<Any>>()
    /**
     * Pending filter selection, not exposed to views; it reaches the repository only when
     * applyFilters runs, so toggles alone change nothing shown.
     */
    private val selectedFilterNames = ArrayList<String>()
    val applyingFilters = MutableLiveData<Boolean>()
    val savedReattemptData = MutableLiveData<ZentaNoData>()
    val likeDislikeState = MutableLiveData<String>()
    val languageChangeResult = MutableLiveData<RequestResult<Any>>()
    val filterVisible = MutableLiveData<Boolean>()
    val attemptsAvailable = MutableLiveData<Boolean>()

    private val repository = ZentaNoRepository()
    private val analyticsTracker = AnalysisTimeTracker(false)
    private val progressState = VaultApi(false)

    val questionEvent = MutableLiveData<QuestionAnalyticsEvent>()
    val questionStatsEvent = MutableLiveData<QuestionStatsAnalyticsEvent>()

    fun setInitialLoad(initialLoad: Boolean, currentIndex: Int) {
        this.initialLoad = initialLoad
        // postValue is used here, unlike the direct value assignments elsewhere, so this method
        // may be called off the main thread; observers then see the new value on a later
        // main-thread pass.
        reattemptEnabled.postValue(initialLoad)
    }

    fun markFeedbackSubmitted() {
        feedbackSubmitted.value = true
    }

    fun submitLikeDislikeFeedback(questionId: String, state: String, selectedLang: String) {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so likeDislikeState is assigned safely and only after the repository call
        // returns without throwing; on failure the previous state stays.
        viewModelScope.launch {
            try {
                repository.submitLikeDislikeFeedback(questionId, state, selectedLang)
                likeDislikeState.value = state
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadQuestionListItems() {
        questionListItems.value = repository.getQuestionListItems()
    }

    fun selectQuestion(questionId: String) {
        selectedQuestionId.value = questionId
    }

    fun loadFilterOptions() {
        val options = repository.getFilterOptions()
        filterOptions.value = options
        // Cleared before copying so repeated calls do not duplicate names; entries from the
        // repository that are not Strings are skipped.
        selectedFilterNames.clear()

        val existingFilters = repository.getSelectedFilterNames()
        for (f in existingFilters) {
            if (f is String) {
                selectedFilterNames.add(f)
            }
        }
    }

    fun applyFilters() {
        // The repository's current selection is emptied before the local names are handed over,
        // and isFilterApplied is read afterwards, so applyingFilters reflects the new selection
        // rather than the old one.
        repository.getSelectedFilterNames().clear()
        repository.setSelectedFilters(selectedFilterNames)
        val isFilterApplied = repository.isFilterApplied()
        applyingFilters.value = isFilterApplied

        viewModelScope.launch {
            try {
                val result = repository.fetchSavedReattemptData()
                // A null result leaves savedReattemptData at its previous value.
                result?.let {
                    savedReattemptData.value = it
                }
            } catch (e: Exception) {
                // failures are ignored; the previous data stays shown
            }
        }
    }

    fun resetFilters() {
        repository.clearFilters()
        // After clearing, the unfiltered saved data is restored when the repository has it;
        // applyingFilters becomes false either way.
        val saved = repository.getSavedReattemptData()
        if (saved != null) {
            savedReattemptData.value = saved
        }
        applyingFilters.value = false
    }

    fun filterBySection(testSolutionNavDrawerSectionItem: TestSolutionNavDrawerSectionItem, tabIndex: Boolean) {
        // The repository's section-filtered list replaces the whole question list shown.
        val items = repository.filterBySection(testSolutionNavDrawerSectionItem, tabIndex)
        questionListItems.value = items
    }

    fun toggleFilter(attemptStatusFilterItem: AttemptStatusFilterItem, selectedStatus: Boolean) {
        if (selectedStatus) {
            // The contains checks keep the list free of duplicates: selecting "A" twice leaves one
            // "A", and deselecting a name that is absent does nothing.
            if (!selectedFilterNames.contains(attemptStatusFilterItem.filterName)) {
                selectedFilterNames.add(attemptStatusFilterItem.filterName)
            }
        } else {
            if (selectedFilterNames.contains(attemptStatusFilterItem.filterName)) {
                selectedFilterNames.remove(attemptStatusFilterItem.filterName)
            }
        }
    }

    fun updateBookmarkState(savedQuestionBookmarkUnbookmarkEvent: SavedQuestionBookmarkUnbookmarkEvent) {
        // The repository returns the list with the bookmark change applied, which replaces the
        // shown list.
        val items = repository.updateBookmark(savedQuestionBookmarkUnbookmarkEvent)
        questionListItems.value = items
    }

    fun postLikeDislike(likeEnabled: Int, dislikeEnabled: Int) {
        // Wraps the two Int flags unchanged into one item so observers get both in a single
        // update.
        val likeDislikeItem = SolutionLikeDislikedItem(likeEnabled, dislikeEnabled)
        likeDislikeResult.value = likeDislikeItem
    }

    fun setReattemptFlag(reattemptAvailable: Boolean) {
        repository.setReattemptFlag(reattemptAvailable)
    }

    fun loadSpeedDetails(question: Question, answer: Answer, quesNum: String) {
        // Runs synchronously on the caller's thread; if the repository throws, speedDialogParams
        // keeps its previous value and no dialog update is sent.
        try {
            val params = repository.getSpeedDetails(question, answer, quesNum)
            speedDialogParams.value = params
        } catch (e: Exception) {
            // failures are ignored; no dialog is shown
        }
    }

    fun hasActiveFilters(): Boolean {
        return repository.hasActiveFilters()
    }

    fun updateAttemptsAvailable() {
        // Queried fresh on each call, so observers see the repository's answer at the moment of
        // the call.
        val available = repository.hasAttemptsAvailable()
        attemptsAvailable.value = available
    }

    fun loadAllTestQuestions(
        testId: String,
        filter: String,
        projection: String,
        selectedLang: String,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        viewModelScope.launch {
            try {
                // Loading is set before the suspending call so observers can show progress; any
                // Exception from the repository is wrapped in Error instead of crashing the
                // coroutine.
                allTestQuestionsResult.value = RequestResult.Loading("loading")
                val result = repository.loadAllTestQuestions(testId, filter, projection, selectedLang, parentId, parentType, lessonId)
                allTestQuestionsResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                allTestQuestionsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun prepareQuestionEvent(
        zentaNoData: ZentaNoData,
        position: Int,
        selectedLang: String,
        timeSpent: Long
    ) {
        // Only positions from 0 to size minus one build an event: with five questions, position 4
        // is used while -1 or 5 is silently ignored.
        if (position > -1 && position < zentaNoData.questionsList.size) {
            val testDetails = repository.getTestDetailsForEvent()
            // The item at this position must be a ZentaNoQuestionItem, or the cast
            // throws.
            val question = zentaNoData.questionsList[position] as ZentaNoQuestionItem

            val event = QuestionAnalyticsEvent()
            event.sectionName = question.sectionName
            event.questionId = question.questionId
            event.testId = testDetails.testId
            event.testName = testDetails.testName
            event.target = testDetails.target
            event.type = testDetails.type
            // The response time is converted to Long to fit the event field.
            event.studentTime = question.response.studentResponse.time.toLong()
            event.studentResStatus = question.response.studentResStatus
            event.screenName = "Test Solutions"
            event.language = selectedLang
            event.timeSpent = timeSpent
            event.category = "Test"
            event.isFree = testDetails.isFree
            event.isLive = testDetails.isLive

            // Set only when the position was in range, so an out-of-range call sends no event at
            // all.
            questionEvent.value = event
        }
    }

    fun prepareQuestionStatsEvent(
        zentaNoData: ZentaNoData,
        position: Int,
        selectedLang: String
    ) {
        // Same bounds rule and cast as prepareQuestionEvent; this event carries the question's
        // average time instead of the time spent, and has no free or live flags.
        if (position > -1 && position < zentaNoData.questionsList.size) {
            val testDetails = repository.getTestDetailsForEvent()
            val question = zentaNoData.questionsList[position] as ZentaNoQuestionItem

            val event = QuestionStatsAnalyticsEvent()
            event.sectionName = question.sectionName
            event.questionId = question.questionId
            event.testId = testDetails.testId
            event.testName = testDetails.testName
            event.target = testDetails.target
            event.type = testDetails.type
            event.studentTime = question.response.studentResponse.time.toLong()
            event.studentResStatus = question.response.studentResStatus
            event.screenName = "Test Solutions"
            event.language = selectedLang
            // Average time comes from the question's response stats and is converted to Long like
            // the student time.
            event.averageTime = question.response.stats.averageTime.toLong()
            event.category = "Test"

            questionStatsEvent.value = event
        }
    }

    fun loadChangedLanguageList(
        lang: String,
        testId: String,
        projection: String,
        questionsDataList: ZentaNoData?,
        parentId: String,
        parentType: String,
        lessonId: String
    ) {
        viewModelScope.launch {
            try {
                // Same Loading, Success, Error sequence as loadAllTestQuestions, but a null result
                // is turned into an Error with the message "empty response".
                languageChangeResult.value = RequestResult.Loading("loading")
                val result = repository.loadChangedLanguageList(
                    lang, testId, projection, questionsDataList, parentId, parentType, lessonId
                )
                if (result != null) {
                    languageChangeResult.value = RequestResult.Success(result)
                    // Runs only after a non-null result, so the question list is refreshed from
                    // the repository once the new language data is in place.
                    loadQuestionListItems()
                } else {
                    languageChangeResult.value = RequestResult.Error(Exception("empty response"))
                }
            } catch (e: Exception) {
                languageChangeResult.value = RequestResult.Error(e)
            }
        }
    }

    fun applyFilter(filterName: String, reAttemptData: ZentaNoData?) {
        try {
            // Runs synchronously; an exception leaves filteredQuestions unchanged.
            val filtered = repository.filterQuestions(filterName, reAttemptData)
            filteredQuestions.value = filtered
        } catch (e: Exception) {
            // failures are ignored; the previous list stays shown
        }
    }

    private val feedbackRepository = FeedbackRepository()
    /**
     * Holds the feedback subscriptions so onCleared can dispose them.
     */
    private val disposables = CompositeDisposable()
    /**
     * Receives either a Feedbacks object on success or a Throwable on failure, so observers must
     * check the type; either may be null.
     */
    val feedbackResult: MutableLiveData<Any> = MutableLiveData()

    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // The safe calls mean that a null return from the repository skips the whole chain and
        // posts nothing; work runs on the io scheduler and results come back on the main thread,
        // where setting LiveData values is allowed.
        feedbackRepository.submitFeedback(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(this::postFeedback, this::postError)
            ?.let { disposables.add(it) }
    }

    private fun postError(it: Throwable?) {
        feedbackResult.value = it
    }

    private fun postFeedback(it: Feedbacks?) {
        feedbackResult.value = it
    }

    override fun onCleared() {
        // Disposing the pending feedback subscriptions stops their callbacks from writing LiveData
        // after the ViewModel is gone; coroutines in viewModelScope are cancelled by the
        // framework.
        disposables.clear()
        super.onCleared()
    }

}
