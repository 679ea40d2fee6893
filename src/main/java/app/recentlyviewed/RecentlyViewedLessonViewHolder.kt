/*
 * Shows one lesson title in the nested lists and handles taps on it. bind sets the title and a
 * root click listener that first records an analytics event through trackClick and then calls
 * openVideoLesson. openVideoLesson posts a navigation event to BaseObreDexModule that starts the
 * promoted video screen. Which id goes into the bundle depends on whether the lesson belongs to a
 * course or to a faculty member.
 */
package app.recentlyviewed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.attributes.LessonClickEvent
import app.analytics.events.AnalyticsEvent
import app.zaltetia.BaseObreDexModule
import download3.DateFormatter
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedLessonData
import ui.binding.RecentlyViewedLessonBinding

class RecentlyViewedLessonViewHolder(
    private val binding: RecentlyViewedLessonBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        val layoutRes = R.layout.layout_super_recently_viewed_lesson_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): RecentlyViewedLessonViewHolder {
            val binding = DataBindingUtil.inflate<RecentlyViewedLessonBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )

            return RecentlyViewedLessonViewHolder(binding)
        }
    }

    fun bind(lessonData: RecentlyViewedLessonData) {
        binding.titleTv.text = lessonData.lessonName
        // The listener captures this bind's lessonData, so a recycled row tracks and opens the
        // lesson it currently shows.
        binding.root.setOnClickListener {
            trackClick(lessonData, binding.root.context)
            openVideoLesson(lessonData)
        }
    }

    private fun trackClick(data: RecentlyViewedLessonData, context: Context){
        // The paid flag comes from DateFormatter.isGoalPaid for the lesson's goal id.
        val isPaid = DateFormatter.isGoalPaid(data.goalId)

        // Null string fields become empty strings so every attribute is set. The type and source
        // are fixed to "Video" and "Home".
        val analyticEvent = LessonClickEvent()
        analyticEvent.lessonId = data.lessonId ?: ""
        analyticEvent.lessonName = data.lessonName ?: ""
        analyticEvent.facultyName = data.facultyName ?: ""
        analyticEvent.courseId = data.courseId ?: ""
        analyticEvent.courseName = data.courseName ?: ""

        analyticEvent.paid = isPaid
        analyticEvent.type = "Video"
        analyticEvent.entityName = data.entityName ?: ""
        analyticEvent.source = "Home"
        analyticEvent.productId = data.productId ?: ""
        analyticEvent.productName = data.productName ?: ""

        val event = AnalyticsEvent(analyticEvent)
        Analytics.trackEvent(event, context)
    }

    private fun openVideoLesson(data: RecentlyViewedLessonData) {
        // A lesson opens only when exactly one of courseId and facultyId is set and videoId is
        // also set. courseId alone uses the source "class", and facultyId alone uses
        // "promotionalEntity". For example, courseId "c1", facultyId null and videoId "v1" open
        // with "c1". Both ids set, both null, or a null videoId posts nothing.
        if(data.facultyId == null && data.courseId!=null && data.videoId!=null){
            //open course video lesson
            val bundle = PromotedVideoLessonActivityBundle(
                data.goalId,
                data.courseId!!,
                data.videoId!!,
                data.lessonId,
                "class"
            )
            val launchEvent = Triple(itemView.context, bundle, BaseObreDexModule.NavigationTarget.START_PROMOTED_VIDEO_ACTIVITY)
            app.zaltetia.BaseObreDexModule.postEvent(launchEvent)
        } else if(data.courseId == null && data.facultyId!=null && data.videoId!=null){
            //open promoted video lesson
            val bundle = PromotedVideoLessonActivityBundle(
                data.goalId,
                data.facultyId!!,
                data.videoId!!,
                data.lessonId,
                "promotionalEntity"
            )
            // Faculty lessons go to the same activity target as course lessons; only the entity id
            // and the source string differ.
            val launchEvent = Triple(itemView.context, bundle, BaseObreDexModule.NavigationTarget.START_PROMOTED_VIDEO_ACTIVITY)
            app.zaltetia.BaseObreDexModule.postEvent(launchEvent)
        }
    }
}
