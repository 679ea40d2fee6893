/*
 * Exercises the goals picker screen against a MockWebServer whose dispatcher is built over a
 * temporary folder of JSON files. The test writes the categories response and marks the device
 * online through Online and through a shadowed connectivity manager with an internet capability.
 * It then pumps the main looper until the list fills. Finally it checks the toolbar title, the
 * section headings and goal names, and that tapping an enrolled goal's row finishes the activity.
 */
package com.dornerio.tbapp.tb_super.yourgoals

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.tb_super.R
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class YourGoalsActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The app's server address is read from this system property. System properties are
        // JVM-wide, so @After clears it before later tests run.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Depth-first search from this view for the first TextView whose text equals the given string
     * exactly. It returns null when no descendant matches, so a missing label fails the assertTrue
     * below instead of throwing.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun theStudentsGoalsAndTheGoalSectionsAreListedAndPickingOneClosesTheScreen() {
        File(folder.root, "api/v1/goals/categories.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"categoryGoals":[
               {"category":{"_id":"c1","title":"SSC Exams"},"isRecommended":true,"goals":[
                 {"_id":"goal-1","properties":{"title":"SSC CGL"},"isEnrolled":true},{"_id":"goal-2","properties":{"title":"SSC CHSL"}}]},
               {"category":{"_id":"c2","title":"Banking"},"isRecommended":false,"goals":[
                 {"_id":"goal-3","properties":{"title":"SBI PO"}}]}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network an internet capability, so code asking the connectivity manager
        // about the active network finds internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(YourGoalsActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The response comes over a real socket from the mock server, so the loop alternates
        // draining the main looper with 20 ms sleeps. It stops once the adapter has items or 20
        // seconds pass, and an empty list after that fails the assertions below.
        val end = System.currentTimeMillis() + 20_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A RecyclerView creates no row views until it is measured and laid out. The fixed 1080 by
        // 1920 size makes rows exist for find() to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals("Your goals", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        // Under the student's goals: the recommended category's goals, then every other category.
        for (text in listOf("Recommended goals", "SSC CHSL", "Explore all goals", "Banking")) assertTrue(text, list.find(text) != null)
        // Climbs from the goal's TextView through its parents to the view whose parent is the list
        // itself, which is the whole row, and performs the click on that row.
        val goal = generateSequence(list.find("SSC CGL")) { it.parent as? View }.first { it.parent === list }
        goal.performClick()
        assertTrue(activity.isFinishing)
    }
}
