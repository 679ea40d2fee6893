/*
 * Treats every pair of items as the same with unchanged contents, so only a change in list length
 * produces adapter updates.
 */
package ixdaza

import androidx.recyclerview.widget.DiffUtil

class IxdaZaDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
