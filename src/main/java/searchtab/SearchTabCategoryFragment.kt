package searchtab

import androidx.fragment.app.Fragment

/**
 * A search results page of one category in a tabbed pager. The pager hands it the filter chosen
 * for its tab.
 */
class SearchTabCategoryFragment : Fragment() {

    var filterType: Int = 0
        private set

    fun applyFilter(filterType: Int) {
        this.filterType = filterType
    }
}
