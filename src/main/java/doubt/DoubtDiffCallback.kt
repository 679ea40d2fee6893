/*
 * Lets ListAdapter match subject rows by id and then compare them by equality. Any other pair,
 * headings included, counts as different, so headings are removed and reinserted on each update.
 */
package doubt

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

internal class DoubtDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if(oldItem is DoubtSubjectItem && newItem is DoubtSubjectItem) {
            oldItem.id == newItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if(oldItem is DoubtSubjectItem && newItem is DoubtSubjectItem) {
            oldItem == newItem
        } else {
            false
        }
    }
}
