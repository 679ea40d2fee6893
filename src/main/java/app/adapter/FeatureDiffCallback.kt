package app.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * All items compare equal, both as items and in contents.
 */
class FeatureDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true
}
