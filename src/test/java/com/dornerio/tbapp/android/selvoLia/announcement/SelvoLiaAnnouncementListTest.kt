/*
 * Adds the announcements fragment to a bare activity and waits for the fragment's own request to
 * fail. It then pushes a heading and one announcement into the fragment's view model. After laying
 * the list out, it checks that both rows appear with their texts and that the empty text is
 * hidden.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementItem
import com.dornerio.tbapp.models.selvoLia.announcement.SelvoLiaAnnouncementTitleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SelvoLiaAnnouncementListTest {

    @Test
    fun theCourseAnnouncementsTabShowsItsViewModelsAnnouncementsUnderTheirHeading() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SelvoLiaAnnouncementFragment.newInstance("course1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Scoped to the fragment; the test relies on this being the same instance the fragment
        // observes.
        val viewModel = ViewModelProvider(fragment)[SelvoLiaAnnouncementViewModel::class.java]

        // The course's own request fails here (no server): wait for it before showing data.
        val deadline = System.currentTimeMillis() + 20_000
        // taskState stays null until the request has finished; up to 20 seconds are allowed.
        while (viewModel.taskState.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // Without a server, the request ends in network_failed_state.
        assertEquals("network_failed_state", viewModel.taskState.value?.state)

        val item = SelvoLiaAnnouncementItem().apply {
            announcementTitle = "Class moved to 6 pm"
            announcementDate = "05 Mar 2024"
        }
        // A heading item followed by one announcement gives two rows, with the heading row first.
        viewModel.selvoLiaAnnouncementItems.value = arrayListOf(SelvoLiaAnnouncementTitleItem("This week"), item)
        // Running the main looper delivers the new list to the fragment.
        ShadowLooper.idleMainLooper()

        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.announcements_rv)
        // Measures and lays out the list by hand at 1080 by 1920, so RecyclerView creates and
        // binds its rows before childCount is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Once items are present, the empty text is hidden.
        assertEquals(View.GONE, root.findViewById<View>(R.id.announcements_empty_tv).visibility)
        assertEquals(2, list.childCount)
        assertEquals("This week", list.getChildAt(0).findViewById<TextView>(R.id.announcement_section_title).text.toString())
        assertEquals("Class moved to 6 pm", list.getChildAt(1).findViewById<TextView>(R.id.announcement_tv).text.toString())
        assertEquals("05 Mar 2024", list.getChildAt(1).findViewById<TextView>(R.id.announcement_created_at).text.toString())
    }
}
