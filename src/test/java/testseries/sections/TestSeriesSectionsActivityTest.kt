package testseries.sections

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.base_test_series.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class TestSeriesSectionsActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun open(): TestSeriesSectionsActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/test-series/ts42"))
        return Robolectric.buildActivity(TestSeriesSectionsActivity::class.java, intent).setup().get()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun aDeepLinkOpensTheSeriesOfItsSecondPathSegment() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        val activity = open()

        val fragment = activity.supportFragmentManager
            .findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment
        @Suppress("DEPRECATION")
        val bundle = fragment.arguments?.getParcelable<TestSeriesSectionsBundle>(TestSeriesSectionsFragment.bundleKey)
        assertEquals("ts42", bundle?.testSeriesId)
    }

    @Test
    fun aSeriesThatFailsToLoadShowsTheErrorStateAndItsRetryLoadsIt() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        Online.mark()
        val page = (open().supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment).requireView()
        val error = page.findViewById<View>(R.id.empty_state_error_container)
        // The folder holds no series yet: the server answers 404.
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.progress_bar_container).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_state_no_network_container).visibility)
        val retry = error.findViewById<TextView>(R.id.retry)
        assertEquals("RETRY", retry.text.toString())

        File(folder.root, "api/v1/test-series/ts42.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"data":{"details":{"id":"ts42","name":"SSC Mock Series","colourHex":"#1E90FF","sections":[{"id":"s1","name":"Full Tests","subsections":[{"id":"ss1","name":"All"}]}]},"studentStats":{}}}""")
        File(folder.root, "api/v2/products/tbpasses.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"data":{}}""")
        File(folder.root, "api/v2.1/products/ts42.json").apply { parentFile!!.mkdirs() }.writeText("""{"success":true,"data":{"product":{"cost":0,"oldCost":0}}}""")
        retry.performClick()
        val name = page.findViewById<TextView>(R.id.test_series_name_tv)
        idleUntil { name.text.toString() == "SSC Mock Series" }
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun anUnenrolledSeriesOffersEnrollWhichEnrolsTheStudent() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        AppPrefs.saveServerToken("token", 3600)
        Online.mark()
        val series = { stats: String -> """{"data":{"details":{"id":"ts42","name":"SSC Mock Series","colourHex":"#1E90FF","sections":[{"id":"s1","name":"Full Tests","subsections":[]}]},
            "studentStats":{"testsAttempted":0,"accessDetails":{"canAccess":true,"enrolled":$stats}}}}""" }
        write("api/v1/test-series/ts42.json", series("false"))
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{}}""")
        write("api/v2.1/products/ts42.json", """{"success":true,"data":{"product":{"cost":0,"oldCost":0}}}""")
        write("api/v2/test-series/ts42/enroll.json", """{"success":true,"message":"enrolled"}""")
        val page = (open().supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag) as TestSeriesSectionsFragment).requireView()
        val enroll = page.findViewById<TextView>(R.id.enroll_btn)
        idleUntil { enroll.visibility == View.VISIBLE }
        assertEquals("Enroll", enroll.text.toString())
        assertTrue(enroll.width > 0 && enroll.top >= page.findViewById<View>(R.id.test_series_name_tv).bottom)

        write("api/v1/test-series/ts42.json", series("true"))
        enroll.performClick()
        idleUntil { enroll.visibility == View.GONE }
        val posted = generateSequence { server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) }.filter { it.method == "POST" }.map { it.path }.toList()
        assertEquals(posted.toString(), 1, posted.count { it!!.startsWith("/api/v2/test-series/ts42/enroll") })
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun aLoggedOutStudentIsSentToTheStartScreen() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = open()

        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(activity.supportFragmentManager.findFragmentByTag(TestSeriesSectionsFragment.fragmentTag))
    }
}
