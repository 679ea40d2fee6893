package com.dornerio.tbapp.android.ui.activities.practice

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.practise.PracticeFragment
import com.dornerio.tbapp.models.practice.models.CourseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PracticeActivityTest {

    @Test
    fun aPracticeCourseWhoseSubjectsCannotLoadShowsTheNoNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The practice courses list's course card.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        PracticeActivity.start(opener, CourseInfo("p1", 1, false, false, false, "SSC Practice", "", ""))
        val activity = Robolectric.buildActivity(PracticeActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as PracticeFragment
        val view = page.requireView()
        val noNetwork = view.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
        val end = System.currentTimeMillis() + 20_000
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(page.isResumed)
        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.include_no_videos).visibility)
    }
}
