/*
 * Holds the state of a question-and-answers screen as LiveData, with private mutable holders
 * exposed through read-only properties. getUiState loads question data from one of two use cases
 * and publishes Loading, then Success or Error. From the entry at selectedIndex it derives the
 * title, subject id and title, saved flag and target id. getMoreRelatedMcq and setQuestionSaved
 * read the subject fields, so they only have subject data after a successful load. The other
 * loaders each fetch one value in viewModelScope and only log failures, leaving state unchanged.
 */
package app.qna.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.models.questionAnswersPage.QAUIState
import com.dornerio.tbapp.models.questionAnswersPage.QnaNorveRaTemp
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo

import app.obredex.landing2.SuperCommonRepo

import usecase.SuperPitchUseCase
import qna.usecase.GetMcqDataUseCase
import qna.usecase.GetQnaDataUseCase

class QuestionAnswersViewModel(
        val getQnaDataUseCase: GetQnaDataUseCase,
        val getMcqDataUseCase: GetMcqDataUseCase,
        val getNorveRaUseCase: SuperPitchUseCase,
        val qnaRepo: QuestionAnswersRepo,
        val superCommonRepo : SuperCommonRepo
) : ViewModel() {


    /**
     * Starts as Loading so observers see a loading state before getUiState has run.
     */
    private val uiState = MutableLiveData<QAUIState>(QAUIState.Loading)
    private val relatedTests = MutableLiveData<List<TestSeriesSectionTest>>()
    private val quizzes = MutableLiveData<List<TestSeriesSectionTest>>()
    private val norveRa = MutableLiveData<QnaNorveRaTemp>()
    /**
     * Default title shown until a successful load replaces it.
     */
    private val questionTitle = MutableLiveData<String>("Question")
    private val selectedGoal = MutableLiveData<Pair<String,String>>()
    private val questionId = MutableLiveData<String>()
    /**
     * Index into response.questionData that picks which question drives the title, subject fields
     * and saved flag; changing it through setSelectedIndex does not recompute them until
     * getUiState runs again.
     */
    private val selectedIndex = MutableLiveData(0)
    // Initial saved state of the currently selected question, if the UI state is already loaded
    private val savedFlag = MutableLiveData<Boolean>(selectedIndex.value?.let {
        (uiState.value as? QAUIState.Success)?.uiModel?.questionData?.getOrNull(it)?.isSaved
    } ?: false)
    /**
     * Plain fields rather than LiveData, written only by getUiState and read by getMoreRelatedMcq
     * and setQuestionSaved; an empty string means no subject is known yet.
     */
    private var subjectId = ""
    private var subjectTitle = ""
    private val savedError = MutableLiveData<Boolean>(false)
    private val contentLoaded = MutableLiveData(false)
    private val targetId = MutableLiveData<String>()
    private val errorFlag = MutableLiveData(false)
    private val relatedMcqs = MutableLiveData<List<RelatedMcq>>()

    val errorFlagLive: LiveData<Boolean> = errorFlag

    val uiStateLive: LiveData<QAUIState> = uiState

    val relatedTestsLive: LiveData<List<TestSeriesSectionTest>> = relatedTests

    val quizzesLive: LiveData<List<TestSeriesSectionTest>> = quizzes

    val norveRaLive: LiveData<QnaNorveRaTemp> = norveRa

    val selectedIndexLive: LiveData<Int> = selectedIndex

    val contentLoadedLive: LiveData<Boolean> = contentLoaded

    val targetIdLive : LiveData<String> = targetId

    val questionTitleLive : LiveData<String> = questionTitle

    val selectedGoalLive : LiveData<Pair<String,String>> = selectedGoal

    val savedFlagLive : LiveData<Boolean> = savedFlag

    val savedErrorLive : LiveData<Boolean> = savedError

    val questionIdLive : LiveData<String> = questionId

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    val relatedMcqsLive: LiveData<List<RelatedMcq>> = relatedMcqs

    /**
     * viewModelScope runs on the main dispatcher, so assigning norveRa.value directly after the
     * suspend call is allowed.
     */
    fun getNorveRa(targetId: String?) {
        viewModelScope.launch {
            try {
                val response = getNorveRaUseCase.getNorveRa(targetId)
                norveRa.value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getFreeTests(targetId: String) {
        viewModelScope.launch {
            try {
                val response = qnaRepo.getFreeTests(targetId)
                // A response without data sets relatedTests to null rather than keeping the
                // previous list.
                relatedTests.value = response.data?.tests
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getLatestQuizzes(targetId: String) {
        viewModelScope.launch {
            try {
                // The filter is the fixed JSON string from getQuizzesFilter.
                val response = qnaRepo.getLatestQuizzes(targetId, getQuizzesFilter())
                quizzes.value = response?.quizzesData?.quizzes
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun selectGoal(goalId: String, goalTitle : String){
        // The remote post runs in its own coroutine, so selectedGoal is updated right away and is
        // not reverted if the post fails.
        postSelectedGoal(goalId)
        selectedGoal.value = Pair(goalId, goalTitle)
    }

    private fun postSelectedGoal(goalId: String){
        viewModelScope.launch {
            try {
                superCommonRepo.postSelectedGoal(goalId,"currentActiveGoal")
            }catch(e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun getUiState(questionId: String, saved: Boolean) {
        viewModelScope.launch {
            try {
                uiState.value = QAUIState.Loading
                // saved chooses the MCQ use case, otherwise the QnA use case; both take the same
                // question id.
                val response = if (saved) {
                    getMcqDataUseCase(questionId)
                } else {
                    getQnaDataUseCase(questionId)
                }

                if (response != null){
                    uiState.value = QAUIState.Success(response)

                    // getOrNull makes an out-of-range or missing index yield null details instead
                    // of throwing.
                    val questionSpecificDetails = selectedIndex.value?.let { index ->
                        response.questionData?.getOrNull(index)
                    }

                    // Falls back from topic to chapter to subject title; if all are null the
                    // result is " Question" with a leading space, for example when the index is 3
                    // but questionData has two entries.
                    questionTitle.value =
                        "${ questionSpecificDetails?.globalConcept?.topic?.title
                            ?: questionSpecificDetails?.globalConcept?.chapter?.title ?: questionSpecificDetails?.globalConcept?.subject?.title ?: ""
                        } Question"

                    subjectId = questionSpecificDetails?.globalConcept?.subject?.id ?: ""
                    subjectTitle =
                        questionSpecificDetails?.globalConcept?.subject?.title ?: ""

                    // The saved flag is taken from the freshly loaded question, overriding
                    // whatever the previous load or toggle left there.
                    savedFlag.value = questionSpecificDetails?.isSaved ?: false

                    targetId.value = response.targetId

                    contentLoaded.value = true

                }else{
                    // Only a null response raises errorFlag; an exception in the catch below sets
                    // the Error state but leaves errorFlag unchanged.
                    uiState.value =
                        QAUIState.Error(Throwable("No data received for the question."))
                    errorFlag.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uiState.value = QAUIState.Error(e)
            }
        }

    }

    fun selectQuestion(questionId : String){
        this.questionId.value = questionId
    }

    private fun getQuizzesFilter() = "{\"quizzes\":1}"

    /**
     * Does nothing until getUiState has set subjectId; a null or empty tag list keeps the previous
     * relatedMcqs value.
     */
    fun getMoreRelatedMcq() {
        viewModelScope.launch {
            try {
                val tags: List<RelatedMcq>? =
                    if (subjectId.isNotEmpty())
                        qnaRepo.getMoreRelatedMcq(subjectId).data.tags else null
                if (!tags.isNullOrEmpty()) {
                    relatedMcqs.value = tags
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setQuestionSaved(questionId: String) {
        viewModelScope.launch {
            try {
                // Toggles based on the current savedFlag: true calls unsave, anything else (false
                // or null) calls save.
                if (savedFlag.value == true) {
                    val unsaveResponse =
                        withContext(Dispatchers.IO) { qnaRepo.unSaveQuestion(questionId).blockingGet() }
                    // success must be exactly true; false or null counts as failure and raises
                    // savedError while savedFlag stays as it was.
                    if (unsaveResponse.success == true)
                        savedFlag.value = false
                    else
                        savedError.value = true
                } else {
                    val saveResponse = withContext(Dispatchers.IO) {
                        qnaRepo.saveQuestion(
                                questionId,
                                subjectId,
                                subjectTitle,
                                AppConfig.getInstance().getUserId()
                        ).blockingGet()
                    }
                    if (saveResponse.success == true)
                        savedFlag.value = true
                    else
                        savedError.value = true
                }
            } catch (e: Exception) {
                // On an exception savedFlag stays and savedError is raised.
                e.printStackTrace()
                savedError.value = true
            }
        }
    }

}
