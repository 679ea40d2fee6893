/*
 * Holds the state for a PDF screen with a language picker. It exposes LiveData for the PDF fetch,
 * the language fetch and feedback, plus selection fields that the language rows write to directly.
 * getPDFfromResourceId and getLang call the repository inside viewModelScope and post Loading,
 * then either Success with the result or Error with the caught exception. fetchFeedback uses
 * RxJava on the io scheduler and posts its result on the main thread. Rx subscriptions are
 * disposed in onCleared, while the coroutines end with viewModelScope.
 */
package app.pyp.pdf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event2
import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class PreviousYearPaperPDFViewModel(private val pypRepo: PreviousYearPaperRepo) : ViewModel() {

    private val repository = FeedbackRepository()
    private val disposables = CompositeDisposable()

    /**
     * LanguageChanged is posted by LanguageViewHolder when an unselected card is tapped.
     */
    sealed class PypEvent {
        object LanguageChanged : PypEvent()
        object Unknown : PypEvent()
    }

    private var feedbackResult = MutableLiveData<RequestResult<Any>>()
    private var targetSuperGroupResult = MutableLiveData<TargetSuperGroupResponse>()
    private var pdfResult = MutableLiveData<RequestResult<Any>>()
    private var loadResult = MutableLiveData<RequestResult<Any>>()
    private var languageResult = MutableLiveData<RequestResult<Any>>()
    private var resourceResult = MutableLiveData<RequestResult<Any>>()
    private var fetchResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Public and mutable, so code outside this class can also replace this LiveData or post to it.
     */
    var pdfState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    var languageState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Untyped because LanguageViewHolder writes LanguageView entries into it by their position
     * index.
     */
    var languages : MutableList<Any> = arrayListOf()
    /**
     * The default entry has position -1, which matches selectedPosition until a selected row is
     * bound.
     */
    var selectedLanguage = LanguageView(-1, "English", false,"")
    var selectedPosition  =-1
    private var firstLoad = true
    /**
     * Each value is wrapped in Event2 so that an event can be told apart from a value that is
     * merely being kept.
     */
    var languageEvent = MutableLiveData<Event2<PypEvent>>()
    private val errorState = MutableLiveData<RequestResult<Any>>()
    private val successState = MutableLiveData<RequestResult<Any>>()
    private val loadingState = MutableLiveData<RequestResult<Any>>()
    private var searchQuery = SingleLiveEvent<String>()
    private var timestamp = MutableLiveData<Long>()
    private var flag = MutableLiveData<Boolean>()
    private var messageState = MutableLiveData<String>()
    private var retryState = MutableLiveData<RequestResult<Any>>()
    private var positionMap = HashMap<Int, Int>()
    private var pendingPosition = -1
    private var selectedId: Int? = 0
    private var selectedName: String = ""

    /**
     * Typed as Any because it carries either a Feedbacks result or the Throwable from a failed
     * request, so observers must check which one they received.
     */
    var feedbackLiveData: MutableLiveData<Any> = MutableLiveData()

    private fun postFeedbacks(feedbacks: Feedbacks) {
        feedbackLiveData.value = feedbacks
    }

    private fun postError(e: Throwable) {
        feedbackLiveData.value = e
    }



    fun getPDFfromResourceId(type: String, Rid : String) {
        viewModelScope.launch {
            try {
                // Setting value directly is fine here because viewModelScope runs on the main
                // dispatcher.
                pdfState.value = RequestResult.Loading("Loading")

                val languagesResult = pypRepo.getPdfFromResourceId(type,Rid)

                pdfState.value = RequestResult.Success(languagesResult)

            } catch (ex: Exception) {

                ex.printStackTrace()

                // Any Exception from the repository ends up here as Error, after its stack trace
                // is printed.
                pdfState.value = RequestResult.Error(ex)

            }
        }
    }    fun getLang(type: String, Rid : String) {
        // Follows the same Loading, Success or Error sequence as getPDFfromResourceId, but posts
        // to languageState.
        viewModelScope.launch {
            try {
                languageState.value = RequestResult.Loading("Loading")

                val pdf = pypRepo.getLang(type,Rid)

                languageState.value = RequestResult.Success(pdf)

            } catch (ex: Exception) {

                ex.printStackTrace()

                languageState.value = RequestResult.Error(ex)

            }
        }
    }
    fun fetchFeedback(feedbackRequestParams: FeedbackRequestParams) {
            // Every step is a safe call, so if getFeedback returns null nothing is subscribed and
            // feedbackLiveData stays unchanged.
            repository.getFeedback(feedbackRequestParams)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        postFeedbacks(it)
                    }, {
                        postError(it)
                    }
                )?.let { disposables.add(it) }
    }

    override fun onCleared() {
        // clear disposes every subscription but leaves the container usable; this runs before the
        // superclass cleanup.
        disposables.clear()
        super.onCleared()
    }
}
