package drariro.ui

import androidx.recyclerview.widget.DiffUtil

// Items are never treated as equal, so every submitted list rebinds all rows.
class DiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
