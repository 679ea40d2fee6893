/*
 * Treats two list items as the same item, and as unchanged, whenever their hash codes are equal,
 * so both checks always give one answer.
 */
package galvevan

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class GalveVanDiffCallback : DiffUtil.ItemCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }
}
