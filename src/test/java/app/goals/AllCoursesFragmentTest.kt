/*
 * Launches AllCoursesActivity with a goal id, title and filter key and checks they reach the
 * AllCoursesFragment in its container. AppPrefs and AppContextHolder are initialised before the
 * activity is built. After the looper idles, the test reads the fragment's arguments and its
 * coaching view model.
 */
package app.goals

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllCoursesFragmentTest {

    @Test
    fun theActivityShowsTheCoursesPageOfItsGoal() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, AllCoursesActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
            .putExtra("selected_filter_key", "maths")
        val activity = Robolectric.buildActivity(AllCoursesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if the container holds something other than AllCoursesFragment.
        val page = activity.supportFragmentManager.findFragmentById(R.id.all_courses_fragment_container) as AllCoursesFragment
        val args = page.requireArguments()
        assertEquals("goal1", args.getString("goal_id"))
        assertEquals("SSC CGL", args.getString("goal_title"))
        assertEquals("maths", args.getString("selected_filter_key"))
        // Once the page is created, the course-language value is expected to carry the goal id as
        // its second element.
        assertEquals("goal1", page.coachingViewModel.courseLanguageLiveData.value?.second)
    }
}
