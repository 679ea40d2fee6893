/*
 * Matches filter items by both filterId and isSelected in both checks, so a filter whose selection
 * flips counts as a different item and is replaced rather than updated in place; items that are
 * not filters never match.
 */
package app.solutions.filter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem

class FilterDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is QuestionTypeFiltersItem && newItem is QuestionTypeFiltersItem && oldItem.filterId == newItem.filterId && oldItem.isSelected == newItem.isSelected
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is QuestionTypeFiltersItem && newItem is QuestionTypeFiltersItem && oldItem.filterId == newItem.filterId && oldItem.isSelected == newItem.isSelected
    }
}
