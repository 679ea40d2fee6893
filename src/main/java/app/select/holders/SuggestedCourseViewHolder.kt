/*
 * Shows a suggested course card with its title, label, logo and content counts, and opens the
 * course when tapped. Each count helper only turns its view on for a non-zero count, and never
 * hides it. bind then sets every count view's visibility explicitly, so a recycled card never
 * shows an earlier course's counts. A tap first sends an analytics event and an EventBus event,
 * then launches the course screen with the course id, skill flag and the screen name given at
 * inflate time.
 */
package app.select.holders

import events.SelectScreenClickEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.TrackingEvent
import app.databinding3.SuggestedCourseBinding
import app.ui.ext.loadImage
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import de.greenrobot.event.EventBus

class SuggestedCourseViewHolder(
    private val binding: SuggestedCourseBinding,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        /**
         * The view type equals the layout id, so an adapter can use the layout resource itself to
         * tell rows apart.
         */
        val viewType get() = layoutId

        val layoutId = R.layout.item_suggested_course

        /** The course list adapter's (app.adapter3) form of layoutId. */
        fun layoutId(): Int = layoutId

        /**
         * Tracking runs before the launch, so the click is recorded even though the card's screen
         * is then left; the view argument is not read.
         */
        private fun onCourseClicked(holder: SuggestedCourseViewHolder, course: Course, view: View) {
            holder.trackCourseClick(course)
            VelviRaActivity.launchCourse(
                holder.binding.root.context,
                course._id,
                isSkillCourse = course.isSkillCourse,
                fromScreen = holder.fromScreen
            )
        }

        fun inflate(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen: String
        ): SuggestedCourseViewHolder {
            val binding = DataBindingUtil.inflate<SuggestedCourseBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return SuggestedCourseViewHolder(binding, fragmentManager, fromScreen)
        }
    }

    /**
     * Gives text such as "12+ " plus the localised notes label for 12; for null or 0 it leaves the
     * text and visibility as they were.
     */
    private fun bindNotesCount(notesCount: Int?) {
        if (notesCount != null && notesCount != 0) {
            binding.notesCountTv.text =
                notesCount.toString() + "+ " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.pdf_notes)
            binding.notesCountTv.visibility = View.VISIBLE
        }
    }

    private fun bindQuestionsCount(questionsCount: Int?) {
        if (questionsCount != null && questionsCount != 0) {
            binding.questionsCountTv.text =
                questionsCount.toString() + "+ " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.qs)
            binding.questionsCountTv.visibility = View.VISIBLE
        }
    }

    private fun bindLiveClassCount(liveClassCount: Int?) {
        if (liveClassCount != null && liveClassCount != 0) {
            binding.classesCountTv.text =
                liveClassCount.toString() + "+ " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.live_class)
            binding.classesCountTv.visibility = View.VISIBLE
        }
    }

    // Shares the live class view; a non-zero video count replaces the live class text
    private fun bindVideosCount(videosCount: Int?) {
        if (videosCount != null && videosCount != 0) {
            binding.classesCountTv.text =
                videosCount.toString() + "+ " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.videos)
            binding.classesCountTv.visibility = View.VISIBLE
        }
    }

    fun bind(course: Course) {
        binding.courseTitleTv.text = course.titles
        binding.labelTv.text = course.labelData?.label
        course.courseLogo?.let { binding.courseLogoIV.loadImage(it) }
        // The label background is converted to Int and used as a drawable resource id.
        course.labelData?.background?.let { binding.labelTv.setBackgroundResource(it.toInt()) }
        bindNotesCount(course.notesCount)
        bindQuestionsCount(course.questionsCount)
        bindLiveClassCount(course.liveClassCount)
        // bindVideosCount itself ignores null and 0, so only a non-zero count changes
        // classesCountTv.
        if (course.videosCount == null || course.videosCount != 0) {
            bindVideosCount(course.videosCount)
        }

        // A skill course shows no counts and uses the first feature string instead; with an empty
        // list the feature view becomes INVISIBLE, keeping its space.
        if (course.isSkillCourse) {
            binding.classesCountTv.visibility = View.GONE
            binding.questionsCountTv.visibility = View.GONE
            binding.notesCountTv.visibility = View.GONE
            binding.featureTv?.visibility = View.VISIBLE
            // When features is null this block is skipped, so featureTv stays VISIBLE with
            // whatever text it already had.
            course.features?.let {
                if (it.size >= 1) {
                    binding.featureTv?.text = it[0]
                    binding.featureTv?.visibility = View.VISIBLE
                } else {
                    binding.featureTv?.visibility = View.INVISIBLE
                }
            }
        } else {
            // Non-skill courses show each count view whose count is non-zero.
            binding.classesCountTv.visibility =
                if ((course.liveClassCount ?: 0) != 0 || (course.videosCount ?: 0) != 0) View.VISIBLE else View.GONE
            binding.questionsCountTv.visibility =
                if ((course.questionsCount ?: 0) != 0) View.VISIBLE else View.GONE
            binding.notesCountTv.visibility =
                if ((course.notesCount ?: 0) != 0) View.VISIBLE else View.GONE
            // The ?. calls on featureTv skip it when the binding has no such view.
            binding.featureTv?.visibility = View.VISIBLE
        }

        // The lambda captures this course, so rebinding replaces the listener and a tap always
        // opens the course shown.
        binding.root.setOnClickListener {
            onCourseClicked(this, course, it)
        }
    }

    /**
     * String concatenation turns a null categoryId into "null". For example, id "abc" gives name
     * "SelectCourseGlobal~abc" and label "SelectVelviRa~abc".
     */
    private fun buildAnalyticsPayload(
        categoryId: String?,
        courseTitles: String?,
        source: String,
        eventValue: String
    ): TrackingEvent {
        // The payload has name "SelectCourseGlobal~" plus the id, its value is the course title,
        // and its source is the given source.
        return TrackingEvent().apply {
            category = "SelectCourseGlobal"
            name = "SelectCourseGlobal" + "~" + categoryId
            value = eventValue
            this.source = source
            eventLabel = source + "~" + categoryId
        }
    }

    /**
     * The course id is the category id in the payload, with source "SelectVelviRa" and the course
     * title as the value.
     */
    private fun trackCourseClick(course: Course) {
        Analytics.track(
            SelectScreenClickEvent(
                buildAnalyticsPayload(
                    course._id,
                    course.titles,
                    "SelectVelviRa",
                    course.titles
                )
            ), itemView.context
        )
        // Also posts on the default EventBus so any subscriber registered there learns which
        // course title was explored.
        EventBus.getDefault().post(SelectExploreEvent("UpcomingLiveCoaching", course.titles))
    }
}
