/*
 * Reports every old and new item as identical, so DiffUtil only signals changes in list length,
 * never content.
 */
package app.onboarding

import androidx.recyclerview.widget.DiffUtil

class AlwaysSameDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = true
}
