package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.PracticeActiveBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A practice row of an active course: a click opens the practice module.
 */
class PracticeActiveViewHolder(
    private val binding: PracticeActiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, practiceModuleItemViewType: PracticeModuleItemViewType) {
        binding.title.text = practiceModuleItemViewType.getTitle(itemView.context)
        binding.date.text = practiceModuleItemViewType.date
        // A seen module shows the tick and its meta data in place of the date.
        if (practiceModuleItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = practiceModuleItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.selvoLiaModuleBundle = practiceModuleItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
