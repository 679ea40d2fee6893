/*
 * Checks that MasterclassLandingActivity hands the params of a MasterclassLandingBundle to the
 * single fragment it shows, a DailyTimelineFragment, under the keys groupTagId and goalId.
 */
package com.dornerio.tbapp.masterclass.v2.ui.landingScreen

import android.os.Looper
import app.emptystate.DailyTimelineFragment
import app.prefs.AppPrefs
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent

@RunWith(RobolectricTestRunner::class)
class MasterclassLandingActivityTest {

    @Test
    fun theLandingPageGetsTheBundlesParams() {
        // Prefs are set up before the activity is built, because setup runs its creation.
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // The bundle's params become the intent extras, which is how the activity receives them
        // here.
        val intent = Intent(RuntimeEnvironment.getApplication(), MasterclassLandingActivity::class.java)
            .putExtras(MasterclassLandingBundle(groupTagId = "g7", goalId = "goal1").getParamsAsBundle())
        val activity = Robolectric.buildActivity(MasterclassLandingActivity::class.java, intent).setup().get()
        // Draining the main looper runs any pending fragment transaction, so the fragment is
        // present when it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if the activity adds no fragment or more than one.
        val page = activity.supportFragmentManager.fragments.single() as DailyTimelineFragment
        assertEquals("g7", page.requireArguments().getString("groupTagId"))
        assertEquals("goal1", page.requireArguments().getString("goalId"))
    }
}
