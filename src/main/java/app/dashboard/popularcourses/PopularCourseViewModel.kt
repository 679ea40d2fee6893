/*
 * Exposes one course's data to the item layout and handles clicks on it. At construction it copies
 * the title, logo, class type and costs from the Course, and computes once whether enrollment has
 * closed. Both click handlers pass that flag to CourseActivity.start. onCourseClick sends two
 * analytics events before opening the course screen. openCourseScreen opens the screen without
 * tracking and passes different trailing arguments.
 */
package app.dashboard.popularcourses

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.coursesCategory.ClassProperties
import com.dornerio.tbapp.models.coursesCategory.ClassType
import com.dornerio.tbapp.models.coursesCategory.Course
import app.analytics.events.CourseClickEventBuilder
import app.ui.util.ToastUtils
import events.ClickEvent
import events.CourseClickEvent
import java.util.Date

class PopularCourseViewModel(
    private val context: Context,
    tbclass: Course
) : ViewModel() {
    val course: Course = tbclass

    private val courseId = tbclass._id

    val title = tbclass.titles
    val courseLogo = ObservableField<String?>(tbclass.courseLogo)
    val classType: ClassType = tbclass.classProperties.classType
    val classProperties: ClassProperties = tbclass.classProperties

    /**
     * This initializer runs during construction and reads classType, so it must stay below the
     * classType property.
     */
    private val isEnrollmentOver = isEnrollmentOver(classType.curTime, classType.lastEnrollmentDate)

    private var isPrevIxbeVex: Boolean = tbclass.classProperties.classType.isPrevIxbeVex
    var oldCost: String?
        private set
    var cost: String?
        private set
    private var label: String

    init {
        label = ""
        // The costs are turned into strings once. Later changes to the course do not update them.
        oldCost = tbclass.oldCost.toString()
        cost = tbclass.cost.toString()
    }

    fun isPrevIxbeVex(): Boolean {
        return isPrevIxbeVex
    }

    // Sends the analytics event for a click on a popular course
    private fun trackCourseSelection(vm: PopularCourseViewModel) {
        val courseClickEventBuilder = CourseClickEventBuilder()

        courseClickEventBuilder.title = vm.course.titles
        courseClickEventBuilder.id = vm.course._id
        // A premium course is reported as SelectCourse, and any other course as LearnCourse.
        courseClickEventBuilder.itemType =
            if (vm.course.isPremium) "SelectCourse" else "LearnCourse"

        courseClickEventBuilder.source = "PopularCourses"
        // The position comes from PopularCourseViewHolder.bind. A course that never went through
        // bind would throw here.
        courseClickEventBuilder.position = vm.course.position!!
        courseClickEventBuilder.oldCost = vm.course.oldCost
        courseClickEventBuilder.screen = "Dashboard"
        Analytics.track(CourseClickEvent(courseClickEventBuilder), context)
    }


    /**
     * Self Paced classes never close. Otherwise the server time is used, or the device clock when
     * curTime is null or empty. Enrollment counts as over only when that time is strictly later
     * than the last enrollment date, so equal times still count as open.
     */
    private fun isEnrollmentOver(curTime: String?, lastEnrollmentDate: String?): Boolean {
        if (classType.type == "Self Paced") {
            return false
        }
        val currentServerTime = if (curTime.isNullOrEmpty()) Date() else ToastUtils.parseServerTime(curTime)
        return currentServerTime > ToastUtils.parseServerTime(lastEnrollmentDate)
    }

    /**
     * The title and id come from the view model passed in, but the enrollment flag comes from this
     * instance.
     */
    fun openCourseScreen(view: View, allCourseViewModel: PopularCourseViewModel) {
        CourseActivity.start(
            context,
            allCourseViewModel.title,
            allCourseViewModel.courseId,
            isEnrollmentOver,
            1,
            ""
        )
    }

    /**
     * The course-click event is tracked first, then a generic Home click event, then the course
     * screen opens with the HOME source.
     */
    fun onCourseClick(view: View, allCourseViewModel: PopularCourseViewModel) {
        trackCourseSelection(allCourseViewModel)

        Log.d("", "")
        Analytics.track(
            ClickEvent(
                "Home",
                "",
                "Popular Course Clicked",
                title
            ), context)

        CourseActivity.start(
            context,
            allCourseViewModel.title,
            allCourseViewModel.courseId,
            isEnrollmentOver,
            0,
            "HOME"
        )
    }

}
