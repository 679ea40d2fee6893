package app.velvira.adapter

import androidx.recyclerview.widget.DiffUtil

// Reports every item as changed, so each list update rebinds all rows.
class AlwaysDifferentDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Never matching items makes DiffUtil treat every update as removals plus insertions, with no
     * moves.
     */
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return false
    }
}
