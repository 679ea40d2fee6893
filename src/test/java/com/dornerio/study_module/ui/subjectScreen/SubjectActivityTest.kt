/*
 * Opens SubjectActivity for subject s1 against a mock web server that answers from JSON files
 * written into a temporary folder, and checks the SubjectFragment it hosts. Before each test the
 * server starts and the address property is set, and both are undone after. One test waits for the
 * subject title and lesson rows, then checks the tabs and the layout of the lessons list. The
 * other checks that the default screen argument selects the practice tab.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import study.lessons.PracticeLessonsFragment
import study.lessons.SubjectLessonsFragment
import subjects.SubjectFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SubjectActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    /**
     * The rule has created folder.root before this runs. Files written later in a test land in the
     * same folder the dispatcher reads.
     */
    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        AppPrefs.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Starts the activity from the intent the start helper sent. It idles the main looper once so
     * work posted during setup runs, and returns the one fragment hosted.
     */
    private fun open(defaultScreen: String): SubjectFragment {
        val app = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SubjectActivity.startWithSubject(app, "s1", defaultScreen)
        val activity = Robolectric.buildActivity(SubjectActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single() as SubjectFragment
    }

    @Test
    fun theSubjectPageShowsItsTitleAndTabsWithItsChaptersOnTheLessonsTab() {
        write("api/v2/study-tab/subjects/s1.json", """{"success":true,"data":{"subject":{"_id":"s1","properties":{"title":"Quantitative Aptitude"}}}}""")
        write(
            "api/v2/study-tab/subjects/s1/chapters.json",
            """{"success":true,"data":{"chapters":[{"_id":"ch1","subId":"s1","properties":{"title":"Percentages"},"meta":{"lessonCount":3}}]}}"""
        )
        // With an empty default screen, the test expects the Lessons tab to be the one shown.
        val page = open("")
        val title = page.requireView().findViewById<TextView>(R.id.subject_title)
        val end = System.currentTimeMillis() + 20_000
        // Both are lambdas because the lessons fragment and its adapter may only appear after the
        // looper has run. rows counts 0 until then.
        val lessons = { page.childFragmentManager.fragments.filterIsInstance<SubjectLessonsFragment>().singleOrNull() }
        val rows = { lessons()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 }
        // Waits until both the title and at least one row are present, for up to 20 seconds.
        while ((title.text.isEmpty() || rows() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Quantitative Aptitude", title.text.toString())
        val tabs = page.requireView().findViewById<TabLayout>(R.id.subject_tab_layout)
        assertEquals(listOf("Lessons", "Practice", "Notes"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(lessons()!!.isResumed)
        // The "All chapters" heading and the subject's chapter, one under the other across the page.
        assertEquals(2, rows())
        val list = lessons()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(lessons()!!.requireView().width, list.width)
        val (heading, chapter) = list.getChildAt(0) to list.getChildAt(1)
        // The chapter row must sit below the heading and span more than half the list's width, so
        // rows stack down the page rather than side by side.
        assertTrue(list.width > 0 && chapter.top >= heading.bottom && chapter.width > list.width / 2)
    }

    @Test
    fun theDefaultScreenPicksTheTabTheSubjectPageOpensOn() {
        // No data files are written, so the tab choice here comes from the argument alone.
        val page = open("practice")

        // "practice" selects position 1, the second of Lessons, Practice, Notes.
        assertEquals(1, page.requireView().findViewById<TabLayout>(R.id.subject_tab_layout).selectedTabPosition)
        val practice = page.childFragmentManager.fragments.filterIsInstance<PracticeLessonsFragment>().single()
        assertTrue(practice.isResumed)
        // The subject id reaches the practice fragment inside the parcelable stored under the key
        // pageBundle.
        assertEquals("s1", practice.requireArguments().getParcelable<SubjectLessonsBundle>("pageBundle")!!.subjectId)
    }
}
