package app.jalvoza

import androidx.recyclerview.widget.DiffUtil

/**
 * Shared by both goal adapters to diff their lists of Any.
 */
internal class GoalDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
