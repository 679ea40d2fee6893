/*
 * Diff callback that matches Details items by name alone, for identity and contents; any pair
 * where either side is not a Details counts as the same, unchanged item and is not rebound.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Details

class DetailsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Details && newItem is Details)
            oldItem.name == newItem.name
        else true
    }

    /**
     * A Details that keeps its name but changes other fields is not rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is Details && newItem is Details)
            oldItem.name == newItem.name
        else true
    }
}
