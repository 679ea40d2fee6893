package app.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * All items compare equal as items; contents compare by equality.
 */
class FeatureDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true
}
