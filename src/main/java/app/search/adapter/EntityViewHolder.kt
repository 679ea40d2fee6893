/*
 * Shows a video as a search result row and plays it on tap. create inflates the row through data
 * binding, and bind sets the name, the duration text and the click. A click posts a search click
 * event to the EventBus, plus an analytics event for two of the search pages. It then builds the
 * video start attributes and hands them to SearchModule.launch with the row's context.
 */
package app.search.adapter

import analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchModule
import app.search.binding.AppSearchVideoItemBinding
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.search.R
import de.greenrobot.event.EventBus
import youtube.YoutubeHelper

/**
 * A video in the search results: its name and duration; a tap plays it.
 */
class EntityViewHolder(private val binding: AppSearchVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * youtubeHelper is accepted but not used by the row.
     */
    fun bind(entity: Entity, youtubeHelper: YoutubeHelper) {
        binding.videoTitle.text = entity.name
        binding.videoInfo.text = entity.durationToShow
        binding.root.setOnClickListener { onVideoClick(entity) }
    }

    /** Reports the click as the other search rows do, then opens the video. */
    private fun onVideoClick(entity: Entity) {
        // Both a search id and a search page must be present. The position reported is the row's
        // place when it is clicked.
        if (entity.searchId != null && entity.searchPage != null) {
            EventBus.getDefault().post(
                SearchClickedEvent(entity.searchId, entity.id, entity.name, entity.searchPage, layoutPosition, "Videos")
            )
        }
        // Only the videos page and the all-results page post an analytics event.
        if (entity.searchPage == "IndividualVideosSearchPage") {
            EventBus.getDefault().post(AnalyticsEvent(entity, "search_video_click"))
        } else if (entity.searchPage == "AllResultsPage") {
            EventBus.getDefault().post(AnalyticsEvent(entity, "search"))
        }
        // The source is fixed to "search". The position is layoutPosition at click time; for
        // example, the third row gives 2.
        val attributes = VideoStartAttributes(
            title = entity.name,
            videoId = entity.id,
            videoType = entity.type,
            duration = entity.duration,
            source = "search",
            position = layoutPosition
        )
        SearchModule.launch(Triple(binding.root.context, attributes, SearchModule.NavigationTarget.START_VIDEO_ACTIVITY))
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.app_search_video_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): EntityViewHolder {
            val binding = DataBindingUtil.inflate<AppSearchVideoItemBinding>(inflater, getLayoutId(), parent, false)
            return EntityViewHolder(binding)
        }
    }
}
