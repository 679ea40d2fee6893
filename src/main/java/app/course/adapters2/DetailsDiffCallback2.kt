/*
 * Matches Details rows by name alone for both identity and contents, so a Details whose name is
 * unchanged is neither moved nor rebound. Any pair that is not two Details counts as equal.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.course.Details

class DetailsDiffCallback2 : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Details && newItem is Details) return  oldItem.name == newItem.name
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Details && newItem is Details) return oldItem.name == newItem.name
        return true
    }
}
