/*
 * Binds one course row in a RecyclerView list and decides what a tap on it does. The factory
 * inflates the data-bound layout, and bindCourse puts the course and a click listener on the
 * binding. When no outside listener is given, the holder handles clicks itself in onCourseClick.
 * That method sends goal-subscription courses to a legacy navigation call and other courses to one
 * of two course screens, posting search and analytics events along the way.
 */
package app.courselist2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.events.CourseClickEventBuilder
import app.valtara.LegacyModule
import analytics.AnalyticsEvent
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import courses.ui.CourseViewHolder
import courses.databinding.CourseItemBinding
import events.CourseClickEvent

/**
 * fromScreen is passed on only when a premium course screen is launched.
 */
class CourseItemViewHolder(
    private val context: Context,
    private val binding: CourseItemBinding,
    private val fromScreen: String
) : CourseViewHolder(context, binding),
    CourseViewHolder.Listener {

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fromScreen: String
        ): CourseItemViewHolder {
            // attachToRoot is false so the RecyclerView, not the inflater, adds the row view to
            // its parent.
            val binding =
                DataBindingUtil.inflate<CourseItemBinding>(
                    inflater,
                    R.layout.course_item,
                    viewGroup,
                    false
                )
            return CourseItemViewHolder(context, binding, fromScreen)
        }
    }

    override fun getBinding(): CourseItemBinding {
        return binding
    }


    /**
     * Builds a click event from the course plus fixed item-type and category labels; position is
     * the adapter position at tap time, which RecyclerView reports as NO_POSITION (-1) if the row
     * is no longer bound.
     */
    private fun trackCourseClick(course: Course) {
        val courseClickEventBuilder = CourseClickEventBuilder().apply {
            title = course.titles
            id = course._id
            itemType = "LearnCourse"
            position = adapterPosition
            cost = course.cost
            category = "PopularCourses"
            oldCost = course.oldCost
            screen = course.screen
        }
        Analytics.trackEvent(CourseClickEvent(courseClickEventBuilder), itemView.context)
    }

    /**
     * Always records the course click first, then posts one extra search event keyed on
     * searchPage; any other page value, or null, posts nothing further. Only the premium path of
     * onCourseClick calls this.
     */
    private fun trackSearchClick(course: Course) {
        trackCourseClick(course)
        val searchPage = course.searchPage
        when (searchPage) {
            "IndividualCoursesSearchPage" ->
                de.greenrobot.event.EventBus.getDefault().post(AnalyticsEvent(course, "search_course_click"))

            "AllResultsPage" ->
                de.greenrobot.event.EventBus.getDefault().post(AnalyticsEvent(course, "search"))
        }
    }

    override fun onCourseClick(course: Course) {
        val purchaseInfoList = course.purchaseInfo
        // Only the first purchase entry's type is checked, and a null or empty list goes straight
        // to the normal path. For example, two entries with goalSubs as the second type still take
        // the else branch.
        if (!purchaseInfoList.isNullOrEmpty() && "goalSubs" == course.purchaseInfo[0].type) {
            val purchaseInfo = course.purchaseInfo.getOrNull(0)
            // With a null id on the first entry nothing happens at all: no navigation and no
            // search event.
            purchaseInfo?.id?.let {
                val bundle = DalteViaActivityBundle(it, course._id, "Global Search")
                LegacyModule.sendLegacyPair(
                    Triple(
                        getBinding().root.context,
                        bundle,
                        LegacyModule.NavigationDestination.START_SUPER_COURSE_ACTIVITY
                    )
                )
            }

        } else {
            // The search click is reported only when both search fields are set, so courses opened
            // outside search post nothing here; entity labels premium courses SelectCourse and the
            // rest LearnCourse.
            if (course.searchId != null && course.searchPage != null) {
                val entity = if (course.isPremium) "SelectCourse"
                else "LearnCourse"
                de.greenrobot.event.EventBus.getDefault().post(
                    SearchClickedEvent(
                        course.searchId.toString(),
                        course._id,
                        course.titles,
                        course.searchPage.toString(),
                        layoutPosition,
                        entity
                    )
                )
            }
            // Premium courses also send course-click analytics before launching, while non-premium
            // courses open the course screen with only the search event above.
            if (course.isPremium) {
                trackSearchClick(course)
                VelviRaActivity.launchCourse(
                    context,
                    course._id,
                    false,
                    fromScreen = fromScreen
                )
            } else {
                CourseActivity.start(
                    context,
                    course.titles,
                    course._id,
                    false,
                    0,
                    ""
                )
            }
        }
    }

    fun bindCourse(listener: CourseViewHolder.Listener?, course: Course) {
        super.bind(course)
        // Writes the adapter position into the course object itself, so a Course instance bound in
        // two rows keeps the position of the later bind.
        course.position = adapterPosition
        getBinding().setCourse(course)
        // A caller-supplied listener takes over clicks; with null, this holder's own onCourseClick
        // handles them.
        if (listener != null) getBinding().setListener(listener) else getBinding().setListener(this@CourseItemViewHolder)
    }
}
