/*
 * Binds one video lesson row: title, date, completion tick, download state view, and a tap that
 * opens the module through CourseModuleListener. The date line is overwritten in stages: getDate
 * first, then metadata for seen lessons, metadata once the current time passes the start time, and
 * finally the formatted duration for certain download states. Page flags then restyle the row for
 * the select, daily plan and next activity pages, and later blocks override earlier ones.
 */
package app.basecourse.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.VideoLessonActiveBinding
import app.course.callbacks.CourseModuleListener
import app.download.popup.DownloadStatePopupHelper
import download3.ModuleTypeKeys
import app.ui.util.DimensionUtils
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * compact is only forwarded to DownloadStatePopupHelper.
 */
class VideoLessonItemViewHolder(
    private val binding: VideoLessonActiveBinding,
    private val compact: Boolean = false
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        clickListener: CourseModuleListener,
        videoLessonItemViewType: VideoLessonItemViewType,
        actionListener: ModuleActionListener?,
    ) {
        binding.lessonTitle.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.lessonDate.text = videoLessonItemViewType.getDate()
        if (videoLessonItemViewType.isSeen()) {
            binding.completionImage.visibility = View.VISIBLE
            binding.completionImage.setImageResource(R.drawable.ic_module_tick_mark)
            binding.lessonDate.text = videoLessonItemViewType.getMetaData()
            binding.dotLineView.translationX = DimensionUtils.dp(-4).toFloat()
        } else {
            binding.completionImage.visibility = View.GONE
            binding.dotLineView.translationX = DimensionUtils.dp(0).toFloat()
        }

        if (videoLessonItemViewType.isDateVisible()) binding.lessonDate.visibility = View.VISIBLE
        else binding.lessonDate.visibility = View.GONE

        // These data-binding variables feed the layout's own expressions.
        binding.setClickListener(clickListener)
        binding.setModuleBundle(videoLessonItemViewType.getSelvoLiaModuleBundle())

        val moduleBundle = videoLessonItemViewType.getSelvoLiaModuleBundle()
        // The id is the module id as text; with no bundle the template yields "null".
        videoLessonItemViewType.setId("${moduleBundle?.getModuleId()}")
        binding.videoLessonDownloadViewModel = videoLessonItemViewType

        if (videoLessonItemViewType.getAvailableForDownload()) {
            binding.downloadStateView.visibility = View.VISIBLE
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        // Taps do nothing when the item has no module bundle.
        itemView.setOnClickListener {
            val selvoLiaModuleBundle =
                videoLessonItemViewType.getSelvoLiaModuleBundle()
            selvoLiaModuleBundle?.let { selvoLiaModuleBundle ->
                clickListener.onModuleClicked(
                    selvoLiaModuleBundle
                )
            }
        }

        val startTime = videoLessonItemViewType.getStartTime()
        val curTime = videoLessonItemViewType.getCurTime()
        if (startTime != null) {
            // Metadata replaces the date once curTime compares greater than startTime.
            if (startTime != null && curTime != null && curTime.compareTo(startTime) > 0) {
                binding.lessonDate.text = videoLessonItemViewType.getMetaData()
            }
        }

        // With download state 2 or 3, empty metadata, a non-blank formatted duration and an unseen
        // lesson, the duration is shown and made visible even when isDateVisible returned false.
        if ((videoLessonItemViewType.getDownloadState() == 3 ||
                    videoLessonItemViewType.getDownloadState() == 2) &&
            TextUtils.isEmpty(videoLessonItemViewType.getMetaData()) &&
            !ModuleTypeKeys.formatDuration(itemView.resources, videoLessonItemViewType.getDuration()).isBlank() && !videoLessonItemViewType.isSeen()
        ) {
            binding.lessonDate.visibility = View.VISIBLE
            binding.lessonDate.text = ModuleTypeKeys.formatDuration(itemView.resources, videoLessonItemViewType.getDuration())
        }

        if (videoLessonItemViewType.getAvailableForDownload()) {
            DownloadStatePopupHelper().bindDownloadState(
                binding.downloadStateView,
                videoLessonItemViewType,
                videoLessonItemViewType.getDownloadState(), actionListener,
                compact
            )
        }

        // On the select page the row is flat and its download view is hidden. Hidden rows get 0×0
        // layout params so they take no space in the list, and visible rows get 16dp side margins.
        if (videoLessonItemViewType.isOnSelectPage()) {
            binding.root.background = null
            binding.root.elevation = 0f
            binding.root.setBackgroundColor(
                ThemeUtils.getColorAttr(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground
                )
            )

            if (videoLessonItemViewType.getShouldVisible()) {
                binding.root.visibility = View.VISIBLE

                val params =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                params.setMargins(
                    DimensionUtils.dp(16),
                    DimensionUtils.dp(0),
                    DimensionUtils.dp(16),
                    DimensionUtils.dp(0)
                )
                binding.root.layoutParams = params
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
            }

            binding.downloadStateView.visibility = View.GONE
        }

        // Daily plan rows use the card background with zero margins, unless they are also on the
        // next activity page.
        if (videoLessonItemViewType.isOnDailyPlanPage() && !videoLessonItemViewType.isOnNextActivityPage()) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            val params =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            params.setMargins(
                DimensionUtils.dp(0),
                DimensionUtils.dp(0),
                DimensionUtils.dp(0),
                DimensionUtils.dp(0)
            )
            binding.root.layoutParams = params
        }

        if (videoLessonItemViewType.isOnNextActivityPage()) {
            // setPadding takes pixels, so these 16s are raw px, not dp; this block runs last and
            // hides the download view again.
            binding.dayContentLayout.setPadding(0, 16, 0, 16)
            binding.downloadStateView.visibility = View.GONE
            binding.nextActivityIndicator.visibility = View.VISIBLE
            binding.nextActivityIndicator.alpha = 0.6f
        }
    }
}
