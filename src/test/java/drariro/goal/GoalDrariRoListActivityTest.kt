/*
 * Starts GoalDrariRoListActivity with goal extras and checks that the ZalteTiaNotesFragment placed
 * in its fragment container gets those values as arguments under the same keys.
 */
package drariro.goal

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GoalDrariRoListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zaltetia.notes.ZalteTiaNotesFragment

@RunWith(RobolectricTestRunner::class)
class GoalDrariRoListActivityTest {

    @Test
    fun theActivityOpensTheStudyNotesPageOfItsGoal() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, GoalDrariRoListActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
            .putExtra("pitch_dark_image", "dark.png")
            .putExtra("selected_filter_key", "maths")
            .putExtra("subject_title", "Maths")
        val activity = Robolectric.buildActivity(GoalDrariRoListActivity::class.java, intent).setup().get()
        // Idling lets the fragment transaction commit before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager
            .findFragmentById(R.id.goal_live_series_list_fragment_container) as ZalteTiaNotesFragment
        val args = page.requireArguments()
        assertEquals("goal1", args.getString("goal_id"))
        assertEquals("SSC CGL", args.getString("goal_title"))
        assertEquals("dark.png", args.getString("pitch_dark_image"))
        // pitch_light_image is not in the intent, yet the argument reads as an empty string rather
        // than null.
        assertEquals("", args.getString("pitch_light_image"))
        assertEquals("maths", args.getString("selected_filter_key"))
        assertEquals("Maths", args.getString("subject_title"))
    }
}
