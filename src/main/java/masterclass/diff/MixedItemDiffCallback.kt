/*
 * Makes DiffUtil treat every old and new pair as the same entry whose content has changed,
 * whatever their types. As a result, matched positions are always dispatched as changes and
 * rebound rather than kept as unchanged.
 */
package masterclass.diff

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import androidx.paging.PagingData
import markers.SectionMarker

class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Every branch, including else, yields true, so the type checks never change the result; even
     * a Lesson paired with a SectionMarker counts as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is Lesson && newItem is Lesson -> true
            oldItem is LessonsModel.Data && newItem is LessonsModel.Data -> true
            oldItem is PagingData<*> && newItem is PagingData<*> -> true
            oldItem is SectionMarker && newItem is SectionMarker -> true
            else -> true
        }

    // Items of the same known type are always reported as changed
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is Lesson && newItem is Lesson -> false
            oldItem is LessonsModel.Data && newItem is LessonsModel.Data -> false
            oldItem is PagingData<*> && newItem is PagingData<*> -> false
            oldItem is SectionMarker && newItem is SectionMarker -> false
            else -> false
        }
}
