/*
 * Runs a course page end to end against a MockWebServer fed from a temporary folder. The course,
 * subject and section JSON are written as files, CourseActivity starts from the intent
 * CourseActivity.start produced, and tapping the subject row opens the curriculum fragment. The
 * test then checks the section rows' numbering and names, and that tapping the second row starts
 * ModuleListActivity with that section's id. The @Before and @After methods set and clear the
 * server address around each test, while idleUntil and texts handle polling and text collection.
 */
package course.curriculum

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher

/** A course page's subject opens its curriculum: readable rows, and a row's tap opens its section's modules. */
@RunWith(RobolectricTestRunner::class)
class CourseCurriculumFragmentTest {

    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    /**
     * The dispatcher is set before start(), and the ServerAddress.SETTING system property is then
     * pointed at the server's base URL.
     */
    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // Cleared before shutdown, so no later test in the same JVM sees this server's address.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates missing parent folders, so nested paths such as api/v1/products/c1/subjects.json can
     * be written.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects non-empty texts depth first, in child order. EditText and Button are TextViews, so
     * their texts count too; any other leaf adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls for up to 20,000 ms. On timeout it returns quietly, and the following assertion
     * reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSubjectsCurriculumShowsItsSectionsAndATappedSectionOpensItsModules() {
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"hasPurchased":false,"product":{"_id":"c1","titles":"Maths Foundation","cost":499,"items":[],
            "classInfo":{"marketingTags":{"learnSkill":[]},"testimonials":[],"faqs":[]},
            "classProperties":{"instructors":[],"classType":{"type":"Self Paced"}}}}}""")
        // One subject, Maths, which the course list must show before the tap.
        write("api/v1/products/c1/subjects.json", """{"success":true,"data":{"subjects":[{"id":"s1","name":"Maths"}]}}""")
        // Two sections, whose rows are expected to be numbered 1 and 2.
        write("api/v1/products/c1/subject-schedule.json", """{"success":true,"data":{"sections":[{"id":"sec1","name":"Algebra"},{"id":"sec2","name":"Geometry"}]}}""")
        write("api/v2.2/classes/c1/demo.json", """{"success":true}""")
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so connectivity checks see the device
        // as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AppContextHolder.init(context)
        AppPrefs.init(context)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CourseActivity.start(from, "Maths Foundation", "c1", false, 0, "")
        // Building CourseActivity from the intent start() fired keeps the extras start() put in
        // it.
        val activity = Robolectric.buildActivity(CourseActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val courseList = activity.findViewById<RecyclerView>(R.id.course_screen_rv)
        idleUntil { "Maths" in texts(courseList) }
        // Advances the looper clock by one second, so delayed work runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Taps the list's second child view.
        courseList.getChildAt(1).performClick()

        // Looked up on every call, because the fragment is added only after the tap. singleOrNull
        // gives null when there is none or more than one.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<CourseCurriculumFragment>().singleOrNull()?.view }
        idleUntil { page()?.let { "Geometry" in texts(it) } == true }
        val rows = page()!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Filtering to these four strings drops every other text and leaves the order the rows
        // show: a number, then a name, for each section.
        assertEquals(listOf("1", "Algebra", "2", "Geometry"), texts(rows).filter { it in listOf("1", "2", "Algebra", "Geometry") })
        val second = rows.getChildAt(1)
        // The second row starts below the list's top and is shorter than the list.
        assertTrue(second.top > 0 && second.height < rows.height)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        second.findViewById<View>(R.id.curriculum_cl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The application shadow records the intent started by the row's tap.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ModuleListActivity::class.java.name, started.component?.className)
        // sec2 belongs to the second row, which is the row that was tapped.
        assertEquals("sec2", started.getParcelableExtra<SelvoLiaSectionBundle>("sectionBundle")!!.sectionId)
    }
}
