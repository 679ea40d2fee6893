package postpayment.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Treats old/new pairs of the same class as the same item and compares contents by equality.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.javaClass == newItem.javaClass
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
