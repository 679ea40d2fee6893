/*
 * Shows a course as a search result row and opens it on tap. create inflates the row through data
 * binding and keeps the given context and screen name. bind stores the optional list position on
 * the course, fills the title and logo, and sets the click. A click first posts analytics events
 * to the EventBus, then tags the course with the screen name and passes it to SearchModule.launch.
 */
package app.search.adapter

import analytics.AnalyticsEvent
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.SearchModule
import app.search.binding.ItemAllSearchCoursesBinding
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.search.R
import de.greenrobot.event.EventBus

/**
 * A course in the search results: its logo and title; a tap opens the course.
 */
class CourseCardViewHolder(
    private val binding: ItemAllSearchCoursesBinding,
    private val context: Context,
    private val fromScreen: String
) : RecyclerView.ViewHolder(binding.root) {

    /** position, when given, is the course's place in its list, recorded on the course. */
    fun bind(position: Int?, course: Course) {
        // A null position leaves whatever position the course already has.
        position?.let { course.position = it }
        binding.courseTitle.text = course.titles
        ImageUtils.imageLoader.load(
            context, binding.courseIcon, course.courseLogo,
            com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
        )
        binding.root.setOnClickListener { onCourseClick(course) }
    }

    /** Reports the click as the other search rows do, then opens the course. */
    private fun onCourseClick(course: Course) {
        // The click event needs both a search id and a search page. layoutPosition is the row's
        // place at click time, which can differ from the position passed to bind.
        if (course.searchId != null && course.searchPage != null) {
            EventBus.getDefault().post(
                SearchClickedEvent(course.searchId, course._id, course.titles, course.searchPage, layoutPosition, "Courses")
            )
        }
        // Only these two pages post an analytics event. Any other page, or a null page, posts none
        // here.
        if (course.searchPage == "IndividualCoursesSearchPage") {
            EventBus.getDefault().post(AnalyticsEvent(course, "search_course_click"))
        } else if (course.searchPage == "AllResultsPage") {
            EventBus.getDefault().post(AnalyticsEvent(course, "search"))
        }
        // Set just before launching, so the opened course carries the screen this row was built
        // for; this overwrites any earlier value.
        course.screen = fromScreen
        SearchModule.launch(Triple(context, course, SearchModule.NavigationTarget.START_COURSE_ACTIVITY))
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_all_search_courses

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): CourseCardViewHolder {
            // The false flag leaves attaching the row to RecyclerView.
            val binding = DataBindingUtil.inflate<ItemAllSearchCoursesBinding>(inflater, getLayoutId(), parent, false)
            return CourseCardViewHolder(binding, context, fromScreen)
        }
    }
}
