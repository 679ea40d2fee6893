package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import channels.ChannelRegistry
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import practice3.PracticeFragment

@RunWith(RobolectricTestRunner::class)
class PracticeGlobalActivityTest {

    @Test
    fun theOldPracticeRowOpensThePracticeCoursesAndTheirNoNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The study tab's "go to old practice" row, through the study channel's collector.
        ChannelRegistry.post(Pair(host, GoToOldPracticeTitleWithSubtitle("Old practice", "")))
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(PracticeGlobalActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Practice", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as PracticeFragment
        assertTrue(page.isResumed)
        val noNetwork = page.requireView().findViewById<View>(R.id.empty_state_no_network_container)
        val deadline = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, noNetwork.visibility)
    }
}
