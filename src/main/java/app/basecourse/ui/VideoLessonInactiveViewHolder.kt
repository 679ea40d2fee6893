package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.VideoLessonInactiveBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A video lesson row of a course that is not active yet.
 */
class VideoLessonInactiveViewHolder(
    private val binding: VideoLessonInactiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, videoLessonItemViewType: VideoLessonItemViewType) {
        binding.title.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.date.text = videoLessonItemViewType.date
        // A seen module shows the tick and its meta data in place of the date.
        if (videoLessonItemViewType.isSeen) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_module_tick_mark)
            binding.date.text = videoLessonItemViewType.metaData
        } else {
            binding.icon.visibility = View.GONE
        }
        // The row of a course that is not active yet opens its module as inactive.
        videoLessonItemViewType.selvoLiaModuleBundle?.setActive(false)
        binding.selvoLiaModuleBundle = videoLessonItemViewType.selvoLiaModuleBundle
        binding.clickListener = clickListener
    }
}
