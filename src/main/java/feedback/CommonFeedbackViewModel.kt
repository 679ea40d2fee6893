/*
 * The repository call runs on the IO scheduler, and its result is delivered on the main thread,
 * where setting value is allowed. Success and error both go into feedbackState, which is typed
 * Any, so observers must check the type of each value. Subscriptions are held in disposables and
 * cleared in onCleared.
 */
package feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the student's feedback already given on a document. feedbackState receives the
 * Feedbacks on success and the error otherwise.
 */
class CommonFeedbackViewModel : ViewModel() {

    private val repository = FeedbackRepository()
    private val _feedbackState = MutableLiveData<Any>()
    val feedbackState: LiveData<Any> get() = _feedbackState
    private val disposables = CompositeDisposable()

    fun fetchFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // If getFeedback returns null, the ?. chain skips every step, and feedbackState keeps its
        // last value.
        repository.getFeedback(feedbackRequestParams)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ _feedbackState.value = it }, { _feedbackState.value = it })
            ?.let { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
