package com.dornerio.tbapp.android.downloads

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.courses.DownloadedCoursesFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadCourseActivityTest {

    private fun openDownloads(): DownloadedCoursesFragment {
        val activity = Robolectric.buildActivity(DownloadCourseActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.fragments.single() as DownloadedCoursesFragment
        val deadline = System.currentTimeMillis() + 20_000
        while (page.view?.findViewById<View>(com.dornerio.tbapp.R.id.progress_bar_container)?.visibility != View.GONE &&
            System.currentTimeMillis() < deadline
        ) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return page
    }

    @Test
    fun theDownloadsListTheDownloadedCoursesAndATapOpensTheCoursesVideos() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val dao = AppDatabase.getInstance().videoDownloadDao()
        dao.getAllConfigs().forEach { dao.deleteConfig(it.videoId) }

        // No downloads: the page shows its empty state.
        var page = openDownloads()
        assertTrue(page.binding.errorState.root.visibility == View.VISIBLE)
        assertTrue(page.binding.recyclerView.visibility != View.VISIBLE)

        // One course with two finished videos: one row; a tap opens that course's videos.
        val card = ModuleItemViewType().apply { id = "v1" }
        dao.insertConfig(VideoDownloadConfig("dlA", "m", null, null, 3, card, 100, "dcA", "s1", "Course A", 1L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("dlB", "m", null, null, 3, card, 100, "dcA", "s1", "Course A", 2L, null, 0L))
        page = openDownloads()
        val list = page.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Course A", row.findViewById<TextView>(com.dornerio.tbapp.R.id.course_name_tv).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(SelvoLiaDownloadActivity::class.java.name, started.component!!.className)
        assertEquals("dcA", started.getStringExtra("course_id"))
        dao.deleteConfig("dlA"); dao.deleteConfig("dlB")
    }
}
