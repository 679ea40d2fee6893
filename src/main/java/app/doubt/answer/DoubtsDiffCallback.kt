/*
 * Tells ListAdapter how to match and compare old and new items on list updates. Doubt items match
 * only when id, answerId and commentId all agree, and count as unchanged when equals holds;
 * headings match and compare on the same title reference. Any other pairing, including mixed
 * types, counts as different, so the row is replaced rather than updated.
 */
package app.doubt.answer

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

class DoubtsDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        var isItemSame = true
        if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) {
            isItemSame = (oldItem.id == newItem.id) &&
                (oldItem.answerId == newItem.answerId && (oldItem.commentId == newItem.commentId))
        } else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            isItemSame = oldItem.title === newItem.title
        } else {
            isItemSame = false
        }
        return isItemSame
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) {
            oldItem == newItem
        } else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            oldItem.title === newItem.title
        } else {
            false
        }
    }
}
