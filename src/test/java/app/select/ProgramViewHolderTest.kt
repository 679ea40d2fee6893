/*
 * Exercises ProgramViewHolder in two ways. A click on a bound program must start VelviRaActivity
 * with the program's _id as course_id, the source string given to create as from, and
 * from_all_courses true, matching the true passed to bind. A holder rebound from a program with an
 * expected salary and a feature list to one with an empty classInfo must clear the salary text and
 * hide the first benefit line. Each test sets a Material Components theme on the activity before
 * inflating, since the inflater is taken from that activity.
 */
package app.select

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.select.holders.ProgramViewHolder
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProgramViewHolderTest {

    @Test
    fun aTappedProgramOpensItsCoursePageFromTheListItWasShownIn() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val holder = ProgramViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), "SkillLanding")

        holder.bind(Program(_id = "p1", titles = "Data Science"), true)
        holder.itemView.performClick()

        // Robolectric records intents passed to startActivity; nextStartedActivity returns the
        // next recorded one and removes it from the queue.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, started.component?.className)
        assertEquals("p1", started.getStringExtra("course_id"))
        assertEquals("SkillLanding", started.getStringExtra("from"))
        assertTrue(started.getBooleanExtra("from_all_courses", false))
    }

    @Test
    fun aHolderReusedForAProgramWithoutSalaryOrBenefitsShowsNoneOfTheFirstOnes() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val holder = ProgramViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), "SkillLanding")
        val first = Gson().fromJson("""{"_id":"p1","titles":"Data Science","classInfo":{"expectedSalary":"6 LPA",
            "programFeatures":[{"text":"Live projects"}]}}""", Program::class.java)

        holder.bind(first, true)
        holder.bind(Gson().fromJson("""{"_id":"p2","titles":"Web Basics","classInfo":{}}""", Program::class.java), true)

        val salary = holder.itemView.findViewById<TextView>(R.id.expected_salary_tv)
        val benefit = holder.itemView.findViewById<TextView>(R.id.benefits1_tv)
        // Both checks sit in one list comparison, so a failure shows the salary text and the
        // visibility together.
        assertEquals(listOf("", View.GONE), listOf(salary.text.toString(), benefit.visibility))
    }
}
