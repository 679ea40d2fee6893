/*
 * Builds a SearchesViewModel with a new SearchRepo made from the search key and resources.
 */
package search

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search2.SearchRepo

class SearchesViewModelFactory(
    private val searchKey: String?,
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unchecked cast: whatever modelClass is asked for, a SearchesViewModel is returned.
        return SearchesViewModel(repo = SearchRepo(searchKey, resources)) as T
    }
}
