package com.dornerio.tbapp.tb_super.ui.course.courseLanding

import android.app.Activity
import android.os.Looper
import app.daltevia.landing.DalteViaFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DalteViaActivityTest {

    @Test
    fun aCourseCardOpensTheCoursePageOfItsCourseInItsGoal() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As AllCoursesTagWisePager's course card opens it.
        DalteViaActivity.open(host, "course1", "goal1", "ZalteTia All Courses")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(DalteViaActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as DalteViaFragment
        assertTrue(page.isResumed)
        assertEquals("goal1", page.goalId)
        // The page asks for the course's details; with no server the request ends in its error.
        val deadline = System.currentTimeMillis() + 20_000
        while (page.dalteViaViewModel.state.value.error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNotNull(page.dalteViaViewModel.state.value.error)
    }
}
