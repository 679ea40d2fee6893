package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.LiveClassActiveBinding
import app.course.callbacks.CourseModuleListener
import app.download.popup.DownloadStatePopupHelper
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A live class row of an active course: its status, download state and any reschedule note.
 */
class LiveClassActiveViewHolder(
    private val binding: LiveClassActiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, liveClassItemViewType: LiveClassItemViewType, listener: ModuleActionListener?, shouldShowRescheduleLabel: Boolean = false) {
        binding.title.text = liveClassItemViewType.getTitle(itemView.context)
        binding.date.text = liveClassItemViewType.date
        if (liveClassItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = liveClassItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        // A class that is live or about to start says so beside its date.
        when (liveClassItemViewType.tag) {
            "is_live" -> {
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = itemView.context.getString(R.string.live_now)
            }
            "starting_soon" -> {
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = itemView.context.getString(R.string.starting_soon_title)
            }
            else -> binding.statusText.visibility = View.GONE
        }
        if (liveClassItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
            DownloadStatePopupHelper().bindDownloadState(binding.downloadStateView, liveClassItemViewType, liveClassItemViewType.downloadState, listener)
        } else {
            binding.downloadStateView.visibility = View.GONE
        }
        // A rescheduled or cancelled class shows the note under the row, or as a label when the
        // caller asks for one.
        val rescheduledInfo = liveClassItemViewType.rescheduledInfo
        if (rescheduledInfo.isNullOrEmpty()) {
            binding.rescheduledText.visibility = View.GONE
            binding.rescheduleLabel.visibility = View.GONE
        } else if (shouldShowRescheduleLabel) {
            binding.rescheduledText.visibility = View.GONE
            binding.rescheduleLabel.visibility = View.VISIBLE
            binding.rescheduleLabel.text = rescheduledInfo
        } else {
            binding.rescheduleLabel.visibility = View.GONE
            binding.rescheduledText.visibility = View.VISIBLE
            binding.rescheduledText.text = rescheduledInfo
        }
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
