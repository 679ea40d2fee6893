/*
 * Compares items with equals() for both identity and contents, so an edited item diffs as a
 * removal plus an insertion rather than a change.
 */
package app.weldafen

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class EqualityDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
