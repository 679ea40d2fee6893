/*
 * Sends search analytics events through AnalyticsService on the io scheduler and handles the
 * outcome on the main thread. Each subscription goes into a CompositeDisposable, which onCleared
 * clears so that pending calls end along with the ViewModel.
 */
package app.emi

import analytics.AnalyticsEvent
import analytics.AnalyticsResponse
import androidx.lifecycle.ViewModel
import services.AnalyticsService

class SearchAnalyticsViewModel : ViewModel() {

    private val analyticsService by lazy { AnalyticsService() }

    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun trackSearch(searchAnalyticsEvent: AnalyticsEvent) {
        analyticsService.run {
            // If track returns null, the safe calls skip subscribing, and nothing is added to the
            // disposables.
            analyticsService.track(
                searchAnalyticsEvent
            )?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({
                onTrackSuccess(it)
            }, {
                onTrackError(it)
            })?.run {
                disposables.add(this)
            }
        }
    }

    private fun onTrackSuccess(response: AnalyticsResponse) {
    }

    private fun onTrackError(throwable: Throwable) {
    }
}
