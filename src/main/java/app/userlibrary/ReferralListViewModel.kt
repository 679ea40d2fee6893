package app.userlibrary

import analytics.AnalyticsEvent
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * The library search's view model (ReferralViewModelFactory builds it over a
 * UserLibrarySearchRepository): searches the saved items (the titled sections of all kinds, then
 * each section's own page) and passes the result rows' taps on to the search tracker.
 */
class ReferralListViewModel(
    private val repository: UserLibrarySearchRepository,
    private val resources: Resources
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The result section a "view all" asked for (LandingTitleViewHolder sets its position). */
    private val position = MutableLiveData<Int>()

    fun positionLive(): MutableLiveData<Int> = position

    /** The all-kinds results of the last search; each section's page is then in getPagedResults. */
    val searchResult = MutableLiveData<RequestResult<List<Any>>>()

    fun search(term: String) {
        viewModelScope.launch {
            searchResult.value = RequestResult.Loading("")
            try {
                val request = SearchRequest(term = term)
                val sections = repository.getGlobalSearchResponse(request)
                repository.getSearchResponse(request)
                searchResult.value = RequestResult.Success(sections)
            } catch (e: Exception) {
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getPagedResults(): Map<Int, List<Any>> = repository.getPagedResults()

    fun onSearchAnalyticsEvent(event: AnalyticsEvent) {
        repository.trackSearchEvent(event)?.let { request ->
            disposables.add(request.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, { it.printStackTrace() }))
        }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
