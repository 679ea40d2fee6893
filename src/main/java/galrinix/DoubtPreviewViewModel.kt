/*
 * Runs answer-moderation and best-answer requests against DoubtRepository and reports each outcome
 * through one LiveData of RequestResult. Both public calls go through handleResponse, which
 * subscribes on the IO scheduler and delivers on the main thread, so setting the LiveData value
 * there is allowed. Both calls share the same LiveData, so an observer sees their successes and
 * errors alike.
 */
package galrinix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class DoubtPreviewViewModel(private val repo: DoubtRepository) : ViewModel() {

    private val resultLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * A null Single from the repository means no subscription and no result. Only Success or Error
     * is ever posted here, never Loading.
     */
    private fun handleResponse(postAnswer: Single<AppPostNetworkResponse>?) {
        postAnswer
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {
                // The subscription handle is not kept
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: Any) {
                    resultLiveData.value = RequestResult.Success(t)
                }

                override fun onError(e: Throwable) {
                    resultLiveData.value = RequestResult.Error(e)
                }
            })
    }

    /**
     * The mutable LiveData itself is returned; the fragment only observes it.
     */
    fun getResult(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    fun submitAnswerReview(doubt: DoubtItemViewType, comment: String?, requireReview : String) {
        handleResponse(repo.moderateAnswer(doubt, comment, requireReview))
    }

    fun markBestAnswer(doubtItem: DoubtItemViewType) {
        handleResponse(repo.markAnswerAsBest(doubtItem))
    }

}
