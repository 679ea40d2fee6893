package app.select

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.select.holders.ProgramViewHolder
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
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

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, started.component?.className)
        assertEquals("p1", started.getStringExtra("course_id"))
        assertEquals("SkillLanding", started.getStringExtra("from"))
        assertTrue(started.getBooleanExtra("from_all_courses", false))
    }
}
