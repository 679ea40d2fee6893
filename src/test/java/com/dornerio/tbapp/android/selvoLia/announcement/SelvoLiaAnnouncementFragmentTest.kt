/*
 * Adds SelvoLiaAnnouncementFragment for course1 to a bare activity with no server set up. It then
 * polls for up to 20 seconds until the fragment's empty-state text becomes visible, which shows
 * that a failed load ends with the text for no announcements.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SelvoLiaAnnouncementFragmentTest {

    @Test
    fun aCourseWhoseAnnouncementsCannotBeLoadedShowsTheTextForNone() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SelvoLiaAnnouncementFragment.newInstance("course1")
        // commitNow attaches the fragment at once, so requireView() works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // No server answers here, so the list stays empty and the text for none appears.
        val empty = fragment.requireView().findViewById<View>(R.id.announcements_empty_tv)
        val deadline = System.currentTimeMillis() + 20_000
        // Sleeps, then runs the main looper, so the failed request's result is delivered to the
        // fragment.
        while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
