package app.course.adapter

import androidx.recyclerview.widget.DiffUtil

class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * An old and new pair counts as the same item only when they are equal, so DiffUtil can report
     * moves, inserts and removals between them.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Contents compare by equality, so a rebind is requested when a matched pair differs.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
