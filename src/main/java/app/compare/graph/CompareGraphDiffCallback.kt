/*
 * Treats no two items as the same, so every submitted list rebinds each row as new.
 */
package app.compare.graph

import androidx.recyclerview.widget.DiffUtil

class CompareGraphDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
}
