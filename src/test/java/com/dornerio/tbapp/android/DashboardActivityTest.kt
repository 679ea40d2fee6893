package com.dornerio.tbapp.android

import android.os.Looper
import android.view.View
import app.coursestab.CoursesTabFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    @Test
    fun theHomeShowsTheCoursesTabAndItsNoNetworkStateWhenTheCategoriesCannotLoad() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

        val tab = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as CoursesTabFragment
        val noNetwork = tab.requireView().findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        val end = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.tab_layout).visibility)
        assertTrue(tab.isResumed)
    }
}
