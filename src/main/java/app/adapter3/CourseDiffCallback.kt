/*
 * Tells DiffUtil that no two list items are ever the same item and that no two ever have the same
 * contents, whatever they hold.
 */
package app.adapter3

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class CourseDiffCallback() : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
