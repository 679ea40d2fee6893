package com.dornerio.tbapp.tb_super.ui.course.courseLanding

import android.app.Activity
import android.os.Looper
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
import server.DataFolderDispatcher
import server.Online
import java.io.File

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
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aCourseCardOpensTheCoursePageOfItsCourseInItsGoal() {
        write("api/v2.1/classes@ids=course1.json",
            """{"success":true,"data":{"classes":[{"_id":"course1","title":"Maths Foundation","subTitle":"Arithmetic and algebra"}]}}""")
        write("api/v2.2/classes/course1/demo.json", """{"success":true,"data":{}}""")
        write("api/v1/goals/goal1.json", """{"success":true,"data":{"goal":{"_id":"goal1","properties":{"title":"SSC CGL"}}}}""")
        write("api/v1/goals/goal1/syllabus.json", """{"success":true,"data":{}}""")
        // The stand-in answers the course's access for a student who bought nothing: the page offers the goal's cheapest plan.
        write("api/v1/products/goal-subscription.json", """{"success":true,"data":{"subscriptions":[
            {"_id":"p1","goalId":"goal1","cost":4999,"oldCost":8999,"validity":31536000000}]}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As AllCoursesTagWisePager's course card opens it.
        DalteViaActivity.open(host, "course1", "goal1", "ZalteTia All Courses")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(DalteViaActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.frameLayout) as DalteViaFragment
        assertTrue(page.isResumed)
        assertEquals("goal1", page.goalId)
        val deadline = System.currentTimeMillis() + 20_000
        while (page.dalteViaViewModel.state.value.dalteViaPageUiModel == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The page's model holds the course and the goal of the data folder.
        val model = page.dalteViaViewModel.state.value.dalteViaPageUiModel!!
        assertEquals("Maths Foundation", model.title)
        assertEquals("SSC CGL", model.goalData?.goalTitle)
        assertEquals(4999, model.couponRemote?.cost)
    }
}
