/*
 * Opens SeriesDetailsTabActivity as a series row would, on the tab with index 1, and checks the
 * ValriNoFragment hosted in its frame layout. One test checks that the toolbar shows the series
 * name. It also checks that the loaded lessons are stamped with the series id and name the
 * activity was given, and that the enrol bar is hidden for an enrolled student. The other test
 * checks layout for a student who is not enrolled: two full-width class rows, one under the other,
 * with the enrol bar below the list. Lessons come from a MockWebServer that answers from JSON
 * files written into a temporary folder.
 */
package com.dornerio.tbapp.masterclass.ui.seriesDetails

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.ServerAddress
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
import valrino.ValriNoFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SeriesDetailsTabActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        // Marked online here, before any activity is built, so the first load goes to the network.
        Online.mark()
    }

    @After
    fun stopStandIn() {
        // The address property is removed before shutdown so no later test reaches a closed
        // server.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aSeriesOpensUnderItsNameWithItsUpcomingClasses() {
        // Only the series-scoped lessons file is written. The lessons themselves carry no
        // mcSeriesId or mcSeriesName, so any such values on the parsed Lesson must come from the
        // activity's inputs.
        File(folder.root, "api/v1/mclass-series/series1/lessons.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"lessons":[{"_id":"l1","properties":{"name":"Algebra basics","availFrom":"2030-03-05T10:00:00Z"}}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // A plain activity serves only as the caller that start() launches from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As SeriesDetailsViewHolder opens it.
        SeriesDetailsTabActivity.start(host, "series1", seriesName = "Maths Marathon", isEnrolled = true, selectedTab = 1)
        // Robolectric records the started intent instead of launching it. The test builds the
        // target activity from that intent so the extras go through the real start path.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, intent).setup().get()

        assertEquals("Maths Marathon", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        // The cast fails if the frame holds any other fragment, which also confirms which page tab
        // 1 selects.
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as ValriNoFragment
        assertTrue(page.isResumed)
        val deadline = System.currentTimeMillis() + 20_000
        // Polls the adapter snapshot for up to 20 seconds, sleeping 50 ms and then draining the
        // main looper each round, until the network result has been paged in.
        while (page.adapter1.snapshot().items.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more drain after the loop flushes UI work posted with the final data, such as
        // visibility changes, before the views are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails on zero or several items, so a timeout or a duplicated lesson both show
        // up here.
        val lesson = page.adapter1.snapshot().items.single() as Lesson
        assertEquals("Algebra basics", lesson.properties.name)
        // The lessons carry the series the activity handed its view model.
        assertEquals("series1", lesson.mcSeriesId)
        assertEquals("Maths Marathon", lesson.mcSeriesName)
        // The list is expected to be shown once it has data.
        assertEquals(View.VISIBLE, page.binding.recycler.visibility)
        // An enrolled student is not offered the series' enrolment.
        assertEquals(View.GONE, page.binding.linearEnroll.visibility)
    }

    @Test
    fun aSeriesNotEnrolledInListsItsClassesFullWidthOverTheEnrolButton() {
        // Two lessons are written so the test can compare the positions and widths of two rows.
        File(folder.root, "api/v1/mclass-series/series1/lessons.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"lessons":[{"_id":"l1","properties":{"name":"Algebra basics","availFrom":"2030-03-05T10:00:00Z"}},
               {"_id":"l2","properties":{"name":"Geometry basics","availFrom":"2030-03-06T10:00:00Z"}}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeriesDetailsTabActivity.start(host, "series1", seriesName = "Maths Marathon", isEnrolled = false, selectedTab = 1)
        // visible() attaches the window so the rows and the enrol bar are measured and given real
        // sizes.
        val activity = Robolectric.buildActivity(SeriesDetailsTabActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as ValriNoFragment
        val list = page.binding.recycler
        val deadline = System.currentTimeMillis() + 20_000
        // Waits until both rows are laid out and the enrol bar is visible, because these two can
        // arrive in separate looper turns.
        while ((list.childCount < 2 || page.binding.linearEnroll.visibility != View.VISIBLE) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Both classes on screen, one under the other, each across the list; the enrol bar under the list.
        val first = list.getChildAt(0)
        val second = list.getChildAt(1)
        // The list spans the whole fragment view, and each row is wider than three quarters of the
        // list. For a list 1080 px wide, that means more than 810 px. Both rows have the same
        // width.
        assertTrue(list.width == page.requireView().width && first.width > list.width * 3 / 4 && second.width == first.width)
        // Each row is shorter than the list. The second row starts at or below the first row's
        // bottom and still inside the list, so both are on screen and stacked.
        assertTrue(first.height in 1 until list.height && second.top >= first.bottom && second.top < list.height)
        val enrol = page.binding.tvEnroll
        assertEquals("Enroll Now", (enrol.getChildAt(0) as TextView).text.toString())
        // The enrol button has width, and its bar starts at or below the list's bottom, so it does
        // not cover the rows.
        assertTrue(enrol.width > 0 && page.binding.linearEnroll.top >= list.bottom)
    }
}
