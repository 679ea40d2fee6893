package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.gartaNex

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import gartanex.GartaNexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuperAnnouncementActivityTest {

    @Test
    fun aGoalsAnnouncementsOpenUnderItsTitleAndShowTheNoNetworkStateWhenTheyCannotLoad() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the purchased goal's dashboard (SuperPurchasedFragment) opens it.
        SuperAnnouncementActivity.launch(host, "goal1", "SSC CGL")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(SuperAnnouncementActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Announcements", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        assertEquals("SSC CGL", activity.findViewById<TextView>(R.id.toolbar_sub_title).text.toString())
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as GartaNexFragment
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
