/*
 * Tells a ListAdapter which rows are the same item and whether a row needs rebinding, handling
 * only the two Target classes.
 */
package targetlist

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.Target

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Identity is equals(). A pair of different classes, or any other item type, counts as
            // different items, so DiffUtil removes and inserts the row instead of keeping it.
            oldItem is Target && newItem is Target -> oldItem == newItem
            oldItem is com.dornerio.tbapp.models.onboarding.Target && newItem is com.dornerio.tbapp.models.onboarding.Target -> oldItem == newItem
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Only the selection flag is compared, so a change in any other field does not rebind
            // a row whose items were judged the same.
            oldItem is Target && newItem is Target -> oldItem.selected == newItem.selected
            oldItem is com.dornerio.tbapp.models.onboarding.Target && newItem is com.dornerio.tbapp.models.onboarding.Target -> oldItem.isSelected == newItem.isSelected
            else -> false
        }
    }
}
