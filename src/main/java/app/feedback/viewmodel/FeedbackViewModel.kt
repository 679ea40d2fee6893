/*
 * Loads feedback forms and submits feedback entries through the repository on the IO scheduler,
 * then publishes each outcome on the main thread into one of two LiveData fields. Results and
 * errors share a field, so observers of formState or submitState receive either the payload or a
 * Throwable and must check its type. Form subscriptions are collected in a CompositeDisposable
 * that is cleared when the view model is cleared.
 */
package app.feedback.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.dornerio.tbapp.models.commonFeedback.FeedbackEntity
import com.dornerio.tbapp.models.commonFeedback.Form
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.repo.repositories.FeedbackRepository
import io.reactivex.android.schedulers.AndroidSchedulers

class FeedbackViewModel(
    private val repository: FeedbackRepository,
) : ViewModel() {

    /**
     * Holds either a HashMap of forms keyed by Int or a Throwable, which is why its type is Any.
     */
    val formState = MutableLiveData<Any>()
    val submitState = MutableLiveData<Any>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun fetchForms(params: FeedbackFormRequestParams) {
        // retry(3) resubscribes up to three more times after an error, so onFormsFailed runs only
        // after the fourth failed attempt.
        repository.getFeedbackForms(params)
            .retry(3)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { onFormsLoaded(it) },
                { onFormsFailed(it) }
            )?.let { disposables.add(it) }
    }

    fun submitFeedback(body: FeedbackEntityRequestBody) {
        repository.postFeedbackEntity(body)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { onSubmitSuccess(it) },
                { onSubmitFailure(it) }
            )
    }

    private fun postForms(result: HashMap<Int, Form>) {
        formState.value = result
    }
    private fun postFormsError(error: Throwable) {
        formState.value = error
    }


    private fun postSubmitResult(result: FeedbackEntity) {
        submitState.value = result
    }
    private fun postSubmitError(error: Throwable) {
        submitState.value = error
    }

    private fun onSubmitSuccess(result: FeedbackEntity) {
        postSubmitResult(result)
    }
    private fun onSubmitFailure(error: Throwable) {
        postSubmitError(error)
    }
    private fun onFormsLoaded(result: HashMap<Int, Form>) {
        postForms(result)
    }
    private fun onFormsFailed(error: Throwable) {
        postFormsError(error)
    }
}
