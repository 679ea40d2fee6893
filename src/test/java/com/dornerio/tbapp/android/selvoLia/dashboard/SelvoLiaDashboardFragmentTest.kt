/*
 * Opens SelvoLiaActivity through its launcher, as a course list would, against a MockWebServer
 * answering from JSON files in a temporary folder, and waits until the dashboard shows every
 * section and module title. The first test taps the video, notes and live-class rows and checks
 * which activity each tap starts and with which extras. The second leaves the access path
 * unmarked, then checks that a tap starts nothing and shows the passes bottom sheet instead.
 * openDashboard writes the product, access and dashboard files, gives the network internet, and
 * initialises the app singletons before it launches, so these steps must come before the activity
 * is built.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.zenretec.SelvoLiaFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.network.ServerAddress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import pass.bottomsheet.TbPassBottomSheet
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher

/** An enrolled regular course's Dashboard tab, opened as the course lists open it, on the stand-in's data; its modules open. */
@RunWith(RobolectricTestRunner::class)
class SelvoLiaDashboardFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private lateinit var dispatcher: DataFolderDispatcher

    @Before
    fun startStandIn() {
        dispatcher = DataFolderDispatcher(folder.root)
        server.dispatcher = dispatcher
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects the text of every TextView under the view, depth first in child order; a null view
     * or any other kind of view gives an empty list, so it also works before the dashboard exists.
     */
    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks from the activity's SelvoLiaFragment to its child SelvoLiaDashboardFragment and
     * returns its view; it returns null while either fragment is missing or when more than one is
     * found, and texts turns that null into an empty list.
     */
    private fun dashboard(activity: SelvoLiaActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SelvoLiaFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SelvoLiaDashboardFragment>()?.singleOrNull()?.view

    /** The course's dashboard as the course lists open it, once its rows show. */
    private fun openDashboard(paid: Boolean): SelvoLiaActivity {
        write("api/v2_1/products/c1.json", """{"success":true,"data":{"product":{"_id":"c1","titles":"Algebra","servesFrom":["app"]}}}""")
        write("api/v2/courses/c1/access.json", """{"success":true,"data":{"access":true,"isPremium":false,"isSkillCourse":false}}""")
        // Only the paid case calls markPaid; the unpaid test relies on the access path being left
        // unmarked.
        if (paid) dispatcher.markPaid("api/v2/courses/c1/access")
        write("api/v1/classes/c1/dashboard.json", """{"success":true,"data":{"result":[
            {"sectionId":"s1","title":"Linear Equations","modules":[{"id":"m1","name":"Solving for x","type":"Video",
                "curTime":"2024-05-02T10:00:00.000Z","availableFrom":"2024-05-01T10:00:00.000Z"}]},
            {"sectionId":"s2","title":"Quadratics","modules":[{"id":"m2","name":"Roots formula notes","type":"Notes"},
                {"id":"m3","name":"Doubts on roots","type":"Live Class","curTime":"2024-05-02T10:00:00.000Z",
                "availableFrom":"2024-05-01T10:00:00.000Z","startTime":"2024-05-01T10:00:00.000Z","endTime":"2024-05-01T11:00:00.000Z"}]}]}}""")
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Robolectric's connectivity shadow is given an active network with the internet
        // capability before anything is launched.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AppContextHolder.init(context)
        AppPrefs.init(context)
        // Assigned before the launch, together with the two init calls above.
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelvoLiaActivity.launcher.launch(from, SelvoLiaBundle("c1", "Algebra"))
        // launch only records an intent on the plain host activity; that intent is taken from the
        // host's shadow and used to build SelvoLiaActivity.
        val activity = Robolectric.buildActivity(SelvoLiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val expected = listOf("Linear Equations", "Solving for x", "Quadratics", "Roots formula notes", "Doubts on roots")
        val end = System.currentTimeMillis() + 20_000
        // Polls every 20 ms, idling the main looper, until all five titles appear or 20 seconds
        // pass; the timeout itself does not fail.
        while (!texts(dashboard(activity)).containsAll(expected) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The failure message is the list of texts found, so a failed run shows what the dashboard
        // did display.
        assertTrue(texts(dashboard(activity)).toString(), texts(dashboard(activity)).containsAll(expected))
        return activity
    }

    @Test
    fun anEnrolledCoursesDashboardShowsItsBlocksAndModulesWhichOpen() {
        val activity = openDashboard(paid = true)

        // A module tapped opens it: the video row, its video page.
        val list = dashboard(activity)!!.findViewById<RecyclerView>(R.id.dashboard_rv)
        // Only rows that are laid out are children of the list; single fails if the title is in no
        // row or in several.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { "Solving for x" in texts(it) }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns and removes the oldest recorded intent, so each later check
        // sees only the intent from its own tap.
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, video.component!!.className)
        assertEquals("m1", video.getStringExtra("module_id"))
        assertEquals("c1", video.getStringExtra("course_id"))

        // The notes row: its clickable layout holds the row, and a tap opens the notes' module.
        val notes = (0 until list.childCount).map { list.getChildAt(it) }.single { "Roots formula notes" in texts(it) }
        val clickable = notes.findViewById<View>(R.id.module_self_expand_clickable_layout)
        // Equal widths show that the clickable layout spans the whole notes row.
        assertEquals(notes.width, clickable.width)
        clickable.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        // The notes row opens SyviRixActivity, unlike the video and live rows, which both open
        // CourseVideoActivity.
        assertEquals(SyviRixActivity::class.java.name, opened.component!!.className)

        // The live class row: a tap opens its page.
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Doubts on roots" in texts(it) }
            .findViewById<View>(R.id.container).performClick()
        // The main looper is idled after each tap so that posted click work runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(CourseVideoActivity::class.java.name, live.component!!.className)
        // module_id tells the two CourseVideoActivity launches apart: m1 for the video and m3 for
        // the live class.
        assertEquals("m3", live.getStringExtra("module_id"))
    }

    /** An unpaid student's module asks for the course: its passes' sheet shows. */
    @Test
    fun anUnpaidStudentsModuleAsksForTheCourse() {
        // Written before openDashboard so that the passes data is in the folder before any part of
        // the screen can ask for it.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[{"_id":"p1","title":"Pass Pro","cost":499,"validity":31536000000}]}}""")
        val activity = openDashboard(paid = false)
        val list = dashboard(activity)!!.findViewById<RecyclerView>(R.id.dashboard_rv)
        (0 until list.childCount).map { list.getChildAt(it) }.single { "Roots formula notes" in texts(it) }
            .findViewById<View>(R.id.module_self_expand_clickable_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A null intent shows that the unpaid tap started no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // The sheet is found by its tag, and its root view is cast to the RecyclerView of passes;
        // the !! fails the test if no sheet was added.
        val sheet = activity.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue)!!.requireView() as RecyclerView
        val end = System.currentTimeMillis() + 20_000
        // Polls until the pass title from the passes file shows in the sheet, or 20 seconds pass.
        while ("Pass Pro" !in texts(sheet) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val pass = (0 until sheet.childCount).map { sheet.getChildAt(it) }.single { "Pass Pro" in texts(it) }
        // A row as wide as the sheet with a positive height shows the pass row is actually laid
        // out.
        assertTrue(pass.width == sheet.width && pass.height > 0)
    }
}
