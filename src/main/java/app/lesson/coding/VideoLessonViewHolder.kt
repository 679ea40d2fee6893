package app.lesson.coding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.ui.VideoDownloadViewModel
import app.download.popup.DownloadStatePopupHelper
import app.lessons.LessonsExploreViewModel2
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType

/**
 * A lesson's video module row: its title and line under it, and for a video offered offline its
 * download state, whose tap goes to the lesson's download view model; a tap on the row opens the
 * video through the lesson's view model (as the other module rows do).
 */
class VideoLessonViewHolder(
    private val context: Context,
    view: View,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(view) {

    private val titleText: TextView = view.findViewById(R.id.module_title_tv)
    private val metaText: TextView = view.findViewById(R.id.module_meta_tv)
    private val downloadStateView: FrameLayout = view.findViewById(R.id.download_state_view)

    fun bind(
        clickListener: LessonsExploreViewModel2, item: VideoLessonItemViewType, videoDownloadViewModel: VideoDownloadViewModel,
        lifecycleOwner: LifecycleOwner, enableActions: Boolean, isCompact: Boolean, subjectName: String?,
        sectionName: String?, batchId: String?, language: String?, showProgress: Boolean
    ) {
        titleText.text = item.getTitle(context)
        metaText.text = item.metaData
        metaText.visibility = if (item.metaData.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            item.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
        }
        downloadStateView.visibility = if (item.availableForDownload) View.VISIBLE else View.GONE
        if (item.availableForDownload) {
            DownloadStatePopupHelper().bindDownloadState(downloadStateView, item, item.downloadState, videoDownloadViewModel, isCompact)
        }
    }

    companion object {
        val layoutRes = R.layout.lesson_item_video

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            VideoLessonViewHolder(context, inflater.inflate(layoutRes, parent, false), fragmentManager)
    }
}
