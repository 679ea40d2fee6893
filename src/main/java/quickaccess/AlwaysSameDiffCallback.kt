/*
 * Treats every item pair as the same and unchanged, so existing rows are never rebound when a new
 * list is submitted.
 */
package quickaccess

import androidx.recyclerview.widget.DiffUtil

class AlwaysSameDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true
}
