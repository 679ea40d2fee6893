package app.userlibrary

import analytics.AnalyticsEvent
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The library search's view model (ReferralViewModelFactory builds it over a
 * UserLibrarySearchRepository): passes the result rows' taps on to the search tracker.
 */
class ReferralListViewModel(
    private val repository: UserLibrarySearchRepository,
    private val resources: Resources
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The result section a "view all" asked for (LandingTitleViewHolder sets its position). */
    private val position = MutableLiveData<Int>()

    fun positionLive(): MutableLiveData<Int> = position

    fun onSearchAnalyticsEvent(event: AnalyticsEvent) {
        repository.trackSearchEvent(event)?.let { request ->
            disposables.add(request.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, { it.printStackTrace() }))
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
