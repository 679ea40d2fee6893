/*
 * Holds the diff rules for a list of year rows that can be expanded or collapsed. A row is the
 * same item only when its whole year data object is equal, and its contents count as unchanged
 * when the year matches. An expanded row and a collapsed row never match, so toggling a year
 * replaces the row rather than rebinding it.
 */
package pyp.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType

class PypYearStateDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PypExpandedStateViewType && newItem is PypExpandedStateViewType -> {
                oldItem.yearWiseTests?.year == newItem.yearWiseTests?.year
            }
            oldItem is PypCollapsedStateViewType && newItem is PypCollapsedStateViewType -> {
                oldItem.yearFilters?.year == newItem.yearFilters?.year
            }
            else -> false
        }
    }

    /**
     * These comparisons use the equals of the yearWiseTests and yearFilters objects themselves,
     * not just their year.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return when {
            old is PypExpandedStateViewType && new is PypExpandedStateViewType -> {
                old.yearWiseTests == new.yearWiseTests
            }
            old is PypCollapsedStateViewType && new is PypCollapsedStateViewType -> {
                old.yearFilters == new.yearFilters
            }
            else -> false
        }
    }
}
