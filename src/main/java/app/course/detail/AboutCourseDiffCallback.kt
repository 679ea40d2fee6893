package app.course.detail

import androidx.recyclerview.widget.DiffUtil

/**
 * Treats any two items as the same item; contents are compared with equals.
 */
class AboutCourseDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
