/*
 * Tells DiffUtil when two entries of a list mixing super groups, lessons and other objects are the
 * same entry, and when that entry's content has changed.
 */
package masterclass.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class MasterclassDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Two lessons count as the same item when their ids match. Other types fall back to
     * hashCode equality.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is MCSuperGroup && newItem is MCSuperGroup) oldItem.id == newItem.id
        else if (oldItem is Lesson && newItem is Lesson) oldItem._id == newItem._id
        else oldItem.hashCode() == newItem.hashCode()

    /**
     * Super groups and lessons are compared with ==, and lessons must also agree on reminderFlag,
     * so a differing flag always counts as a change; any other pair is compared only by hashCode.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is MCSuperGroup && newItem is MCSuperGroup) oldItem == newItem
        else if (oldItem is Lesson && newItem is Lesson) oldItem == newItem && oldItem.reminderFlag == newItem.reminderFlag
        else oldItem.hashCode() == newItem.hashCode()
}
