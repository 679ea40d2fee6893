/*
 * Loads one category's test series on a background scheduler and publishes loading, success or
 * error through result, then hands any series a row reports out through selectedSeries. Each
 * fetch's subscription joins disposables, and onCleared disposes them all. Factory builds the view
 * model with a new ZalroRioRepo.
 */
package testpass

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ZalroRioRepo
import reactive.BackgroundSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import testseries.listener.TestSeriesListener

/**
 * The test series of one test pass category (a tab of ZalroRioFragment). The rows of
 * app.zalrorio.TestSeriesAdapter report the picked series here; the page opens it.
 */
class TestSeriesViewModel(private val repository: ZalroRioRepo) : ViewModel(), TestSeriesListener {

    val result = SingleLiveEvent<RequestResult<Any>>()
    val selectedSeries = SingleLiveEvent<TestSeries>()
    private val disposables = CompositeDisposable()

    fun fetchSeries(categoryId: String, classType: String) {
        result.value = RequestResult.Loading()
        // Loading is set before subscribing, so observers see it first. A null list becomes an
        // empty ArrayList, so a Success never carries null.
        disposables.add(repository.getSpecificTestSeries(categoryId, classType)
            .subscribeOn(BackgroundSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> result.value = RequestResult.Success<Any>(list ?: ArrayList<Any>()) }) { error ->
                result.value = RequestResult.Error(error)
            })
    }

    override fun onCleared() {
        // Disposing the pending fetches stops any callback from writing to result after the view
        // model is gone.
        disposables.clear()
        super.onCleared()
    }

    override fun onTestSeriesSelected(testSeries: TestSeries) {
        selectedSeries.value = testSeries
    }

    class Factory : ViewModelProvider.NewInstanceFactory() {
        /**
         * The factory ignores modelClass, so the unchecked cast holds only when
         * TestSeriesViewModel is the class requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
            TestSeriesViewModel(ZalroRioRepo()) as T
    }
}
