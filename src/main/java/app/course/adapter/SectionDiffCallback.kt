package app.course.adapter

import androidx.recyclerview.widget.DiffUtil

class SectionDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Every old and new pair counts as the same item, so DiffUtil never reports a move, insert or
     * removal between them.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    /**
     * Contents always compare equal, so no rebind is requested for a matched pair.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
