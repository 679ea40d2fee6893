/*
 * Compares list entries for a differ: two EducatorsInfo entries are the same item when equal, and
 * unchanged when their names match.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo

class EducatorsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is EducatorsInfo && newItem is EducatorsInfo) {
            oldItem == newItem
        } else {
            // Any other pair, even of mixed types, counts as the same item.
            true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is EducatorsInfo && newItem is EducatorsInfo) {
            oldItem.name == newItem.name
        } else true
    }
}
