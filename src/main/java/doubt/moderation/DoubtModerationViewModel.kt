/*
 * Holds the two network steps behind answer feedback and reports each outcome through its own
 * LiveData. postComment runs the suspend repo.postComment in viewModelScope and posts to
 * commentResult; submitFeedback builds the repo.moderateAnswer Single and postFeedback posts its
 * outcome to feedbackResult. The view model does not chain the two steps itself: its caller must
 * start submitFeedback after a comment succeeds.
 */
package doubt.moderation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import kotlinx.coroutines.launch
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * commentResult and feedbackResult receive Success or Error, never Loading.
 */
class DoubtModerationViewModel(val repo: DoubtRepository) : ViewModel() {

    val commentResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val feedbackResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    /**
     * A null Single subscribes nothing, so feedbackResult gets no new value. observeOn(mainThread)
     * is what lets the callbacks set value, which LiveData only accepts on the main thread.
     */
    private fun postFeedback(observable: Single<AppPostNetworkResponse>?) {
        observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object: SingleObserver<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {
                feedbackResult.value = RequestResult.Error(e)
            }

            override fun onSuccess(data: Any) {
                feedbackResult.value = RequestResult.Success(data)
            }
        })
    }

    fun submitFeedback(doubt: DoubtItemViewType, id : String?) {
        val mObservable = repo.moderateAnswer(doubt, id, "true")
            postFeedback(mObservable)
    }

    fun postComment(feedBack : String,answerId: String) {
        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed here.
        // The coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val apiResponse = repo.postComment(
                    feedBack, answerId
                )
                commentResult.value = RequestResult.Success(apiResponse)

            } catch (e: Exception) {
                // Failures are posted as an error state.
                commentResult.value = RequestResult.Error(e)
            }
        }
    }
}
