package app.lesson.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.CodingAssessmentBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A coding assessment row: a click opens the assessment.
 */
class CodingViewHolder(
    private val binding: CodingAssessmentBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, codingDataItemViewType: CodingDataItemViewType) {
        binding.title.text = codingDataItemViewType.getTitle(itemView.context)
        binding.date.text = codingDataItemViewType.date
        // A seen module shows the tick and its meta data in place of the date.
        if (codingDataItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = codingDataItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        binding.selvoLiaModuleBundle = codingDataItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
