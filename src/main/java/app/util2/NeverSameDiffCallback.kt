/*
 * Reports all items as different, so each submitted list replaces every old row.
 */
package app.util2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class NeverSameDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = false

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
}
