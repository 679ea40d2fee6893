/*
 * Fetches the user's reward stats from RewardRepo on the io scheduler and publishes the outcome on
 * the main thread as a RequestResult in resultLiveData. It posts only Success or Error, never
 * Loading.
 */
package appreciation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.RewardRepo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers

class UserStatsViewModel(private val repository: RewardRepo): ViewModel() {
    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Holds each subscription from onSubscribe so that onCleared can drop pending requests when
     * the view model is destroyed.
     */
    private val disposables = CompositeDisposable()

    fun loadStats() {
        val observable = repository.fetchUserStats()
        subscribeStats(observable)
    }

    private fun subscribeStats(observable: Single<UserStatsResponse>){
        // The LiveData value is assigned directly, which is only allowed on the main thread;
        // observeOn(mainThread) guarantees this.
        observable.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                override fun onError(e: Throwable) {
                    resultLiveData.value = RequestResult.Error(e)
                }

                override fun onSuccess(t: Any) {
                    resultLiveData.value = RequestResult.Success(t)
                }
            })
    }

    override fun onCleared() {
        // Clearing disposes the pending fetch, so no result is written after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
