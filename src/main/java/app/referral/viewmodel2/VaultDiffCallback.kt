/*
 * Tells ListAdapter when two vault list entries are the same entry and whether that entry's
 * contents changed. DiffUtil asks areContentsTheSame only after areItemsTheSame returned true, so
 * here it matters only for equal LandingScreenSearch pairs. Every other pair is treated as one
 * removal plus one insertion.
 */
package app.referral.viewmodel2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.vault.VaultGridParent
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch

class VaultDiffCallback : DiffUtil.ItemCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is LandingScreenSearch && newItem is LandingScreenSearch) {
            return true
        }
        if (oldItem is VaultGridParent && newItem is VaultGridParent) {
            return true
        }
        if (oldItem is SavedItemData && newItem is SavedItemData) {
            return (oldItem.id == newItem.id)
        }
        return false
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is LandingScreenSearch && newItem is LandingScreenSearch -> {
                // Only equal search bar models are matched; a grid or saved item with identical
                // data is still reported as a different entry.
                oldItem == newItem
            }
            oldItem is VaultGridParent && newItem is VaultGridParent -> {
                false
            }
            oldItem is SavedItemData && newItem is SavedItemData -> {
                false
            }
            else -> {
                false
            }
        }
    }
}
