/*
 * Two entries match only when both are SuperGroup with equal ids; contents compare the same way,
 * so a changed title alone causes no rebind.
 */
package app.masterclass.supergroup

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup

class SuperGroupDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is SuperGroup && newItem is SuperGroup && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem is SuperGroup && newItem is SuperGroup && oldItem.id == newItem.id)
    }
}
