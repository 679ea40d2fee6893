/*
 * A DiffUtil callback that treats each old and new pair as the same item with changed contents, so
 * every diff rebinds rows in place.
 */
package app.weldafen

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class AlwaysChangedDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = true

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false
}
