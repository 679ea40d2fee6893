/*
 * Fills the row for a video lesson that is on now. It sets the title, then the date or, for a seen
 * lesson, the tick and meta data, then the download control when the lesson can be downloaded.
 * Every view is set in both branches, so a recycled row keeps nothing from its previous item. The
 * bundle and click listener are handed to the binding last.
 */
package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.CurrentVideoLessonBinding
import app.course.callbacks.CourseModuleListener
import app.download.popup.DownloadStatePopupHelper
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * The video lesson row that is on now: its title, date and download state.
 */
class CurrentVideoLessonViewHolder(
    private val binding: CurrentVideoLessonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, videoLessonItemViewType: VideoLessonItemViewType, listener: ModuleActionListener?) {
        binding.title.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.date.text = videoLessonItemViewType.date
        if (videoLessonItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = videoLessonItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        if (videoLessonItemViewType.availableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
            // The helper is created on each bind and gets the row's view, the item, its download
            // state and the nullable listener.
            DownloadStatePopupHelper().bindDownloadState(binding.downloadStateView, videoLessonItemViewType, videoLessonItemViewType.downloadState, listener)
        } else {
            binding.downloadStateView.visibility = View.GONE
        }
        binding.selvoLiaModuleBundle = videoLessonItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
