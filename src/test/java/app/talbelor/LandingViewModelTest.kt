/*
 * Tests LandingViewModel.loadPageComponents and the value it leaves in result. When AppPrefs
 * already holds a menu stored for the same goal id, that menu's ids come back as Success after one
 * idle, without any server set up. Otherwise a dashboard-info reply is served from a temporary
 * folder through a MockWebServer. A non-empty v2Menu yields its ids even with no parent
 * components, and an empty v2Menu ends in Error. The server tests poll while result is Loading,
 * then clear the address property and stop the server before asserting.
 */
package app.talbelor

import android.os.Looper
import app.prefs.AppPrefs
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class LandingViewModelTest {

    @Test
    fun theStoredMenuOfTheSameGoalIsShownWithoutAFetch() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // The stored menu is a JSON array of objects; the result must be just their id strings, in
        // order.
        AppPrefs.setGoalLandingV2Menu("""[{"id":"live_series"},{"id":"study_notes"}]""")
        // The stored goal id equals the one loaded below, the condition for using the stored menu.
        AppPrefs.setGoalLandingComponentsGoalId("goal1")
        val viewModel = LandingViewModel()

        viewModel.loadPageComponents("goal1")
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test unless result holds Success.
        val result = viewModel.result.value as RequestResult.Success<*>
        assertEquals(listOf("live_series", "study_notes"), result.data)
    }

    @Test
    fun aGoalWhosePageHasNoParentComponentsStillShowsItsMenu() {
        val folder = Files.createTempDirectory("landing").toFile()
        File(folder, "api/v1/dashboard-info.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{"parentComponents":[],"v2Menu":[{"id":"live_series"}]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val viewModel = LandingViewModel()

        viewModel.loadPageComponents("goal2")
        val deadline = System.currentTimeMillis() + 20_000
        // Only Loading is waited out; any other value, or the deadline, ends the wait.
        while (viewModel.result.value is RequestResult.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Cleanup runs before the asserts, so a failing assertion does not leave the property set
        // or the server running.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()

        assertEquals(listOf("live_series"), (viewModel.result.value as RequestResult.Success<*>).data)
    }

    @Test
    fun aGoalWithAnEmptyMenuEndsInAnErrorSoTheDefaultTabsShow() {
        val folder = Files.createTempDirectory("landing").toFile()
        File(folder, "api/v1/dashboard-info.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{"parentComponents":[],"v2Menu":[]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val viewModel = LandingViewModel()

        viewModel.loadPageComponents("goal3")
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.result.value is RequestResult.Loading && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()

        assertTrue(viewModel.result.value is RequestResult.Error)
    }
}
