/*
 * Checks the vault's reported-questions page against a MockWebServer that is given a temporary
 * folder. The test writes the vault JSON for user u1 and sets that user id in AppPrefs. It then
 * marks the active network as having internet capability and builds the activity. Next it polls
 * the main looper until the list has a row. It asserts the row's two texts, that the toolbar's
 * only TextView holds the heading and sits above the list, and that the toolbar's only ImageButton
 * finishes the activity.
 */
package com.dornerio.tbapp.android.vault.reported_questions

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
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
import server.Online

@RunWith(RobolectricTestRunner::class)
class ReportedQuestionsActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        // Runs before each test, ahead of any activity being built.
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun theVaultsReportedQuestionsListTheStudentsReportsFromTheServer() {
        // The file path holds the user id u1, and after "@" it holds the query
        // type=reportedQuestion. The same id is set in AppPrefs below, before the page loads.
        File(folder.root, "api/v1/students/u1/vault@type=reportedQuestion.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"vaultReportedQuestions":[{"_id":"q1","tid":"t1","testName":"SSC Mock 1",
               "courseId":"c1","courseName":"SSC CGL","reports":[{"stage":"open","value":"The answer key is wrong"}]}]}}"""
        )
        val context = RuntimeEnvironment.getApplication()
        AppContextHolder.init(context)
        AppPrefs.init(context)
        AppPrefs.setUserId("u1")
        // Robolectric's ConnectivityManager shadow gets NET_CAPABILITY_INTERNET on the active
        // network, so a capability check made by the page sees a connection.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // As the vault's grid opens it.
        val activity = Robolectric.buildActivity(ReportedQuestionsActivity::class.java, Intent(context, ReportedQuestionsActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.reported_questions_rv)
        // Polls for up to 20 seconds and stops as soon as one row is attached. If time runs out,
        // getChildAt(0) below gives null and the test fails there.
        val end = System.currentTimeMillis() + 20_000
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val row = list.getChildAt(0)
        // The test's name, then its course's.
        assertEquals("SSC Mock 1\t\t|\t\tSSC CGL", row.findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals("The answer key is wrong", row.findViewById<TextView>(android.R.id.text2).text)

        // The page's titled toolbar over the list; its back closes the page.
        val bar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Lists the toolbar's direct children. The single() calls below fail unless there is
        // exactly one TextView and exactly one ImageButton among them.
        val parts = (0 until bar.childCount).map(bar::getChildAt)
        val heading = parts.filterIsInstance<TextView>().single()
        // Gives a view's top y in the window. For example, a bar at y=0 with height 56 requires
        // the list to start at 56 or lower.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(heading.text.toString() == "Reported questions" && heading.width > 0 && at(list) >= at(bar) + bar.height)
        parts.filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }
}
