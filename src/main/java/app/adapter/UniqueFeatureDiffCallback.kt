package app.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair counts as the same item with equal contents, so a new list of the same length raises
 * no change notifications.
 */
class UniqueFeatureDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
