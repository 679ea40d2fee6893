/*
 * Checks that a goal's notes list screen, drawn with Compose, offers the goal's plan at its cost
 * with the old cost beside it. The replies come from JSON files that a MockWebServer serves out of
 * a temporary folder. Before each test the server starts and its root URL goes into the
 * ServerAddress.SETTING system property. The app-wide holders are then initialised, and the shadow
 * connectivity service reports an internet-capable network. The test writes its files, starts the
 * activity, then pumps the main looper until the price text appears in the Compose semantics tree.
 */
package drariro.goal

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GoalDrariRoListActivity
import android.content.Intent
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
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
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GoalPlanPriceTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The shadowed ConnectivityManager gives the active network the internet capability, so
        // the app sees the device as online.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun stopStandIn() {
        // Cleared so the URL of this test's shut-down server does not stay in the JVM's system
        // properties for later tests.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Depth-first walk that collects every Compose root; a view that is a RootForTest is returned
     * as it is, without looking inside it.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Each Text value of each merged node becomes its own entry; nodes without text add nothing.
     */
    private fun texts(activity: Activity) =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun idleUntil(done: () -> Boolean) {
        // Polls for up to 20 seconds of wall time. Each round moves the paused main looper on by
        // 100 ms of virtual time and sleeps 20 ms so network threads can answer. On timeout it
        // returns quietly and leaves the failure to the assertion that follows.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun writeGoal() {
        write("api/v1/goals/goal1.json", """{"success":true,"data":{"goal":{"_id":"goal1","properties":{}}}}""")
        // Validity is in milliseconds: 31536000000 / 86400000 = 365, the day count expected in
        // "Get 365 Days @ Just". Cost 4999 and oldCost 8999 are expected on screen as ₹4999 and
        // ₹8999.
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"goal1","cost":4999,"oldCost":8999,"validity":31536000000,"isRecommended":true}]}}""")
    }

    @Test
    fun aGoalsNotesPageOffersItsPlanAtItsPriceWithTheOldPriceStruck() {
        writeGoal()
        write("api/v2/study-tab/subjects.json", """{"success":true,"data":{"subjects":[
            {"_id":"sub1","properties":{"title":"Maths"}},{"_id":"sub2","properties":{"title":"English"}}]}}""")
        val intent = Intent(app, GoalDrariRoListActivity::class.java).putExtra("goal_id", "goal1").putExtra("goal_title", "SSC CGL")
        val activity = Robolectric.buildActivity(GoalDrariRoListActivity::class.java, intent).setup().get()
        idleUntil { "₹4999" in texts(activity) }

        // The message is the full list of screen texts, so a failure shows what was on screen.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Get 365 Days @ Just", "₹4999", "₹8999")))
    }
}
