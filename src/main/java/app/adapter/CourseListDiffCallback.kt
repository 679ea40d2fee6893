package app.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair compares as the same item and the same contents, whatever the values.
 */
class CourseListDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = true

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true
}
