/*
 * Tells DiffUtil how quick navigation entries compare. Any two QuickNavItems count as the same
 * item, and their contents match when their types are equal.
 */
package app.quicknav

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem

class QuickNavDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is QuickNavItem && newItem is QuickNavItem && oldItem.type == newItem.type

    /**
     * Entries of any other class never match, so DiffUtil treats them as removed and re-inserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is QuickNavItem && newItem is QuickNavItem
}
