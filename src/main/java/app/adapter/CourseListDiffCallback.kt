package app.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Every pair compares as the same item; contents compare by equality.
 */
class CourseListDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    override fun areItemsTheSame(oldItem: Any, newItem: Any) = true
}
