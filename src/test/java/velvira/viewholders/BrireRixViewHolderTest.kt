/*
 * Builds a course card for the "Practice-Analysis" row type and binds a course response and a demo
 * response, both parsed from JSON. It checks the card's texts and the visibility of the enroll
 * info. The card is then measured and laid out to confirm that its text lines stack without
 * overlapping.
 */
package velvira.viewholders

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrireRixViewHolderTest {

    @Test
    fun aPracticeAnalysisRowCountsTheCoursesPracticeQuestions() {
        // Wrapping the application in an AppCompat Light theme lets themed attributes in the
        // layout resolve during inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = BrireRixViewHolder.create(LayoutInflater.from(context), FrameLayout(context), "Practice-Analysis")
        val gson = Gson()
        val course = gson.fromJson(
            """{"data":{"product":{"_id":"c1","titles":"Maths","courseLogo":"https://x/logo.png",
               "classInfo":{"classFeature":{"features":[{"type":"Notes","count":40},{"type":"Questions","count":1200}]}}}}}""",
            CourseResponse::class.java
        )
        val demo = gson.fromJson("""{"data":{"classInfo":{"titles":"Maths Foundation"}}}""", BrireRixResponse::class.java)

        // The last constructor argument, "Starts in 2 days", is the text expected in label_tv.
        holder.bind(VelviRaResponse(course, demo, null, null, arrayListOf(), false, null, "Starts in 2 days"))

        val view = holder.itemView
        // The title comes from the demo response's classInfo titles, "Maths Foundation", not from
        // the course product's "Maths".
        assertEquals("Maths Foundation", view.findViewById<TextView>(R.id.course_title_tv).text.toString())
        assertEquals("Starts in 2 days", view.findViewById<TextView>(R.id.label_tv).text.toString())
        // The "Questions" feature count of 1200 is shown with a leading space and a "+ Practice
        // Questions." suffix; the "Notes" count of 40 does not appear.
        assertEquals(" 1200+ Practice Questions.", view.findViewById<TextView>(R.id.feature_count_tv).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<TextView>(R.id.enroll_info_tv).visibility)
        // The card's lines stand one under another, with no rating stars of the practice rating row.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        // The measure call fixes the width at 1000 and leaves the height unspecified, so the
        // layout takes the measured height.
        view.layout(0, 0, 1000, view.measuredHeight)
        val lines = listOf(R.id.label_tv, R.id.course_title_tv, R.id.feature_count_tv, R.id.enroll_info_tv).map { view.findViewById<View>(it) }
        // Each line's bottom must sit at or above the top of the next line, in the order label,
        // title, feature count, enroll info.
        lines.zipWithNext().forEach { (above, below) -> assertTrue(above.bottom <= below.top) }
        // The container two levels above the label must end at or above the top of the enroll-now
        // view's parent.
        assertTrue(((lines[0].parent as View).parent as View).bottom <= (view.findViewById<View>(R.id.enroll_now_tv).parent as View).top)
        assertNull(view.findViewById<View>(R.id.star1))
    }
}
