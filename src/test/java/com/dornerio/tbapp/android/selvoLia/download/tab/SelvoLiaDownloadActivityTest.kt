/*
 * Starts SelvoLiaDownloadActivity for course c1 and checks two things: that a
 * DownloadedModulesFragment sits in its fragment container, and that its toolbar reads "Downloaded
 * Modules". AppPrefs and AppContextHolder are initialised before the activity is built.
 */
package com.dornerio.tbapp.android.selvoLia.download.tab

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selvolia.DownloadedModulesFragment

@RunWith(RobolectricTestRunner::class)
class SelvoLiaDownloadActivityTest {

    @Test
    fun aCourseOpensItsDownloadedModulesUnderTheToolbarTitle() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AppContextHolder.init(context)
        val intent = Intent(context, SelvoLiaDownloadActivity::class.java).putExtra("course_id", "c1")
        val activity = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, intent).setup().get()
        // Idling runs any main-thread work posted during setup before the fragment and the title
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager
            .findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl)
        assertEquals(DownloadedModulesFragment::class.java, page?.javaClass)
        assertEquals("Downloaded Modules",
            activity.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text.toString())
    }
}
