package app.emi

import analytics.AnalyticsEvent
import analytics.AnalyticsResponse
import androidx.lifecycle.ViewModel
import services.AnalyticsService

class SearchAnalyticsViewModel : ViewModel() {

    private val analyticsService by lazy { AnalyticsService() }

    private val disposables by lazy { km0.b_2() }

    override fun onCleared() {
        super.onCleared()
        // Runs when the ViewModel is cleared, using the same disposables that trackSearch adds to.
        disposables.g()
    }

    fun trackSearch(searchAnalyticsEvent: AnalyticsEvent) {
        analyticsService.run {
            // Safe calls skip the chain on any null step, and nothing is added then.
            analyticsService.track(
                searchAnalyticsEvent
            )?.s(cn0.a_2.c())?.m(jm0.a_2.a())?.q({
                onTrackSuccess(it)
            }, {
                onTrackError(it)
            })?.run {
                disposables.b(this)
            }
        }
    }

    /**
     * Empty, so tracking results and errors are dropped.
     */
    private fun onTrackSuccess(response: AnalyticsResponse) {
    }

    private fun onTrackError(throwable: Throwable) {
    }
}
