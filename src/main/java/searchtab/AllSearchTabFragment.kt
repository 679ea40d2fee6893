package searchtab

import androidx.fragment.app.Fragment

/**
 * The "all results" page of a tabbed search pager. The pager hands it the filter chosen for its
 * tab.
 */
class AllSearchTabFragment : Fragment() {

    var filterType: Int = 0
        private set

    fun applyFilter(filterType: Int) {
        this.filterType = filterType
    }
}
