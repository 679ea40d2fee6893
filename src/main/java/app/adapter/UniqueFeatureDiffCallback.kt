package app.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair counts as the same item; contents compare by equality.
 */
class UniqueFeatureDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
