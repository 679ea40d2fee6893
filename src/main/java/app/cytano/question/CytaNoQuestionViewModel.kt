/*
 * Turns JavaScript callbacks from a question web page into LiveData values for the UI, and records
 * answers on the held CytaNoQuestion through CytaNoQuestionUtil. Callbacks use postValue or launch
 * on viewModelScope so that values are set on the main thread. An answer or a non-empty set of
 * marked options is written into cytaNoQuestion, and then the question is emitted once on
 * questionUpdates. Like, dislike and inactive callbacks send the states "1", "-1" and "0" with the
 * current language.
 */
package app.cytano.question

import android.webkit.JavascriptInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import kotlinx.coroutines.launch
import app.ui.ext.SingleLiveEvent

class CytaNoQuestionViewModel(private val position: Int) : ViewModel(), QuestionPages.QuestionJsCallbacks {

    private val questionUtil = CytaNoQuestionUtil()
    /**
     * Holds the last state string that was posted successfully. Failed posts leave it unchanged.
     */
    val likeDislikeState: MutableLiveData<String> = MutableLiveData()
    val questionRepo = CytaNoQuestionRepo()
    val parentScrollDisabled: MutableLiveData<Boolean> = MutableLiveData()
    val clickedImageIndex: MutableLiveData<Int> = MutableLiveData()
    val hintText: MutableLiveData<String> = MutableLiveData()
    val questionUpdates: SingleLiveEvent<CytaNoQuestion> = SingleLiveEvent()

    private var language = "English"
    /**
     * Until this is set, responses are dropped, nothing is emitted, getPageNumber returns -1 and
     * getQuestionState returns UNSEEN.
     */
    lateinit var cytaNoQuestion: CytaNoQuestion

    /**
     * Responses that arrive before cytaNoQuestion is set are dropped.
     */
    private fun saveResponse(answer: String?, userMarkedOptions: String?) {
        if (::cytaNoQuestion.isInitialized) {
            questionUtil.setQuestionResponse(cytaNoQuestion, answer, userMarkedOptions)
        }
    }

    // A null language keeps the current one
    fun updateLanguage(language: String?) {
        if (language != null) {
            this.language = language
        }
    }

    fun submitLikeDislikeFeedback(questionId: String, state: String) {
        viewModelScope.launch {
            try {
                questionRepo.postLikeDislikeFeedback(questionId, state, language)
                // This line runs only if the post did not throw. On a failure, the stack trace is
                // printed and the exception goes no further.
                likeDislikeState.value = state
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    override fun setUserMarkedOptions(userMarkedOptions: String?) {
        // Null or empty marked options are ignored. Other values are saved with a null answer.
        if (!userMarkedOptions.isNullOrEmpty()) {
            saveResponse(null, userMarkedOptions)
            if (::cytaNoQuestion.isInitialized) questionUpdates.postValue(cytaNoQuestion)
        }
    }

    @JavascriptInterface
    override fun onAnsweredCorrect(position: Int, answer: String?) {
        // The correct and wrong callbacks both go through onAnswered, so the same path records
        // either kind of answer.
        onAnswered(position, answer)
    }

    @JavascriptInterface
    override fun onAnsweredWrong(position: Int, answer: String?) {
        onAnswered(position, answer)
    }

    @JavascriptInterface
    override fun onImageClicked(position: Int) {
        // WebView calls these methods on a background thread. Launching on viewModelScope sets the
        // value on the main thread.
        viewModelScope.launch {
            clickedImageIndex.value = position
        }
    }

    @JavascriptInterface
    fun getId(position: Int) = ""

    @JavascriptInterface
    override fun onAnswered(position: Int, answer: String?) {
        // A null answer is ignored. Otherwise the answer is saved with null marked options.
        if (answer != null) {
            saveResponse(answer, null)
            if (::cytaNoQuestion.isInitialized) questionUpdates.postValue(cytaNoQuestion)
        }
    }

    @JavascriptInterface
    override fun stopParentScroll() {
        // Only true is ever posted here, so nothing in this class turns parent scrolling back on.
        parentScrollDisabled.postValue(true)
    }

    @JavascriptInterface
    override fun onHintClicked(hint: String) {
        viewModelScope.launch {
            hintText.value = hint
        }
    }

    @JavascriptInterface
    override fun onInactiveLikeDislikeSolution(questionId: String?) {
        if (questionId != null) {
            // "0" means the like or dislike is no longer active. A null questionId sends nothing.
            submitLikeDislikeFeedback(questionId, "0")
        }
    }

    @JavascriptInterface
    override fun onLikeSolution(questionId: String?) {
        if (questionId != null) {
            submitLikeDislikeFeedback(questionId, "1")
        }
    }

    @JavascriptInterface
    override fun onDislikeSolution(questionId: String?) {
        if (questionId != null) {
            submitLikeDislikeFeedback(questionId, "-1")
        }
    }

    @JavascriptInterface
    override fun setBookmark(position: Int, isBookmarked: Boolean) {
    }

    @JavascriptInterface
    override fun askAFriend(position: Int) {
    }

    @JavascriptInterface
    override fun reportQuestion(position: Int) {
    }

    @JavascriptInterface
    fun getPageNumber(position: Int): Int {
        return if (::cytaNoQuestion.isInitialized) {
            cytaNoQuestion.pageNumber
        } else -1
    }

    @JavascriptInterface
    fun getQuestionState(position: Int): CytaNoQuestionState {
        // UNSEEN while no question has been set.
        if (!::cytaNoQuestion.isInitialized) return CytaNoQuestionState.UNSEEN
        // The state is looked up with the fixed language "en", not with the language field.
        val response = questionUtil.getQuestionState(cytaNoQuestion, "en")
        return response
    }

}
