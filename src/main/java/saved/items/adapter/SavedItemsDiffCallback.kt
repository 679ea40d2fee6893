/*
 * Tells ListAdapter which entries in a mixed list are the same item and whether they changed.
 * Title rows and saved items are matched by title and compared with equals. Every other pairing,
 * including two blog posts or two notes, counts as different, so those rows are removed and
 * reinserted on each new list.
 */
package saved.items.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition

class SavedItemsDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Two entries of the same type with the same title count as one item even if other fields
     * differ.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when {
            oldItem is LandingScreenTitleWithPosition &&
                    newItem is LandingScreenTitleWithPosition -> {
                oldItem.title == newItem.title
            }
            oldItem is SavedItemData &&
                    newItem is SavedItemData -> {
                oldItem.title == newItem.title
            }
            else -> false
        }
    }

    /**
     * Uses the types' own equals, so the result depends on how those classes define equality.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return when {
            oldItem is LandingScreenTitleWithPosition && (newItem is LandingScreenTitleWithPosition) -> {
                oldItem == newItem
            }
            oldItem is SavedItemData && (newItem is SavedItemData) -> {
                 oldItem == newItem
            }
            else -> false
        }
    }
}
