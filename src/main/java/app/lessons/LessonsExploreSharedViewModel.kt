/*
 * Holds LiveData shared by the lessons explore screens. Simple mark and post methods push title,
 * progress, entity id, dismiss, reminder and section-completion signals, while fetchFeedback and
 * setReminder make network calls and publish their results. Feedback posting uses RxJava, and its
 * subscriptions sit in a CompositeDisposable that onCleared clears. Reminder setting runs in
 * viewModelScope coroutines, so both kinds of work stop with the ViewModel.
 */
package app.lessons

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.util.CommonUtils
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import com.dornerio.tbapp.repo.repositories.MasterclassRepo
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class LessonsExploreSharedViewModel : ViewModel() {

    val titleData = MutableLiveData<String>()
    val progressVisibleData = MutableLiveData<Boolean>()
    val entityIdData = MutableLiveData<String>()
    val dismissData = MutableLiveData<Boolean>()
    val reminderSetData = MutableLiveData<Boolean>()

    val remindMeRepository = MasterclassRepo()
    private val feedbackRepository = FeedbackRepository()
    private val disposables = CompositeDisposable()
    /**
     * Created lazily, on the first use by setReminder or updateWeldeZo.
     */
    private val weldeZoRepo by lazy { WeldeZoRepo() }

    /**
     * Typed Any because it holds either a Feedbacks result or the Throwable of a failed call, so
     * observers must check the type.
     */
    var feedbackResultData = MutableLiveData<Any>()
        private set
    /**
     * Stays null until setReminder gets a successful reminder response and posts a triple.
     */
    var showPopUp = MutableLiveData<WhatsappTextTriple?>(null)
        private set

    private fun onFeedbackSuccess(feedbacks: Feedbacks) {
        feedbackResultData.value = feedbacks
    }

    private fun onFeedbackError(throwable: Throwable) {
        feedbackResultData.value = throwable
    }

    /**
     * If postFeedback returns null, the safe-call chain stops, and nothing is subscribed or
     * posted. Results are observed on the main thread, which setting value in the callbacks
     * requires.
     */
    fun fetchFeedback(feedbackRequestParams: FeedbackRequestParams) {
        feedbackRepository.postFeedback(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                onFeedbackSuccess(it)
            }, {
                onFeedbackError(it)
            })
            ?.let { disposables.add(it) }
    }

    override fun onCleared() {
        // clear disposes every pending feedback subscription before the ViewModel goes away.
        disposables.clear()
        super.onCleared()
    }

    fun markProgressVisible() {
        progressVisibleData.value = true
    }

    fun markDismissed() {
        dismissData.value = true
    }

    fun postEntityId(entityId: String) {
        entityIdData.value = entityId
    }

    fun markReminderSet() {
        reminderSetData.value = true
    }

    /**
     * Called only from setReminder, where it launches its own coroutine separate from the reminder
     * one.
     */
    private fun updateWeldeZo(isEnabled: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(isEnabled)
        }
    }

    /** The section's completion changed: its screens reload their completion state. */
    val sectionCompletionData = MutableLiveData<Boolean>()

    fun refreshSectionCompletion() {
        sectionCompletionData.value = true
    }

    fun postTitle(string: String) {
        titleData.value = string
    }


    /**
     * reminderMessage is not read here; it is passed unchanged into the posted triple.
     */
    fun setReminder(
        id: String,
        mcSeriesId: String,
        isMandatoryForSeries: Boolean,
        reminderMessage: String?,
    ) {
        viewModelScope.launch {
            val weldeZoRepo = weldeZoRepo
            // The three preference flags are read before the network call and decide the popup,
            // the toast and the opt-in update below.
            val isWhatsappEnabled = weldeZoRepo.getGlobalWAOptInFromSharedPrefs()
            val isWhatsappPopupEnabled =
                weldeZoRepo.getMasterclassWAPopUpStatusFromSharedPrefs()
            val isMobileNumVerified = weldeZoRepo.getMobileVerifiedFromSharedPrefs()

            val params = CommonUtils.buildMasterclassParams(id, mcSeriesId)
            val body: RequestBody = CommonUtils.toRequestBody(params)
            try {
                val remindMeModel = remindMeRepository.setRemindMe(body)
                // A null or unsuccessful response posts nothing and leaves the opt-in unchanged.
                if (remindMeModel != null && remindMeModel.success) {
                    // Example: popup flag on, not mandatory, WhatsApp off and mobile verified
                    // gives popup true. The toast is then false, because the first branch below
                    // applies. With the popup flag off, the toast is true exactly when the
                    // reminder is not mandatory and the mobile number is verified.
                    val isPopUpEnabled =
                        isWhatsappPopupEnabled && !isMandatoryForSeries && !isWhatsappEnabled && isMobileNumVerified
                    val shownTextToast: Boolean =
                        if (isWhatsappPopupEnabled && !isWhatsappEnabled) {
                            false
                        } else {
                            !isMandatoryForSeries && isMobileNumVerified
                        }
                    showPopUp.postValue(
                        WhatsappTextTriple(
                            isPopUpEnabled,
                            reminderMessage,
                            shownTextToast
                        )
                    )
                    // These are the popup conditions without the popup-flag check, so the opt-in
                    // is switched on even when no popup is shown.
                    if (!isWhatsappEnabled && !isMandatoryForSeries && isMobileNumVerified) {
                        updateWeldeZo(true)
                    }
                }
            } catch (e: Exception) {
               // Any exception from the request or the code after it ends the coroutine, and no
               // value is posted.
               return@launch
            }
        }
    }

}
