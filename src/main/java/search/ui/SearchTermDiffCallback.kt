/*
 * Tells DiffUtil how to compare search list entries, which may be SuperSearchTerm or
 * NoTermViewType; entries of different classes never match.
 */
package search.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.search.NoTermViewType
import com.dornerio.tbapp.models.search.SuperSearchTerm

class SearchTermDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SuperSearchTerm && newItem is SuperSearchTerm) {
            // This is an identity check (===) on the getCurTime() results, not an equality check.
            return oldItem.getCurTime() === newItem.getCurTime()
        } else if (oldItem is NoTermViewType && newItem is NoTermViewType) {
            // NoTermViewType pairs never count as the same item, so DiffUtil never reaches the
            // true that areContentsTheSame returns for them.
            return false
        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SuperSearchTerm && newItem is SuperSearchTerm) {
            return oldItem == newItem
        } else if (oldItem is NoTermViewType && newItem is NoTermViewType) {
            return true
        }
        return false
    }
}
