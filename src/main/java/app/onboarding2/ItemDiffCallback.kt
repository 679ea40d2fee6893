package app.onboarding2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Rows are the same row, with the same contents, when they are equal. */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
