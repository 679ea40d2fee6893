/*
 * A view holder for the post-note row. bind writes the item's postNote into the row's text view,
 * replacing whatever a recycled row showed.
 */
package unpurchased

import androidx.recyclerview.widget.RecyclerView
import bindings.SchedulePostNoteBinding
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedCourseSchedulePostNoteItem

/**
 * The post-note row under an unpurchased course's schedule.
 */
class DimensionUtils(private val binding: SchedulePostNoteBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnpurchasedCourseSchedulePostNoteItem) {
        binding.postNoteTv.text = item.postNote
    }
}
