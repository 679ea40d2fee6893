/*
 * Robolectric tests for DalteViaActivity, opened the way a course card opens it, against a
 * MockWebServer whose dispatcher is given a temporary folder of JSON replies. The page is drawn
 * with Compose, so its texts are read from the semantics nodes of every RootForTest view in the
 * window. waitForText lays these roots out by hand and moves the main looper's clock until a text
 * appears. One test writes no replies and expects the page's error text; the other writes the
 * course, its demo lessons, its goal and a plan, then checks the texts shown in order.
 */
package com.dornerio.tbapp.tb_super.ui.course.courseLanding

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.daltevia.landing.DalteViaFragment
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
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
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DalteViaActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        Online.mark()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Writes a reply under the temporary folder, creating its parent folders first.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Returns each RootForTest view in tree order without looking inside one once found.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts the page's composition shows. */
    private fun texts(activity: Activity): List<String> =
        roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun waitForText(activity: Activity, text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (text !in texts(activity) && System.currentTimeMillis() < deadline) {
            // The page lays out what it composed when it draws, which this host never does: the frame's layout pass runs here.
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Returns the controller, not the activity, so a test can destroy the page itself.
     */
    private fun openCoursePage(): ActivityController<DalteViaActivity> {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As AllCoursesTagWisePager's course card opens it.
        DalteViaActivity.open(host, "course1", "goal1", "ZalteTia All Courses")
        // visible attaches the window so the Compose roots are attached and can be laid out.
        return Robolectric.buildActivity(DalteViaActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
    }

    @Test
    fun aCoursePageThatFailsToLoadSaysWhy() {
        // The loader shimmers for ever: frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true)
        // The stand-in holds nothing for the course: its details answer 404.
        val page = openCoursePage()
        try {
            waitForText(page.get(), "HTTP 404 Client Error")
            // The message is the full list of texts, so a failure shows what the page said
            // instead.
            assertTrue(texts(page.get()).toString(), "HTTP 404 Client Error" in texts(page.get()))
        } finally {
            // In finally, so the page is destroyed and Choreographer unpaused even when the wait
            // or the assertion fails; ShadowChoreographer's setting is static and would otherwise
            // carry into later tests.
            page.pause().stop().destroy()
            ShadowChoreographer.setPaused(false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    @Config(qualifiers = "h2000dp")
    fun aCourseCardOpensTheCoursePageOfItsCourseInItsGoal() {
        // The name carries, after @, the ids query with the course id passed to open.
        write("api/v2.1/classes@ids=course1.json", """{"success":true,"data":{"classes":[{"_id":"course1","titles":"Maths Foundation",
            "subTitle":"Arithmetic and algebra","coachingName":"Aim Academy",
            "classInfo":{"classFeature":{"features":[{"type":"Live Class","count":40},{"type":"Test","count":12}]}}}]}}""")
        // Two demo modules, ordered by their order field, whose names the test expects to see.
        write("api/v2.2/classes/course1/demo.json", """{"success":true,"data":{"sectionModule":[
            {"id":"m1","order":1,"name":"Percentages basics","instructorDetails":[{"id":"i1","name":"Asha Rao"}]},
            {"id":"m2","order":2,"name":"Ratio and proportion","instructorDetails":[{"id":"i1","name":"Asha Rao"}]}]}}""")
        write("api/v1/goals/goal1.json", """{"success":true,"data":{"goal":{"_id":"goal1","properties":{"title":"SSC CGL"}}}}""")
        write("api/v1/goals/goal1/syllabus.json", """{"success":true,"data":{}}""")
        // The stand-in answers the course's access for a student who bought nothing: the page offers the goal's cheapest plan.
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"goal1","cost":4999,"oldCost":8999,"validity":31536000000}]}}""")
        val activity = openCoursePage().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as DalteViaFragment
        assertTrue(page.isResumed)
        // The goal id passed to open is expected on the fragment.
        assertEquals("goal1", page.goalId)
        // The second module's name is waited for.
        waitForText(activity, "Ratio and proportion")
        // The course's details in its goal, its free lessons and the goal's plan at its price.
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Included in SSC CGL ZalteTia", "Maths Foundation", "Aim Academy",
            "Percentages basics", "Ratio and proportion")))
        // dropWhile skips to the plan's label and take(4) keeps it and the three texts after it;
        // cost 4999 and oldCost 8999 are expected as ₹4999 then ₹8999, followed by Buy.
        assertEquals(listOf("Get 12 Months @ Just", "₹4999", "₹8999", "Buy"), shown.dropWhile { it != "Get 12 Months @ Just" }.take(4))
    }
}
