/*
 * Runs the dashboard load from start to finish against a local MockWebServer. The server's
 * DataFolderDispatcher replies with files the test writes under a temporary folder. Setting
 * ServerAddress.SETTING to the server's base URL points the app's requests at it, and the setting
 * is cleared after each test. The test writes an announcements reply and reports the active
 * network as online. It then loads the dashboard and checks that the two announcements become a
 * single AnnouncementList row in the result.
 */
package postpurchase.dashboard

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DashboardAnnouncementsTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // server.url("/") is the server's root URL with its port, ending in a slash.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        // The setting is cleared before the server stops, so later tests do not keep using this
        // test's closed port.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun theGoalsAnnouncementsAreOneAnnouncementsRow() {
        // writeText does not create folders, so the api/v1 folders are made first.
        File(folder.root, "api/v1/gen-announcements.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"announcements":[{"_id":"a1","msg":"Mock test on Sunday"},{"_id":"a2","msg":"New notes added"}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // These lines give the active network the INTERNET capability, for code that checks
        // connectivity before it fetches.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val viewModel = SuperPurchasedDashboardViewModel(SuperPurchasedDashboardRepo(app.resources))
        viewModel.loadDashboard(SuperRequestBundle("goal-1", "SSC CGL"))
        // The loop waits up to 20 seconds, idling the main looper every 20 ms so posted LiveData
        // updates are delivered. If no Success arrives in time, the cast below fails the test.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.resultLive.value !is RequestResult.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The row the dashboard's adapter shows as the announcements strip.
        val rows = (viewModel.resultLive.value as RequestResult.Success).data as List<*>
        // single() fails if there is no AnnouncementList row or more than one. Both entries in the
        // JSON must therefore land in the same row.
        val announcements = rows.filterIsInstance<AnnouncementList>().single().announcements
        assertEquals(listOf("Mock test on Sunday", "New notes added"), announcements.map { it.msg })
    }
}
