package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.LiveClassInactiveBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A live class row of a course that is not active yet.
 */
class LiveClassInactiveViewHolder(
    private val binding: LiveClassInactiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, liveClassItemViewType: LiveClassItemViewType, shouldShowRescheduleLabel: Boolean = false) {
        binding.title.text = liveClassItemViewType.getTitle(itemView.context)
        binding.date.text = liveClassItemViewType.date
        if (liveClassItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = liveClassItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        // A rescheduled or cancelled class shows the note under the row, or as a label when the
        // caller asks for one.
        val rescheduledInfo = liveClassItemViewType.rescheduledInfo
        if (rescheduledInfo.isNullOrEmpty()) {
            binding.rescheduledText.visibility = View.GONE
        } else {
            binding.rescheduledText.visibility = View.VISIBLE
            binding.rescheduledText.text = rescheduledInfo
        }
        liveClassItemViewType.selvoLiaModuleBundle?.setActive(false)
        binding.selvoLiaModuleBundle = liveClassItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
        // The select page shows a batch's first classes; the rest take no space until VIEW MORE.
        if (liveClassItemViewType.isOnSelectPage) {
            binding.root.visibility = if (liveClassItemViewType.shouldVisible) View.VISIBLE else View.GONE
            binding.root.layoutParams = if (liveClassItemViewType.shouldVisible) RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT) else RecyclerView.LayoutParams(0, 0)
        }
    }
}
