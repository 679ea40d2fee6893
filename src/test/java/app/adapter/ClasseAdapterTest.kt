/*
 * Checks that a tap on a bound class row's course logo starts VelviRaActivity, passing the
 * course's id and skill-course flag as extras.
 */
package app.adapter

import android.widget.FrameLayout
import appcontext.AppContextHolder
import app.select.holders.ClassItemViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClasseAdapterTest {

    @Test
    fun aTapOnAClassLogoOpensItsCourse() {
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Gives the activity an AppCompat theme before any row is inflated from it.
        context.setTheme(R.style.Theme_AppCompat_Light)
        // AppContextHolder gets the application before the adapter is created or bound.
        AppContextHolder.init(context.application)
        val adapter = ClasseAdapter(context, "Explore")
        // isSkillCourse is true so that the extra can only come from the course, not from the
        // false default read below.
        adapter.submitList(listOf(Classe("k1", Course(_id = "c7", isSkillCourse = true))))

        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0)) as ClassItemViewHolder
        adapter.onBindViewHolder(holder, 0)
        holder.itemView.findViewById<android.view.View>(R.id.courseIv).performClick()

        // Robolectric records the started intent instead of launching it, and this call takes the
        // most recent one.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, started.component?.className)
        assertEquals("c7", started.getStringExtra("course_id"))
        assertEquals(true, started.getBooleanExtra("is_skill_course", false))
    }
}
