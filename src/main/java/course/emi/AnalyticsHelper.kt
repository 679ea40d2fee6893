package course.emi

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The EMI list's diffing: the page has one row of each kind, so a row of the same kind is the same
 * row, and it is redrawn when its content (data classes: equals) changed.
 */
class AnalyticsHelper : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem::class == newItem::class

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
