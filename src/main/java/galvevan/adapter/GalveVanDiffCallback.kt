/*
 * Tells ListAdapter's DiffUtil whether two entries are the same item and whether that item's
 * contents changed, checking only three model classes. Identity is the title for
 * LandingScreenTitle and SimpleCard, and the id for VerticalCard; content uses equals. Any other
 * pair, including two items of different classes, returns false from both methods, so DiffUtil
 * treats it as a removal plus an insertion.
 */
package galvevan.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitle
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard

class GalveVanDiffCallback: DiffUtil.ItemCallback<Any>() {

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted; for these classes, == and
     * equals give the same result.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is LandingScreenTitle && newItem is LandingScreenTitle) {
            return oldItem.equals(newItem)
        }
        if (oldItem is SimpleCard && newItem is SimpleCard) {
            return oldItem.equals(newItem)
        }
        if (oldItem is VerticalCard && newItem is VerticalCard) {
            return oldItem == newItem
        }
        return false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        if (oldItem is LandingScreenTitle && newItem is LandingScreenTitle) {
            return oldItem.title == newItem.title
        }
        if (oldItem is SimpleCard && newItem is SimpleCard) {
            return oldItem.title == newItem.title
        }
        if (oldItem is VerticalCard && newItem is VerticalCard) {
            return oldItem.id == newItem.id
        }
        return false

    }

}
