/*
 * Fetches the test-series categories for a class type from ZalroRioRepo on a background scheduler.
 * It publishes Loading, then Success with the list or Error with the throwable, through one
 * SingleLiveEvent that the fragment observes. Results are delivered on the Android main thread,
 * and every subscription is held in a CompositeDisposable that is cleared with the view model.
 */
package testpass.series

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.dornerio.tbapp.models.zalroRio.ZalroRioData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ZalroRioRepo
import app.ui.ext.SingleLiveEvent
import reactive.BackgroundSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

class ZalroRioViewModel(app: Application, private val zalroRioRepository: ZalroRioRepo) : AndroidViewModel(app) {

    private var resultLiveData = SingleLiveEvent<RequestResult<Any>>()
    private val disposables = CompositeDisposable()

    val result: SingleLiveEvent<RequestResult<Any>>
        get() = resultLiveData

    fun fetchSeries(classType: String) {
        // Loading is set at once, before the request starts, so the UI switches to its progress
        // views right away.
        resultLiveData.value = RequestResult.Loading("it")
        // Each call adds a new subscription and does not cancel earlier ones, so overlapping
        // retries can each post a result.
        disposables.add(zalroRioRepository.getTestSeriesCategories(classType).subscribeOn(BackgroundSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list: ArrayList<ZalroRioData> -> postSeries(list) }
                ) { error: Throwable -> postError(error) })
    }

    override fun onCleared() {
        // Clearing disposes every pending request, so no result is posted after the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    private fun postSeries(list: ArrayList<ZalroRioData>) {
        resultLiveData.value = RequestResult.Success(list)
    }

    private fun postError(error: Throwable) {
        resultLiveData.value = RequestResult.Error(error)
    }
}
