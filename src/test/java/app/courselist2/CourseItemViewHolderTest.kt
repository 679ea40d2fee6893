/*
 * Checks that a CourseItemViewHolder bound to a course shows the course title and an enrolment
 * line, and that tapping the row starts CourseActivity for that course.
 */
package app.courselist2

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.models.coursesCategory.Course
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseItemViewHolderTest {

    @Test
    fun aCourseRowShowsItsTitleAndEnrolmentAndOpensTheCourse() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = CourseItemViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity), "Home")
        val course = Course(_id = "c1", titles = "Quant Booster", numPurchased = 150)

        holder.bindCourse(null, course)
        holder.itemView.performClick()

        assertEquals("Quant Booster", holder.getBinding().tvCourseTitle.text.toString())
        // A numPurchased of 150 is shown as "200+ enrolled", not as the raw number.
        assertEquals("200+ enrolled", holder.getBinding().tvEnrollment.text.toString())
        // The click was performed after binding, so the started intent belongs to the bound
        // course.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, started.component?.className)
        // The course id travels in the course_id string extra.
        assertEquals("c1", started.getStringExtra("course_id"))
    }
}
