package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.AssignmentItemBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.AssignmentModuleViewType
import com.dornerio.tbapp.resource_module.R

/**
 * An assignment row: a click opens the assignment module.
 */
class AssignmentViewHolder(
    private val binding: AssignmentItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, assignmentModuleViewType: AssignmentModuleViewType) {
        binding.title.text = assignmentModuleViewType.getTitle(itemView.context)
        binding.date.text = assignmentModuleViewType.date
        // A seen module shows the tick and its meta data in place of the date.
        if (assignmentModuleViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = assignmentModuleViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.selvoLiaModuleBundle = assignmentModuleViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
