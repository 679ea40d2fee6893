/*
 * Fetches a quiz's state and hands it out to observers. getLiveQuizzesResponse stores the fetched
 * state and posts loading, success or error on resultLiveData. refreshQuizState then reads that
 * stored state to fill ongoingQuiz, liveQuiz or attemptedQuiz, and registers live quizzes that are
 * not yet registered, so it only sees data once a fetch has finished.
 */
package quiz.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz.QuizResponseData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class LiveQuizzesViewModel(
    private val repository: LiveQuizRepository,
    private val handle: SavedStateHandle
) : ViewModel() {

    val registerStatus = MutableLiveData<Boolean?>()
    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    val ongoingQuiz = MutableLiveData<QuizResponseData?>()
    val liveQuiz = MutableLiveData<QuizResponseData?>()
    val attemptedQuiz = MutableLiveData<QuizResponseData?>()

    private var quizState: QuizState? = null

    /**
     * Runs asynchronously, and isLive picks the "liveQuiz" or "liveTest" type string;
     * registerStatus becomes true only if register returns without throwing, and false on any
     * exception.
     */
    private fun registerQuiz(testId: String, isLive: Boolean) {
        viewModelScope.launch {
            val type = if (isLive) "liveQuiz" else "liveTest"
            try {
                repository.register(testId, type)
                registerStatus.value = true
            } catch (e: Exception) {
                registerStatus.value = false
            }
        }
    }

    fun getLiveQuizzesResponse(testId: String, isLive: Boolean) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")
                // If the repository returns null, nothing more is posted and resultLiveData stays
                // at Loading; this stored value is what refreshQuizState reads later.
                quizState = repository.fetchQuizState(testId, isLive)
                quizState?.let {
                    resultLiveData.value = RequestResult.Success(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

        // Routes the current quiz data to the matching LiveData based on its state flags
        fun refreshQuizState(testId: String, isLive: Boolean){
            // Every flag is nullable and is checked with == true or == false, so a missing flag,
            // or no fetched state at all, matches neither; for example, a null isQuizRegistered
            // does not trigger registration.
            val data: QuizResponseData? = quizState?.response?.data
            val isQuizAvailable: Boolean? = data?.isQuizAvailable
            val isQuizRegistered: Boolean? = data?.isQuizRegistered
            val isQuizStarted: Boolean? = data?.isQuizStarted
            val isQuizEnded: Boolean? = data?.isQuizEnded
            val isQuizAttempted: Boolean? = data?.submission?.isAttempted
            val isQuizLive: Boolean? = data?.testDetails?.isLive
            val isResultOut: Boolean? = data?.isResultOut

        if(isQuizLive == true) {
            // This case and the attemptedQuiz case need opposite isQuizAttempted values, so at
            // most one of them fires, while the registration check can run alongside either.
            if( isQuizStarted == true && isQuizEnded == false && isQuizAttempted == false){
                ongoingQuiz.value = data
            }
            if( isQuizAttempted == true && isQuizEnded == true && isQuizAvailable == true && isResultOut == true){
                liveQuiz.value = data
            }
            if(isQuizRegistered == false){
                this.registerQuiz(testId, isLive)
            }
            if(isQuizAttempted == true && isQuizStarted == true && isQuizEnded == false){
                attemptedQuiz.value = data
            }
        } else {
            // Non-live tests ignore isQuizStarted and isQuizEnded, so availability and attempt
            // status alone decide where the data goes.
            if(isQuizAvailable == true && isQuizAttempted == false){
                ongoingQuiz.value = data
            }
            if(isQuizAttempted == true && isQuizAvailable == true && isResultOut == true){
                liveQuiz.value = data
            }
        }
    }
}
