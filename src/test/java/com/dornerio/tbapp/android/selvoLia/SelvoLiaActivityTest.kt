package com.dornerio.tbapp.android.selvoLia

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.zenretec.SelvoLiaFragment
import app.zenretec.SelvoLiaViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.SelvoLiaBundle
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import selvolia.DownloadedModulesFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelvoLiaActivityTest {

    private fun openCourse(bundle: SelvoLiaBundle = SelvoLiaBundle("c1", "Algebra")): SelvoLiaActivity {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        AppContextHolder.application = context
        val intent = Intent(context, SelvoLiaActivity::class.java)
            .putExtra("selvoLiaBundle", bundle)
        val controller = Robolectric.buildActivity(SelvoLiaActivity::class.java, intent).create().start().resume()
        controller.visible()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        ViewModelProvider(activity)[SelvoLiaViewModel::class.java].premiumCourse.value = true
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theCourseTabsOpenOnceTheAccessIsKnownEachWithItsWholeName() {
        val activity = openCourse()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SelvoLiaFragment)
        val tabs = activity.findViewById<TabLayout>(R.id.purchased_courses_tl)
        val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view }
            .map { tab -> (0 until tab.childCount).map { tab.getChildAt(it) }.filterIsInstance<TextView>().single { it.isShown } }
        assertEquals(listOf("Dashboard", "Study plan", "Announcements", "Downloads", "Doubts"), labels.map { it.text.toString() })
        // The row scrolls, each tab as wide as its name (fixed, the five shared the width and cut their names).
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.tabMode)
        assertTrue(labels.all { it.width > 0 && it.layout.getEllipsisCount(0) == 0 })
    }

    @Test
    fun theCourseShowsItsDownloadsTabWhichSaysNothingIsDownloadedYet() {
        // A course of a goal's pass (no dashboard page) is shown on screen, so its pages are laid out.
        // One that no other test downloads: the app's database outlives a test in this JVM.
        val activity = openCourse(SelvoLiaBundle("c7", "Algebra", isDalteVia = true))
        val tabs = activity.findViewById<TabLayout>(R.id.purchased_courses_tl)
        val downloads = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Downloads" }

        // Half a second after its tabs are made the course screen turns to its opening tab; then the
        // pager scrolls to the tab chosen as the clock runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        downloads.select()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        val page = activity.supportFragmentManager.fragments.single { it is SelvoLiaFragment }
            .childFragmentManager.fragments.filterIsInstance<DownloadedModulesFragment>().single()
        val empty = page.requireView().findViewById<TextView>(R.id.empty_downloads_tv)
        val deadline = System.currentTimeMillis() + 20_000
        while (empty.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No downloaded videos yet", empty.text.toString())
    }
}
