/*
 * Hosts DailyPlanFragment in a FragmentActivity and checks what it draws for its day list. Two of
 * the tests put results straight into the activity-scoped DailyPlanItemViewModel. The third test
 * serves JSON files from a temporary folder through a MockWebServer, points ServerAddress.SETTING
 * at that server and polls the main looper until rows appear. It then clicks a day and checks the
 * modulesFrom parameter of the schedule request and the module cards that follow.
 */
package app.dailyplan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class DailyPlanFragmentTest {

    /**
     * Gives each test a new folder, deleted afterwards; the third test uses it as the server's
     * data folder.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theLoadedDaysAreListed() {
        // Both are set before commitNow below, which creates the fragment and runs its setup.
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DailyPlanFragment.newInstance("c1", "Course", true, null, false)
        // commitNow adds the fragment at once, so requireView works in the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Passing the activity returns the activity-scoped instance; the assertions hold only if
        // the fragment observes this same instance.
        val viewModel = ViewModelProviders.of(activity, DailyPlanItemViewModelFactory(activity.resources))
            .get(DailyPlanItemViewModel::class.java)
        val days = listOf(DailyPlanDayModules("01-01-2026", listOf("m1")), DailyPlanDayModules("02-01-2026", listOf("m2")))
        // Setting value on the main thread reaches active observers at once, so the item count can
        // be checked without idling.
        viewModel.dateDetailsLiveData.value =
            RequestResult.Success(DateAndDetailsModuleSelect(DateAndDetailsModuleSelect.Data(moduleDaysList = days)))

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, list.adapter?.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun aPlanWithNoDayListShowsTheEmptyState() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DailyPlanFragment.newInstance("c1", "Course", true, null, false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val viewModel = ViewModelProviders.of(activity, DailyPlanItemViewModelFactory(activity.resources))
            .get(DailyPlanItemViewModel::class.java)
        viewModel.dateDetailsLiveData.value =
            RequestResult.Success(DateAndDetailsModuleSelect(DateAndDetailsModuleSelect.Data(moduleDaysList = null)))

        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.status_container).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility)
    }

    /** The class days the server names ("dd-MM-yyyy") show as those days, and a day asks for its own schedule and lists its modules. */
    @Test
    fun theClassDaysShowAsTheirDaysAndADayListsItsModules() {
        // Writes one response file under the folder and creates its parent directories; each path
        // follows the API route the screen requests.
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // The file lists the later day first, and the rows are expected in date order, so the
        // screen must sort the days instead of keeping the server's order.
        write("api/v1/products/c1/class-days.json", """{"success":true,"data":{"dayModules":{"19-12-2031":["m2"],"18-12-2031":["m1"]}}}""")
        // The student's progress in the course (the student's id is empty here).
        write("api/v2/class/c1/student.json", """{"success":true,"data":{"classes":{"classId":"c1","modules":[]}}}""")
        // Names the two modules whose titles are expected in the day's module list, in this order.
        write("api/v1/students/me/class-schedule.json", """{"curTime":"2031-12-18T10:00:00Z","data":{"classes":[{"_id":"c1","titles":"Course",
            "moduleEntities":[{"_id":"m1","name":"Algebra notes","type":"Notes","availableFrom":"2031-12-18T05:00:00Z"},
            {"_id":"m2","name":"Solving for x","type":"Video","availableFrom":"2031-12-18T05:00:00Z"}]}]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        // Sends the app's requests to the local server; the finally block clears the setting so
        // later tests are not affected.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            // Called before the fragment starts its requests.
            Online.mark()
            AppPrefs.init(RuntimeEnvironment.getApplication())
            AppContextHolder.application = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = DailyPlanFragment.newInstance("c1", "Course", true, null, false)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // One 20-second deadline covers both polling loops, so the second loop only gets the
            // time the first one left.
            val end = System.currentTimeMillis() + 20_000
            // The responses arrive off the main thread, so the loop keeps idling the main looper
            // to deliver results, sleeping between rounds. It stops once two rows are laid out or
            // the time is up, and a timeout makes the assertions fail instead of hanging.
            while (list.childCount < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            assertEquals(listOf("Thu, 18 Dec", "Fri, 19 Dec"), rows.map { it.findViewById<TextView>(R.id.date_text).text.toString() })
            // Both days on screen, one under the other, across the list (less its spacing).
            assertTrue(rows.all { it.width >= list.width * 3 / 4 && it.right <= list.width } &&
                rows[1].top >= rows[0].bottom && rows[1].bottom <= list.height)

            // Clicking the first day's header makes the screen request that day's schedule.
            rows[0].findViewById<View>(R.id.header_layout).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // clear() then set() gives local midnight of that day, with no time-of-day fields left
            // over; toRFC3339 turns it into the expected modulesFrom value.
            val day = Calendar.getInstance().apply { clear(); set(2031, Calendar.DECEMBER, 18) }.time
            // takeRequest returns requests in arrival order and waits up to 5 seconds for each.
            // The earlier class-days and student requests are skipped. If a wait times out, it
            // returns null and ends the sequence, and first() then throws.
            val asked = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }
                .first { it.path!!.contains("class-schedule") }.requestUrl!!
            assertEquals(DateUtils3.toRFC3339(day), asked.queryParameter("modulesFrom"))

            // The day lists its modules, each a row of its type, one under the other across the day.
            val modules = rows[0].findViewById<RecyclerView>(R.id.modules_recycler_view)
            while (modules.childCount < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val cards = (0 until modules.childCount).map { modules.getChildAt(it) }
            // Titles appear in the order the schedule file lists the modules.
            assertEquals(listOf("Algebra notes", "Solving for x"), cards.map { it.findViewById<TextView>(R.id.lesson_title).text.toString() })
            assertTrue(cards.all { it.width == modules.width && it.height > 0 } && cards[1].top >= cards[0].bottom)
        } finally {
            // Runs even when an assertion fails, so neither the setting nor the server outlives
            // the test.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
