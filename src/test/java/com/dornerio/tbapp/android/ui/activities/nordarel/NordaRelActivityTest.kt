/*
 * Checks that the more-exams card on the dashboard opens the explore-exams screen, and that this
 * screen lists the student's enrolled exams together with the exam groups the passes cover. Before
 * each test a MockWebServer starts that serves the JSON files written into a temporary folder; its
 * address is set as a system property and cleared afterwards. The test binds the card by itself in
 * a plain activity, captures the intent its click starts and builds NordaRelActivity from that
 * intent. It then polls the main looper until the list has four rows.
 */
package com.dornerio.tbapp.android.ui.activities.nordarel

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.targets.MoreExamsViewHolder
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class NordaRelActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        // Online.mark runs before every test here, so the screen's requests go out to the server.
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Collects the non-empty text of every TextView below a view, depth first in child order, so
     * that first() gives a row's leading label.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMoreExamsCardOpensTheEnrolledExamsAndTheExamGroupsThePassesCover() {
        // One enrolled target, "SSC CGL", fills the enrolled-exams section.
        write("api/v1/students/targets.json", """{"data":{"targets":[{"id":"t1","title":"SSC CGL","studentCount":1200,"isEnrolled":true}]}}""")
        // One super group, "Banking Exams", fills the covered-exam-groups section.
        write("api/v2/passes/exams-covered.json", """{"success":true,"data":{"superGroup":[{"_id":"sg1","properties":{"title":"Banking Exams"},"targetsCount":12}]}}""")
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        // Both holders are set up before the card is bound, since the card and the screen are
        // built outside the app's normal start.
        AppPrefs.init(context)
        // A bare Activity hosts the card, so the intent its click starts can be read back from
        // this activity's shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = MoreExamsViewHolder.create(LayoutInflater.from(from), FrameLayout(from))
        card.bind()
        card.itemView.findViewById<View>(R.id.more_exams_layout).performClick()
        val activity = Robolectric.buildActivity(NordaRelActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.explore_exams_rv)
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 seconds for four rows: the enrolled heading, the SSC CGL row, row 2, and
        // the Banking Exams group at row 3.
        while (list.childCount < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        // rows.toString() is the failure message, so a wrong count shows what did load.
        assertEquals(rows.toString(), 4, rows.size)
        assertEquals(activity.getString(com.dornerio.tbapp.resource_module.R.string.your_enrolled_exams), rows[0].first())
        assertEquals("SSC CGL", list.getChildAt(1).findViewById<TextView>(R.id.exam).text)
        assertEquals("Banking Exams", list.getChildAt(3).findViewById<TextView>(R.id.titleText).text)
    }
}
