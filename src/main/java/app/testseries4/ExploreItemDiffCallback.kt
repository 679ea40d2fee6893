package app.testseries4

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The explore list's rows are models of many kinds, most of them data classes: a row is the same
 * item, and unchanged, when its model equals the old one; any other row is replaced.
 */
class ExploreItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
