package app.course.detail

import androidx.recyclerview.widget.DiffUtil

/**
 * Treats any two items as the same item with the same contents.
 */
class AboutCourseDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
