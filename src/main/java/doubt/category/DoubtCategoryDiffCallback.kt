/*
 * Matches DoubtCategory items by categoryName and compares their contents with equals. Any pair in
 * which either item is not a DoubtCategory counts as different, so such items are replaced rather
 * than matched.
 */
package doubt.category

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory

class DoubtCategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtCategory && newItem is DoubtCategory) {
            oldItem.categoryName == newItem.categoryName
        } else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is DoubtCategory && newItem is DoubtCategory) {
            oldItem == newItem
        } else false
}
