package com.dornerio.tbapp.android.downloads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theDownloadsListTheDownloadedCoursesAndATapOpensTheCoursesVideosUnderTheirTitles() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val dao = AppDatabase.getInstance().videoDownloadDao()
        dao.getAllConfigs().forEach { dao.deleteConfig(it.videoId) }

        // No downloads: the page shows its empty state.
        var page = openDownloads()
        assertTrue(page.binding.errorState.root.visibility == View.VISIBLE)
        assertTrue(page.binding.recyclerView.visibility != View.VISIBLE)

        // Two courses, one with two finished videos: a row each, laid out one below the other; a tap
        // opens that course's videos, each under its title.
        val card = { id: String, title: String -> ModuleItemViewType().apply { this.id = id; titles = title } }
        dao.insertConfig(VideoDownloadConfig("dlA", "m", null, null, 3, card("v1", "Ratio basics"), 100, "dcA", "s1", "Course A", 1L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("dlB", "m", null, null, 3, card("v2", "Percent basics"), 100, "dcA", "s1", "Course A", 2L, null, 0L))
        dao.insertConfig(VideoDownloadConfig("dlC", "m", null, null, 3, card("v3", "Tenses"), 100, "dcB", "s1", "Course B", 3L, null, 0L))
        page = openDownloads()
        val list = page.binding.recyclerView
        layOut(list)
        assertEquals(2, list.childCount)
        val rows = (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(setOf("Course A" to "2 Videos", "Course B" to "1 Video"), rows.map {
            it.findViewById<TextView>(com.dornerio.tbapp.R.id.course_name_tv).text.toString() to
                it.findViewById<TextView>(com.dornerio.tbapp.R.id.course_count_tv).text.toString()
        }.toSet())
        rows.single { it.findViewById<TextView>(com.dornerio.tbapp.R.id.course_name_tv).text.toString() == "Course A" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(SelvoLiaDownloadActivity::class.java.name, started.component!!.className)
        assertEquals("dcA", started.getStringExtra("course_id"))
        val videos = Robolectric.buildActivity(SelvoLiaDownloadActivity::class.java, started).setup().get()
        var videoList: RecyclerView? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (videoList == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            videoList = lists(videos.window.decorView).firstOrNull { it.adapter?.itemCount == 2 }
        }
        layOut(videoList!!)
        assertEquals(setOf("Ratio basics", "Percent basics"), texts(videoList).filter { it.endsWith("basics") }.toSet())
        listOf("dlA", "dlB", "dlC").forEach { dao.deleteConfig(it) }
    }
}
