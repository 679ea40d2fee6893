/*
 * Binds a search-result video card: thumbnail, title, first tag, and a status label saying whether
 * the video is live, over or starting soon. bind reads everything from the Entity, plus a
 * YoutubeHelper that extracts the video id for the thumbnail. It also sets a tap handler that
 * posts analytics and search events before opening the video screen. An entity without an id hides
 * the card entirely.
 */
package app.courselist2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SearchVideoItemBinding
import app.ui.util.ToastUtils
import app.ui.util.ThemeUtils
import analytics.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.search.SearchClickedEvent
import events.VideoClickEvent
import java.util.Date
import java.util.concurrent.TimeUnit
import youtube.YoutubeHelper

class VideoViewHolder(private val binding: SearchVideoItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        /**
         * create inflates this same layout id directly, so both refer to one resource.
         */
        val LAYOUT_RES = R.layout.search_video_item

        /** courselist's CourseListAdapter reads the layout under this name. */
        val layoutRes get() = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): VideoViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<SearchVideoItemBinding>(
                inflater,
                R.layout.search_video_item,
                viewGroup,
                false
            )
            return VideoViewHolder(binding)
        }
    }

    /**
     * Posts one analytics event keyed on the search page; any other page value, or null, posts
     * nothing.
     */
    private fun trackSearchClick(entity: Entity) {
        val searchPage = entity.searchPage
        when (searchPage) {
            "IndividualVideosSearchPage" ->
                de.greenrobot.event.EventBus.getDefault().post(AnalyticsEvent(entity, "search_video_click"))
            "AllResultsPage" ->
                de.greenrobot.event.EventBus.getDefault().post(AnalyticsEvent(entity, "search"))
        }
    }


    /**
     * Course fields are left empty and source and chapter are fixed labels; position is the row's
     * layout position at the moment of the tap.
     */
    private fun buildStartAttributes(entity: Entity): VideoStartAttributes {
        return VideoStartAttributes(
            title = entity.name, videoId = entity.id, videoType =  entity.type,
            duration =  entity.duration,
            source =  "LiveTestPromotions",
            courseId = "",
            courseName = "",
            chapterName = "Mini Analysis",
            position = layoutPosition
        )
    }

    fun bind(entity: Entity, youtubeHelper: YoutubeHelper) {
        // Only entities with an id render; the else branch hides the container so the row shows
        // nothing.
        if (entity.id != null) {
            if (binding.videoContainer != null) {
                binding.videoContainer.visibility = View.VISIBLE
                // The background is resolved from a theme attribute, so it follows the current
                // theme's button selector.
                binding.videoContainer.background = ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    ThemeUtils.getResIdFromAttr(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.attr.selector_bg_secondary_background_button
                    ),
                    null
                )
            }
            // The thumbnail address is built from the id YoutubeHelper extracts from entity.url,
            // and Glide cross-fades the image in.
            val videoThumbnai = "https://img.youtube.com/vi/" + youtubeHelper.getVideoId(entity.url) + "/0.jpg"
            Glide.with(itemView.context).load(videoThumbnai).transition(DrawableTransitionOptions.withCrossFade()).into(binding.thumbnailImage)
            binding.titleText.text = entity.name
            if (!entity.tags.isNullOrEmpty()) binding.tagText.text = entity.tags[0].name
            // Entities that have started, live or over, show their duration on a black tag.
            // Otherwise the label depends on how far away startTime is.
            if (binding.liveTagText != null && entity.duration != null &&
                !ToastUtils.parseDate(entity.startTime).after(ToastUtils.parseDate(entity.curTime))
            ) { // Live Now or over
                // The duration text replaces any countdown, and the black tag marks a start at or
                // before curTime.
                binding.liveTagText.text = ToastUtils.formatDuration(entity.duration)
                binding.liveTagText.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_black_solid_tag
                    )
            } else {
                val startDate: Date = ToastUtils.parseDate(entity.startTime)
                val currentTime: Date = ToastUtils.parseDate(entity.curTime)
                // diff is the milliseconds from curTime to startTime. It is zero or negative when
                // the start has passed but duration is null, and that case lands in the final Live
                // Now branch.
                val diff = startDate.time - currentTime.time
                // setPadding takes raw pixels, so the 10-pixel side padding does not scale with
                // screen density.
                binding.liveTagText.setPadding(10, 0, 10, 0)
                binding.liveTagText.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_maroon_tag
                    )
                binding.liveTagText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.white
                    )
                )
                // Whole minutes, truncated: 45 minutes away shows 45 minutes, and exactly 60 still
                // counts as minutes. From 61 to 239 minutes the hours branch shows 1, 2 or 3
                // hours.
                if (TimeUnit.MILLISECONDS.toMinutes(diff) in 1..60) {
                    binding.liveTagText.text =
                        itemView.resources.getQuantityString(
                            com.dornerio.tbapp.resource_module.R.plurals.live_in_minutes,
                            TimeUnit.MILLISECONDS.toMinutes(diff).toInt(),
                            TimeUnit.MILLISECONDS
                                .toMinutes(diff)
                        )
                } else if (TimeUnit.MILLISECONDS.toHours(diff) in 1..3) {
                    binding.liveTagText.text =
                        itemView.resources.getQuantityString(
                            com.dornerio.tbapp.resource_module.R.plurals.live_in_hours,
                            TimeUnit.MILLISECONDS.toHours(diff).toInt(),
                            TimeUnit.MILLISECONDS.toHours(diff)
                        )
                } else if (TimeUnit.MILLISECONDS.toHours(diff) > 3) { // Live on
                    // Four hours or more ahead shows the day taken from availableFrom rather than
                    // startTime, formatted as month and day.
                    binding.liveTagText.text = "Live on " + ToastUtils.formatDate(
                        ToastUtils.parseDate(entity.availableFrom),
                        "MMM dd"
                    )
                } else { // Live Now
                    // Reached when diff is under one whole minute, including negative values. The
                    // red background replaces the maroon one set above.
                    binding.liveTagText.text =
                        itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.live_now)
                    binding.liveTagText.background =
                        ContextCompat.getDrawable(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.drawable.bg_red_solid_tag
                        )
                    binding.liveTagText.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.dornerio.tbapp.resource_module.R.color.white
                        )
                    )
                }
            }
            // The handler captures this bind's entity, and each bind replaces it, so a recycled
            // card opens its new video.
            binding.videoContainer.setOnClickListener {
                Analytics.trackEvent(
                    VideoClickEvent(
                    Analytics.getScreenName(),
                    entity.tags?.firstOrNull()?.name ?: "",
                    "Video Card Clicked",
                    entity.name
                ), itemView.context
                )
                trackSearchClick(entity)
                // The search click is posted only when both searchId and searchPage are set.
                if (entity.searchId != null && entity.searchPage != null) {
                    de.greenrobot.event.EventBus.getDefault().post(
                        SearchClickedEvent(
                            entity.searchId.toString(),
                            entity.id,
                            entity.name,
                            entity.searchPage,
                            layoutPosition,
                            "Videos"
                        )
                    )
                }
                // Navigation comes last, after all analytics and search events are posted.
                VideoActivity.start(itemView.context, entity.id, buildStartAttributes(entity))
            }
        } else {
            binding.videoContainer.visibility = View.GONE
        }
    }
}
