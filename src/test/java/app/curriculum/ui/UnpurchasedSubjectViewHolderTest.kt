/*
 * Checks that a bound subject row of an unpurchased course shows its name, index and demo chip,
 * and that a click opens ModuleListActivity for that section. A CourseActivity supplies the
 * context, and Gson builds the course and the section from inline JSON. The holder is inflated on
 * its own and bound by hand. The main looper is advanced before the click and idled after it, so
 * the started intent can be read from the application shadow. The test then checks the section
 * bundle, the module list bundle and the goal id the intent carries.
 */
package app.curriculum.ui

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubjectSections
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnpurchasedSubjectViewHolderTest {

    @Test
    fun aSubjectRowOfTheCurriculumOpensItsSectionsModuleList() {
        // The course_id extra is c1, the same id as the product in the course JSON below.
        val activity = Robolectric.buildActivity(CourseActivity::class.java, Intent().putExtra("course_id", "c1")).setup().get()
        val gson = Gson()
        val course = gson.fromJson(
            """{"data":{"hasPurchased":false,"product":{"_id":"c1","titles":"Maths","cost":499,
               "classProperties":{"classType":{"type":"Self Paced"}}}}}""",
            CourseResponse::class.java
        )
        val section = gson.fromJson(
            """{"id":"s1","name":"Algebra","order":2,"metadata":{"completeBy":"2026-12-31T00:00:00Z"}}""",
            UnpurchasedFilteredSubjectSections::class.java
        )
        // The FrameLayout only serves as the parent at inflation; the holder is never attached to
        // it.
        val holder = UnpurchasedSubjectViewHolder.FACTORY.inflate(LayoutInflater.from(activity), FrameLayout(activity))

        // The pairs map section ids to percentages. The bundle checked below gets 40, the value
        // paired with s1 rather than the 10 at index 0, so the value must be chosen by the
        // section's id and not by the row's position.
        holder.bindSubjectSection(section, 0, arrayListOf("s1"), activity, course, arrayListOf(Pair("s0", 10), Pair("s1", 40)),
            false, true, "g1", "Banking")

        val root = holder.itemView
        assertEquals("Algebra", root.findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.subject_name).text.toString())
        // Position 0 is shown as "1" even though the section's order field is 2, so the number
        // shown follows the bind position.
        assertEquals("1", root.findViewById<android.widget.TextView>(com.dornerio.tbapp.R.id.subject_literal_numbered_index).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(com.dornerio.tbapp.R.id.demo_chip).visibility)

        // The row's click is throttled against the clock, which starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        root.findViewById<View>(com.dornerio.tbapp.R.id.curriculum_cl).performClick()
        // Runs the work the click posted, so the activity start is recorded before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the intent the application recorded; it is null if the click
        // started nothing.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(started)
        assertEquals(ModuleListActivity::class.java.name, started.component?.className)
        val sectionBundle = started.getParcelableExtra<SelvoLiaSectionBundle>("sectionBundle")!!
        assertEquals("s1", sectionBundle.sectionId)
        assertEquals(40, sectionBundle.percentage)
        assertEquals("2026-12-31T00:00:00Z", sectionBundle.completeBy)
        assertTrue(started.getBooleanExtra("isPremium", false))
        val moduleList = started.getParcelableExtra<ModuleListBundle>("moduleListBundle")!!
        assertEquals("Algebra", moduleList.sectionName)
        // True here because the course JSON gives the class type as "Self Paced".
        assertTrue(moduleList.isSelfPaced)
        assertEquals("g1", started.getStringExtra("goal_id"))
    }
}
