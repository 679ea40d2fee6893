/*
 * Tells ListAdapter how to diff notification items. Two Result objects are the same row when their
 * ids match and unchanged when they are equal. Any pair involving another type counts as
 * different.
 */
package notification

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.notification.Result

internal class NotificationDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when {
            oldItem is Result && newItem is Result -> oldItem.id == newItem.id
            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when {
            oldItem is Result && newItem is Result -> oldItem == newItem
            else -> false
        }
    }

}
