/*
 * Diff rules for super-group items: two groups are the same item when their ids match, and their
 * contents are the same when their isSelected flags match.
 */
package pyp.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse

class SuperGroupDiffCallback :
    DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TargetSuperGroupResponse.Data.SuperGroup && newItem is TargetSuperGroupResponse.Data.SuperGroup) {
            return (oldItem.id == newItem.id)
        }
        // A pair that is not two super groups is reported as the same item, and the content check
        // below also reports it as unchanged.
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TargetSuperGroupResponse.Data.SuperGroup && newItem is TargetSuperGroupResponse.Data.SuperGroup) {
            return (oldItem.isSelected == newItem.isSelected)
        }
        return true
    }
    
}
