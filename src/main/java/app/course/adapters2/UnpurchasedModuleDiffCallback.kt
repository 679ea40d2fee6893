/*
 * Diff callback that matches UnpurchasedModuleItemViewType items by their cta value for both
 * identity and contents; any pair where either item is another type counts as the same, unchanged
 * item, so such rows are not rebound on a new list.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType

class UnpurchasedModuleDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is UnpurchasedModuleItemViewType && newItem is UnpurchasedModuleItemViewType)
            oldItem.cta == newItem.cta
        else true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is UnpurchasedModuleItemViewType && newItem is UnpurchasedModuleItemViewType)
            oldItem.cta == newItem.cta
        else true
    }
}
