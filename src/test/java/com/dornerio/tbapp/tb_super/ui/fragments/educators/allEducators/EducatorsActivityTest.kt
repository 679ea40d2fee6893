/*
 * Checks that starting EducatorsActivity with an educatorId extra shows an
 * IndividualEducatorFragment in the all-educators container. The educator id, goal id and from
 * value must reach that fragment's arguments as EDUCATOR_ID, GOAL_ID and FROM.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import android.content.Intent
import android.os.Looper
import app.coaching.IndividualEducatorFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.tb_super.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EducatorsActivityTest {

    @Test
    fun anEducatorIdOpensThatEducatorsPageForTheGoal() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, EducatorsActivity::class.java)
            .putExtra("goal_id", "goal1")
            .putExtra("goal_title", "SSC CGL")
            .putExtra("educatorId", "edu1")
            .putExtra("from", "home")
        // setup() drives the activity through create, start, post-create, resume and visible. The
        // looper idle after it runs anything still queued on the main thread, such as a posted
        // fragment commit.
        val activity = Robolectric.buildActivity(EducatorsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager
            .findFragmentById(R.id.all_educators_fragment_container) as IndividualEducatorFragment
        val args = page.requireArguments()
        assertEquals("edu1", args.getString("EDUCATOR_ID"))
        assertEquals("goal1", args.getString("GOAL_ID"))
        assertEquals("home", args.getString("FROM"))
    }
}
