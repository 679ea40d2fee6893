/*
 * Tests SyriLinMasterclassDialog against the series and goal held by the activity-scoped
 * ObreDexLandingSharedViewModel. A MockWebServer is started over the JUnit temporary folder before
 * each test, with its URL placed in the ServerAddress.SETTING property, and both are undone after
 * each test. The first test sets a series with the flag false and loads no goal. It checks the
 * texts, that Join posts an all-empty ComponentClickedData and that Close removes the dialog. The
 * second test writes the goal's replies, loads its overview, waits for a goal title and opens the
 * series in masterclass mode, then checks that Join names the goal and the plan's cost.
 */
package app.syrilin

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SyriLinMasterclassDialogTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit creates a new instance of the class for each test, so each test gets its own server,
     * started in Before and shut down in After.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        // The folder is still empty here; each test writes the files it needs later, and the
        // dispatcher is built over the same folder.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun showsTheLandingsSeriesAndJoinPostsTheGoalClick() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val landing = ViewModelProvider(activity).get(ObreDexLandingSharedViewModel::class.java)
        landing.setMasterclass(
            MasterclassSeries(properties = MasterclassSeries.Properties(title = "Polity", features = "<ul><li class=\"f\">Live classes</li></ul>")),
            false
        )
        val dialog = SyriLinMasterclassDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "masterclass")
        shadowOf(Looper.getMainLooper()).idle()

        // No landing page is loaded, so the goal title is empty.
        assertEquals("Included in  ZalteTia", dialog.binding.includedInText.text.toString())
        // The double space in the text above is where the empty goal title falls.
        assertEquals("Join Now", dialog.binding.joinButton.text.toString())

        dialog.binding.joinButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no goal loaded, the click posted to the shared view model carries empty strings in
        // all three fields.
        assertEquals(ComponentClickedData("", "", ""), landing.componentClickLiveData.value)

        dialog.binding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun inMasterclassModeJoinOffersTheGoalAtItsPlansPrice() {
        // Every reply the overview load may request is written before it runs; the subscription
        // reply gives goal1 the cost 4999 that the Join text must show.
        mapOf(
            "api/v1/goals/goal1.json" to """{"success":true,"data":{"goal":{"_id":"goal1","properties":{"title":"SSC CGL"}}}}""",
            "api/v1/goals/goal1/tag-stats.json" to """{"success":true,"data":{}}""",
            "api/v1/promotion-state.json" to """{"success":true,"data":{}}""",
            "app/banners.json" to """{"data":[]}""",
            "api/v1/goals/cards.json" to """{"success":true,"data":{"goalCards":[]}}""",
            "api/v1/goals/goal1/faculty.json" to """{"success":true,"data":{"faculties":[]}}""",
            "api/v1/products/goal-subscription.json" to """{"success":true,"data":{"subscriptions":[
                {"_id":"p1","goalId":"goal1","cost":4999,"oldCost":8999,"validity":31536000000}],"goalProperties":{"title":"SSC CGL"}}}"""
        ).forEach { (path, json) -> File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json) }
        AppPrefs.init(RuntimeEnvironment.getApplication())
        Online.mark()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val landing = ViewModelProvider(activity).get(ObreDexLandingSharedViewModel::class.java)
        // The goal's overview loads as its landing page loads it, then the series opens in masterclass mode.
        landing.getGoalOverviewData("goal1", emptyList())
        // Polls for up to 20 seconds, advancing looper time 100 ms at a time and sleeping 20 ms
        // between steps, until getGoalTitle is no longer empty.
        val end = System.currentTimeMillis() + 20_000
        while (landing.getGoalTitle().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The series is set in masterclass mode only after the title is known, so the dialog opens
        // with the goal already loaded.
        landing.setMasterclass(MasterclassSeries(properties = MasterclassSeries.Properties(title = "Polity")), true)
        val dialog = SyriLinMasterclassDialog.newInstance()
        dialog.show(activity.supportFragmentManager, "masterclass")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Join SSC CGL ZalteTia @ \u20B94999", dialog.binding.joinButton.text.toString())
    }
}
