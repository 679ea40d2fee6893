/*
 * Builds a SearchViewModel on a new SearchRepo made from the base URL and resources, whatever
 * class is asked for.
 */
package app.search

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.search2.SearchRepo

class SearchViewModelFactory(private val baseUrl: String?, private val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SearchViewModel(SearchRepo(baseUrl, resources)) as T
    }
}
