/*
 * Robolectric tests for PostGoalEnrollmentActivity, whose Compose content is read through its
 * semantics tree. Before each test a MockWebServer backed by a temporary folder starts and its
 * address goes into ServerAddress.SETTING. The app is also marked online, and AppContextHolder and
 * AppPrefs are initialised; after the test the property is cleared and the server shut down. open
 * launches the activity from the intent built by its start helper, and nodes returns the merged
 * semantics nodes. Tests find nodes by text, invoke their click actions and read the extras of the
 * activity started next.
 */
package com.dornerio.tbapp.payment_module.rennelio

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PostGoalEnrollmentActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit creates a new test-class instance for each test, so each test gets its own server.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The rule creates folder.root before @Before runs. The dispatcher serves only what a test
        // writes there, so the first test runs on an empty folder.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Parent directories are made first so that nested paths such as api/v1/goals/goal-1.json can
     * be written.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun open(goalTitle: String): PostGoalEnrollmentActivity {
        // AllCoursesActivity's start after a goal is bought.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        PostGoalEnrollmentActivity.start(opener, "goal-1", goalTitle)
        // nextStartedActivity pops the recorded intent, and setup() runs the new activity's full
        // lifecycle.
        return Robolectric.buildActivity(PostGoalEnrollmentActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
    }

    private fun nodes(activity: PostGoalEnrollmentActivity): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        // The content frame's first child is the ComposeView, and that view's first child is the
        // Compose owner that implements RootForTest.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        // With merging on, a clickable node carries its descendants' text, so a button is found by
        // its label.
        return (content.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Text holds a list of AnnotatedString; orEmpty gives an empty list for nodes that have no
     * text.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun anEnrolledGoalIsWelcomedAndItsButtonOpensTheGoalsDashboard() {
        val activity = open("SSC CGL")

        val nodes = nodes(activity)
        assertTrue(nodes.flatMap { it.texts() }.containsAll(listOf("Welcome to", "SSC CGL")))
        // The goal is no pack (the folder has no child goals): the screen's own button starts it.
        nodes.single { "Start Your SSC CGL Preparation" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

        val dashboard = shadowOf(activity).nextStartedActivity
        assertEquals(SuperPurchasedActivity::class.java.name, dashboard.component!!.className)
        assertEquals("goal-1", dashboard.getStringExtra("goal_id"))
        assertEquals("SSC CGL", dashboard.getStringExtra("goal_title"))
        // After the click the screen is finishing, so it leaves the back stack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPackListsItsGoalsAndAGoalsExploreOpensThatGoalsDashboard() {
        // The pack goal and its child-goal list are served from these two files.
        write("api/v1/goals/goal-1.json", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pack"}}}}""")
        write(
            "api/v1/goals.json",
            """{"success":true,"data":{"goals":[{"_id":"g2","properties":{"title":"SSC CHSL"}},{"_id":"g3","properties":{"title":"SSC MTS"}}]}}"""
        )
        // An empty title is passed, so "SSC Pack" on screen can only come from the served goal.
        val activity = open("")
        val end = System.currentTimeMillis() + 20_000
        // Polls, with nodes() idling the looper on each round, until "SSC MTS" appears or 20 s
        // pass.
        while (nodes(activity).none { "SSC MTS" in it.texts() } && System.currentTimeMillis() < end) Thread.sleep(20)

        val nodes = nodes(activity)
        assertTrue(nodes.flatMap { it.texts() }.containsAll(listOf("SSC Pack", "This pack includes:", "SSC CHSL", "SSC MTS")))
        // Only clickable nodes with "Explore" count; two are expected, one per child goal.
        val explores = nodes.filter { "Explore" in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(2, explores.size)
        // The last Explore belongs to the second goal listed, g3, as the extras checked below
        // confirm.
        explores.last().config[SemanticsActions.OnClick].action!!.invoke()

        val dashboard = shadowOf(activity).nextStartedActivity
        assertEquals("g3", dashboard.getStringExtra("goal_id"))
        assertEquals("SSC MTS", dashboard.getStringExtra("goal_title"))
    }
}
