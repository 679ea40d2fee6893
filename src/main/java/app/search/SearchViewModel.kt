/*
 * Holds search screen state as LiveData and fills it from a SearchRepo. It uses coroutines for
 * suggestions, test tab lists and trending exams, and RxJava streams for search tabs, recent terms
 * and analytics. Each load posts a RequestResult for observers to read; most post Loading first,
 * then Success or Error. Rx subscriptions are collected in one composite that onCleared clears,
 * while coroutines run in viewModelScope. Suggestion clicks reuse state stored earlier by
 * setTargetId and setSourceScreen, so those setters must run before a click can reload the tabs.
 */
package app.search

import analytics.AnalyticsEvent
import analytics.AnalyticsResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search2.SearchRepo
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import listener.SuggestionClickListener

class SearchViewModel(private val repo: SearchRepo) : ViewModel(), SuggestionClickListener {

    val categories = MutableLiveData<RequestResult<Any>>()
    val searchTabs = MutableLiveData<RequestResult<Any>>()
    private val targetId = MutableLiveData<String>()
    private val sourceScreen = MutableLiveData<String>()
    val query = MutableLiveData<String>()
    /**
     * This is created on first use, so onCleared may build it just to clear it if no Rx load ever
     * ran.
     */
    private val disposables by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }
    val offlineSuggestions = MutableLiveData<RequestResult<Any>>()
    val suggestions = MutableLiveData<RequestResult<Any>>()

    val tabList = MutableLiveData<RequestResult<Any>?>()
    val trendingExams = MutableLiveData<RequestResult<Any>?>()

    private val pendingAction = MutableLiveData<RequestResult<Any>>()
    val profile = MutableLiveData<RequestResult<Any>>()


    val searchEnabled = MutableLiveData<Boolean>()


    /**
     * The offline lookup posts no Loading state, only Success or Error, so observers see a change
     * only when the repo call ends.
     */
    fun getSearchOfflineSuggestions(term: String) {

        viewModelScope.launch {
            try {
                val suggestions = repo.findSearchTerms(term)
                offlineSuggestions.value = RequestResult.Success(suggestions)
            } catch (ex: Exception) {
                ex.printStackTrace()
                offlineSuggestions.value = RequestResult.Error(ex)
            }
        }
    }

    fun getSearchSuggestions(term: String) {

        viewModelScope.launch {
            try {
                suggestions.value = RequestResult.Loading("")

                val suggestionsResponse = repo.getSearchSuggestions(term)

                suggestions.value = RequestResult.Success(suggestionsResponse)
            } catch (ex: Exception) {
                ex.printStackTrace()
                suggestions.value = RequestResult.Error(ex)
            }
        }
    }


    /**
     * The Loading payload is the query as text, so a null query gives the string "null". If the
     * repo returns no stream, nothing is subscribed and searchTabs stays at Loading.
     */
    fun loadSearchTabs(query: String?, sourcePage: String?, targetId: String) {
        searchTabs.value = RequestResult.Loading("$query")
        val subscription = repo.getSearchTabList(query, targetId)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({
                onSearchTabsLoaded(query, sourcePage, it)
            }, {
                onSearchTabsError(it)
            })
        subscription?.let { disposables.add(it) }
    }

    private fun onSearchTabsLoaded(
        query: String?,
        sourcePage: String?,
        it: ArrayList<SearchTabType>
    ) {
        publishSearchTabs(query, it, sourcePage)
    }

    private fun publishSearchTabs(
        query: String?,
        tabs: ArrayList<SearchTabType>,
        sourcePage: String?
    ) {
        // With a null query no Success is posted, so observers keep the earlier Loading value. A
        // blank query such as "  " still publishes the tabs but is not saved as a search term.
        if (query != null) {
            // Only non-blank queries are stored
            if (!query.isBlank()) {
                repo.saveSearchTerm(query, sourcePage)
            }
            searchTabs.value = RequestResult.Success(tabs)
        }
    }

    private fun onSearchTabsError(it: Throwable) {
        searchTabs.value = RequestResult.Error(it)
    }

    fun loadSearchTabList(query: String, targetId: String) {

        viewModelScope.launch {
            try {
                tabList.value = RequestResult.Loading("$query")
                val data = repo.getSearchTabListForTests(targetId, query)
                tabList.value = RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                tabList.value = RequestResult.Error(ex)
            }
        }

    }

    /**
     * Unlike loadSearchTabs, this posts no Loading state before the recent terms arrive.
     */
    fun loadCategories(searchType: String) {
        val subscription = repo.getRecentSearchTerms(searchType)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({
                onCategoriesLoaded(it)
            }, {
                onCategoriesError(it)
            })

        subscription?.let { disposables.add(it) }
    }

    private fun onCategoriesLoaded(it: List<Any>) {
        categories.value = RequestResult.Success(it)
    }

    private val totalCount: String
        get() = repo.totalCount

    private fun onCategoriesError(it: Throwable) {
        categories.value = RequestResult.Error(it)
    }

    /**
     * This reads repo.totalCount afresh on each access through totalCount.
     */
    val searchType: String
        get() {
            return totalCount
        }

    fun loadTrendingExams() {
        viewModelScope.launch {
            try {
                trendingExams.value = RequestResult.Loading("Loading")
                val data = repo.getTrendingExams()
                trendingExams.value = RequestResult.Success(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
                trendingExams.value = RequestResult.Error(ex)
            }
        }
    }

    fun trackSearchEvent(searchAnalyticsEvent: AnalyticsEvent) {
        val subscription = repo.postSearchAnalyticsEvent(searchAnalyticsEvent)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ analyticsTracked(it) }, { analyticsError(it) })

        // The subscription is kept in the composite so the request is disposed when the ViewModel
        // is cleared.
        subscription?.let { disposables.add(it) }
    }

    private fun analyticsTracked(response: AnalyticsResponse?) {

    }

    private fun analyticsError(e: Throwable?) {

    }

    fun recordSearchType(type: String) {
        repo.submitIndividualSearchResponse(type)
    }

    /**
     * Failures are only printed, so a lost click event never reaches any LiveData.
     */
    private fun postSuggestionClickEvent(suggestion: Suggestion) {
        viewModelScope.launch {
            try {
                repo.postSearchSuggestionClickEvent(suggestion)
            }catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Suggestions without a query are ignored. Tabs are reloaded only when a target id has been
     * set, and the source screen may still be null if setSourceScreen was never called.
     */
    override fun onSuggestionClicked(suggestion: Suggestion) {
        suggestion.query?.let {
            query.value = it
            postSuggestionClickEvent(suggestion)
            targetId.value?.let { _targetId ->
                val paramVal = sourceScreen.value
                loadSearchTabs(it, paramVal, _targetId)
            }
        }
    }

    fun setSourceScreen(sourceScreen: String?) {
        this.sourceScreen.value = sourceScreen ?: ""
    }

    fun setTargetId(_targetId: String) {
        this.targetId.value = _targetId
    }

    fun setSearchEnabled(isSearchEnabled: Boolean) {
        searchEnabled.value = isSearchEnabled
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending Rx request but leaves the composite usable, and the
        // framework cancels the coroutines in viewModelScope.
        disposables.clear()
    }

    /**
     * This is synchronous: it posts the repo's globalSearchItems as Success, with no Loading or
     * Error state.
     */
    fun loadProfile() {
        profile.value = RequestResult.Success(repo.globalSearchItems)
    }
}
