/*
 * Binds a past-class card showing the lesson name, the series name and the start month and day,
 * and routes a tap by whether the lesson has a module. bind acts only on a non-null lesson,
 * filling the header and then the click listener. A tap without a module posts a live-lesson click
 * through AnalyticsDispatcher. A tap with a module tries to open its YouTube link, and if that
 * does not happen it posts a lesson click carrying the module id. The constructor context decides
 * both the class-card tracking and whether the category is shown.
 */
package app.masterclass.ui2

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.MutableState
import app.analytics.events.masterclass.MasterclassVideoStartedEvent
import app.analytics.events.ui.ClassCardEvent
import dispatch.AnalyticsDispatcher
import masterclass.LiveLessonClickEvent
import app.masterclass.helpers.ClassScheduleHelper
import app.ui.util.CommonUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.databinding.ItemPastClassesBinding
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson

class PastClassViewHolder(private var context: Context,
                          private val binding:ItemPastClassesBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Creates instances of this viewholder
     */
    companion object{
        private val LAYOUT_RES = R.layout.item_past_classes

        val layoutRes get() = LAYOUT_RES

        fun create(context:Context,inflater: LayoutInflater,
                   parent:ViewGroup): PastClassViewHolder {
            val binding:ItemPastClassesBinding = DataBindingUtil.inflate(inflater,
                layoutRes, parent,false)
            return PastClassViewHolder(context = context,binding = binding)
        }
    }
    fun bind(lesson: Lesson?, isZalteTia: Boolean = false,source: String? = null,section: String? = null) {
        // For a null lesson nothing is written, so the views and the click listener keep whatever
        // an earlier bind set.
        if (lesson != null) {
            bindHeader(lesson)
            bindClickListener(lesson,isZalteTia,source,section)
        }
    }



    private fun bindClickListener(lesson: Lesson,isZalteTia: Boolean,source: String?,section: String?) {
        // The listener is replaced on each bind, so a recycled card acts on its current lesson
        // with the source, section and ZalteTia flag captured at bind time.
        binding.root.setOnClickListener {
            onCardClicked(lesson,source,section,isZalteTia)
        }

    }

    private fun onCardClicked(
        item: Lesson,
        source: String?,
        section: String?,
        isZalteTia: Boolean
    ) {
        val moduleId = item.moduleIDIfExists
        val videoLink = item.youtubeVideoLinkIfExists
        // With no module, class-card tracking happens only when the holder was built with an
        // AllMasterclassSeriesActivity context. The click event then carries an empty moduleId and
        // is locked only when the user has not enrolled in the series.
        if (moduleId == null) {
            if(context is AllMasterclassSeriesActivity){
                trackEvent("${item.properties.name}", "PastClasses")
            }
            AnalyticsDispatcher.post(
                Pair(
                    context,
                    LiveLessonClickEvent(
                        lessonName = item._id ?: "",
                        seriesId = item.mcSeriesId ?: "",
                        seriesName = item.mcSeriesName,
                        pitchId = item.pitchId,
                        moduleId = "",
                        enrollmentLocked = !item.isSeriesEnrolledByUser,
                        isSkill = item.isSkillCourse,
                        isZalteTia = isZalteTia,
                        section = section,
                        source = source,
                    )
                )
            )
        } else {
            var isOpenedExternally = false
            // A null or empty link skips both the video-started event and the external open, so
            // the lesson click below is posted.
            if (videoLink != null && videoLink.isNotEmpty()) {
                trackVideoStarted(
                    lesson = item,
                    moduleId = moduleId,
                    source = source,
                    section = section,
                )
                // The click event is posted only when openYoutubeLink reports false; when it
                // returns true, only the video-started event is recorded.
                isOpenedExternally =
                    ClassScheduleHelper.openYoutubeLink(itemView.context, videoLink)
            }

            if (!isOpenedExternally) {
                val classEvent = toLessonClickEvent(item, isZalteTia, source, section, moduleId)

                AnalyticsDispatcher.post(Pair(context, classEvent))
            }
        }
    }

    private fun bindHeader(lesson: Lesson) {
        val startTime = DateUtils.parseDate(lesson.properties.startTime)
        binding.tvTitle.text = lesson.properties.name
        // A null or empty series name shows "NA" in both cases; the category is hidden entirely
        // when the context is a SeriesDetailsTabActivity.
        if (lesson.mcSeriesName?.isNotEmpty() == true) {
            binding.tvCategory.text = lesson.mcSeriesName
        } else {
            binding.tvCategory.text = "NA"
        }
        CommonUtils.Helpers.setVisible(binding.tvCategory, context !is SeriesDetailsTabActivity)

        // "MMM" gives the short month name and "dd" a two-digit day, so the 5th shows as "05".
        binding.tvMonth.text = DateFormat.format("MMM", startTime)
        binding.tvDay.text = DateFormat.format("dd", startTime)


    }

    private fun toLessonClickEvent(
            lesson: Lesson,
            isZalteTia: Boolean,
            source: String?,
            section: String?,
            moduleId: String,
    ): LiveLessonClickEvent {
        // Unlike the no-module branch, enrollmentLocked is always true here and the interaction
        // point is fixed to "Series Page".
        return LiveLessonClickEvent(
            lessonName = lesson._id ?: "",
            seriesId = lesson.mcSeriesId ?: "",
            seriesName = lesson.mcSeriesName,
            pitchId = lesson.pitchId,
            moduleId = moduleId,
            enrollmentLocked = true,
            isSkill = lesson.isSkillCourse,
            isZalteTia = isZalteTia,
            section = section,
            source = source,
            interactionPoint = "Series Page",
        )
    }

    /**
     * Parameter order is source then section; trackEvent passes the lesson name as source and
     * "PastClasses" as section.
     */
    private fun sourceTo(source: String, section: String): MutableState {
        val attributes = MutableState()
        attributes.section = section
        attributes.source = source
        return attributes
    }

    private fun trackEvent(item: String, section: String) {
        Analytics.track(
            ClassCardEvent(sourceTo(item, section)),
            context,
        )
    }

    private fun trackVideoStarted(
            source: String?,
            section: String?,
            lesson: Lesson,
            moduleId: String,
    ) {
        // The topic is the first target's title, or empty when targets is null or empty or that
        // title is null; a null source or section is likewise sent as an empty string.
        val topic = lesson.properties.targets?.getOrNull(0)?.title ?: ""
        Analytics.track(
            MasterclassVideoStartedEvent(
                attributes = MasterClassVideoStartedEventAttributes(
                    courseId = lesson.mcSeriesId,
                    moduleId = moduleId,
                    moduleType = "CourseVideo",
                    interactionPoint = "Series Page",
                    topic = topic,
                    topicType = "YT Redirect",
                    mcCourseName = lesson.mcSeriesName,
                    moduleTitle = lesson.properties.name,
                    ON_CARD_CLICK_SOURCE = source.orEmpty(),
                    ON_CARD_CLICK_SECTION = section.orEmpty()
                )
            ),
            itemView.context,
        )
    }
}
