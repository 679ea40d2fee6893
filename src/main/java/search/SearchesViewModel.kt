/*
 * Runs paged searches through SearchRepo on the io scheduler and posts Loading, Success or Error
 * to one LiveData on the main thread. search sends the current offset and page size, and a new
 * term or type first resets offset, page size and the end flag. A non-empty page sets the next
 * offset from that page's size, and an empty page stops later loadMore calls. lastTerm and
 * lastSearchType change only after a successful response, so loadMore repeats the last search that
 * succeeded, with a page of 10 and isExact and isFiltered both false.
 */
package search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.disposables.CompositeDisposable
import app.search2.SearchRepo

class SearchesViewModel(private val repo: SearchRepo) : ViewModel() {
    private val disposables by lazy { CompositeDisposable() }
    private var resultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Start position sent with the next request; after each non-empty page it is set to that
     * page's size, not added to.
     */
    private var resultCount: Int = 0
    /**
     * Set once a page comes back empty. After that, loadMore does nothing until a search with a
     * new term or type.
     */
    private var reachedEnd: Boolean = false

    private var lastTerm: String = ""
    private var lastSearchType: String = ""
    /**
     * Set on every search call and cleared in onCleared; loadMore reuses it.
     */
    private var lastTargetId: String = ""

    /**
     * The first search asks for 20 items. The first loadMore lowers it to 10 for every later
     * request of that search.
     */
    private var pageSize: Int = 20

    /**
     * Returns the same mutable instance each time, so observers also receive later states.
     */
    fun getResults(): MutableLiveData<RequestResult<Any>> {
        return resultLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the subscriptions stops success and error callbacks from writing to the
        // LiveData after the ViewModel is cleared.
        disposables.clear()
        lastTargetId = ""
    }

    fun search(
        term: String,
        searchType: String,
        isExact: Boolean,
        isFiltered: Boolean,
        targetId: String,
    ) {
        // Compared against the last successful search: "cats" then "cats" with another type resets
        // the offset to 0 and the page size to 20.
        if (term != lastTerm || searchType != lastSearchType) {
            resultCount = 0
            pageSize = 20
            reachedEnd = false
        }

        // Assigning value needs the main thread, so search must be called from it.
        resultLiveData.value = RequestResult.Loading("")

        this.lastTargetId = targetId

        // When the repo returns null nothing is subscribed, and the LiveData stays in Loading.
        val disposable = repo.searchByType(term, searchType, resultCount, pageSize, isExact, isFiltered, targetId)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe(
                { onSearchSuccess(term, searchType, isExact, it) },
                { onSearchError(it) }
            )
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun loadMore() {
        if (!reachedEnd) {
            pageSize = 10
            search(lastTerm, lastSearchType, false, false, lastTargetId)
        }
    }

    private fun onSearchSuccess(
        term: String,
        searchType: String,
        isExact: Boolean,
        result: Any?
    ) {
        // The offset passed on is resultCount read when the response arrives, not when the request
        // was sent.
        handleResults(result as ArrayList<*>?, term, searchType, resultCount, isExact)
    }

    private fun onSearchError(e: Throwable) {
        resultLiveData.value = RequestResult.Error(e)
    }

    private fun handleResults(
        data: ArrayList<*>?,
        term: String,
        searchType: String,
        pos: Int,
        hasCount: Boolean,
    ) {
        // pos is above 0 only after an earlier non-empty page, so the first page of a new term or
        // type is not reported.
        if (pos > 0) {
            saveSearchType(searchType)
        }

        if (data != null) {
            // An empty page posts nothing, so observers keep the previous Success while loadMore
            // stops.
            if (data.isEmpty()) {
                reachedEnd = true
            } else {
                resultLiveData.value = RequestResult.Success(data)
                // For "pyp" three items are left out of the offset: a 13-item page gives 10.
                resultCount = if (searchType == "pyp") {
                    data.size - 3
                } else {
                    data.size
                }
            }
        }

        lastTerm = term
        lastTargetId = lastTargetId
        lastSearchType = searchType
    }

    fun saveSearchType(searchType: String) {
        Log.e("SearchesCatViewModel ", searchType)
        repo.submitIndividualSearchResponse(searchType)
    }
}
