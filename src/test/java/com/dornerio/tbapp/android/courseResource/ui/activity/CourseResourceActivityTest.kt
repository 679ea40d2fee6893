/*
 * Opens the course resource screen with a resource type, a course id and a course name in its
 * intent. It then checks that the single fragment the screen hosts receives the id and the type as
 * arguments under the same keys.
 */
package com.dornerio.tbapp.android.courseResource.ui.activity

import android.content.Intent
import android.os.Looper
import app.prefs.AppPrefs
import jo.CourseResourceFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CourseResourceActivityTest {

    @Test
    fun theResourcePageGetsTheCourseItWasOpenedFor() {
        // The application opens the preferences at start; the screens read the theme from them.
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // The keys come from the activity's own getters, so the test and the screen agree on them.
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseResourceActivity::class.java)
            .putExtra(CourseResourceActivity.getResourceTypeKey(), "Quiz")
            .putExtra(CourseResourceActivity.getCourseIdKey(), "c1")
            .putExtra(CourseResourceActivity.getCourseNameKey(), "Algebra")
        val activity = Robolectric.buildActivity(CourseResourceActivity::class.java, intent).setup().get()
        // Idling finishes the pending fragment transaction before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.single() as CourseResourceFragment
        // The course name is put into the intent, but only the id and the type are checked.
        assertEquals("c1", page.requireArguments().getString(CourseResourceActivity.getCourseIdKey()))
        assertEquals("Quiz", page.requireArguments().getString(CourseResourceActivity.getResourceTypeKey()))
    }
}
