package app.courselist

import androidx.recyclerview.widget.DiffUtil

// Items are never reported as the same, so every submitted list is fully rebound.
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * False here means each old row is removed and each new one inserted, never moved.
     */
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return false
    }

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return false
    }
}
