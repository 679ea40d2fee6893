/*
 * Connects the filter screen to FilterRepo by publishing lists through results and spinner state
 * through loading and searchLoading. Its listener callbacks pass item taps to the repository and
 * switch the shown category on chip taps. getFilterData loads data first, and every later list is
 * rebuilt from the response the repository holds. applyFilter publishes the chosen ids per type
 * through applyResult.
 */
package app.filter

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem
import com.example.filter_dialog.models.SearchItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class FilterSharedViewModel(filterType: String) : ViewModel(), FilterSelectionListener {

    private val repo = FilterRepo(filterType)

    private val categoryItems = mutableListOf<CategoryItem>()
    private val searchItems = mutableListOf<SearchItem>()
    private val combinedItems = mutableListOf<Any>()

    val results = MutableLiveData<RequestResult<Any>>()

    val loading = MutableLiveData<Boolean>()
    val searchLoading = MutableLiveData<Boolean>()

    /**
     * Exposes the repository's id lists; null until applyFilter has run getSelectedFilters once.
     */
    fun getSelectedFilters(): MutableMap<String, MutableList<String>>? = repo.selectedIds

    val applyResult = MutableLiveData<RequestResult<Any>>()

    private fun hideLoading() {
        loading.value = false
    }

    private fun hideSearchLoading() {
        searchLoading.value = false
    }

    /**
     * Rebuilds the lists with pos as the selected category. The spinner is hidden 500 ms later on
     * the calling thread's looper.
     */
    private fun showCategory(pos: Int) {
        loading.value = true
        val items = repo.buildCategoryAndItems(pos)
        results.value = RequestResult.Success(items)
        Handler().postDelayed({
            hideLoading()
        }, 500)
    }

    private fun updateItems(items: List<Any>) {
        combinedItems.add(searchItems)
        combinedItems.add(categoryItems)
        results.value = RequestResult.Success(items)
    }

    /**
     * Removes only leading ' ' characters. For example, "  ab " becomes "ab ", and a string of
     * only spaces becomes "".
     */
    private fun trimLeadingSpaces(s: String): String {
        for (i in s.indices) {
            if (s[i] != ' ') {
                return s.substring(i)
            }
        }
        return ""
    }

    fun searchFilters(searchedText: String, beforeTextChanged: String) {
        val text = trimLeadingSpaces(searchedText)
        val beforeTxt = trimLeadingSpaces(beforeTextChanged)
        // Searching also runs when the new text is empty but the old text was not, so clearing the
        // box restores the full list. Blank-to-blank edits are skipped.
        if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(beforeTxt)) {
            searchLoading.value = true
            val items = repo.searchFilterItems(text)
            results.value = RequestResult.Success(items)
            Handler().postDelayed({
                hideSearchLoading()
            }, 500)
        }
    }

    override fun onFilterSelected(filterItem: FilterItem) {
        repo.applySelection(filterItem)
    }

    override fun onCategorySelected(categoryItem: CategoryItem) {
        showCategory(categoryItem.index)
    }

    fun applyFilter() {
        viewModelScope.launch {
            try {
                val selectedFilter = repo.getSelectedFilters()
                applyResult.value = RequestResult.Success(selectedFilter)
            } catch (e: Throwable) {
                applyResult.value = RequestResult.Error(e)
            }
        }
    }

    fun resetFilters() {
        repo.clearSelections()
        // Selections are cleared on the shared model objects, so rebuilding category 0 shows every
        // item unselected.
        showCategory(0)
    }

    fun getFilterData(filterPos: String) {
        viewModelScope.launch {
            try {
                results.value = RequestResult.Loading("")
                // A stored response is reused, for example when the screen reopens, so the network
                // request is made only the first time.
                val filterResponse = repo.filterResponse
                if (filterResponse != null) {
                    val filterList = repo.buildFilterList(filterResponse, filterPos)
                    updateItems(filterList)
                } else {
                    val response = repo.getFilterResponse(filterPos)
                    updateItems(response)
                }
            } catch (e: Throwable) {
                results.value = RequestResult.Error(e)
            }
        }
    }

}
