/*
 * Runs the assignment screen end to end against a MockWebServer whose answers come from JSON files
 * in a temporary folder, then submits an uploaded file. AssignmentModuleActivity.start on a host
 * activity yields the intent that builds the real activity. The fragment's view model state is
 * polled until details and summary have loaded. A submit call must then set submittedFlow and
 * reach the server's submit path. The server address property is cleared and the server shut down
 * even when a check fails.
 */
package assignment

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.prefs.AppPrefs
import assignment.module.ui.AssignmentModuleFragment
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class AssignmentModuleActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Creates parent folders first, so a nested api path can be written in one call.
     */
    private fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    @Test
    fun theAssignmentShowsItsModuleAndSubmits() {
        write("api/v1/class/c1/entity/a1.json",
            """{"success":true,"data":{"entity":{"entityName":"Essay on rivers","availableFrom":"2020-01-01T00:00:00.000Z","completeBy":"2099-01-01T00:00:00.000Z","isCompleted":false}}}""")
        write("api/v1/courses/c1/assignments/a1/summary.json", """{"success":true,"data":{"summary":{"isSubmitted":false}}}""")
        write("api/v1/courses/c1/assignments/a1/submit.json", """{"success":true}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            // Gives the active network the INTERNET capability, so code that checks connectivity
            // through ConnectivityManager sees the device as online.
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // As the course module's next activity opens it (SyviRixFragment).
            val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            AssignmentModuleActivity.start(host, "Essay on rivers", deadlineData = "2099-01-01T00:00:00.000Z", courseId = "c1",
                assignmentId = "a1", isAvailable = true, isExpired = false, isFinallyExpired = false, finallyExpiredDate = "", assignmentStatus = "")
            // Robolectric records started activities without launching them. The captured intent
            // is therefore used to build the activity, which keeps the extras that start put in.
            val intent = shadowOf(host).nextStartedActivity
            val activity = Robolectric.buildActivity(AssignmentModuleActivity::class.java, intent).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.supportFragmentManager.findFragmentById(com.dornerio.tbapp.select.R.id.fragmentContainer) as AssignmentModuleFragment
            val state = { page.viewModel.assignmentStateFlow.value }
            // Both waits share this one deadline, so loading and submitting together get 20
            // seconds.
            val end = System.currentTimeMillis() + 20_000
            fun idleUntil(done: () -> Boolean) {
                while (!done() && System.currentTimeMillis() < end) {
                    // idleFor advances the main looper's clock by 50ms so delayed posts also run,
                    // while the sleep gives network threads time to work.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    Thread.sleep(20)
                }
            }
            idleUntil { state().assignmentDetails?.entityName != null && state().assignmentSummary != null }
            assertEquals("Essay on rivers", state().assignmentDetails?.entityName)
            assertEquals(false, state().assignmentSummary?.data?.summary?.isSubmitted)

            // The submission tab's Submit, with the comment and the uploaded file's address.
            page.viewModel.postUploadedFile("c1", "a1", "https://cdn.example/a1.zip", "My essay", "a1.zip")
            idleUntil { page.viewModel.submittedFlow.value }
            assertTrue(page.viewModel.submittedFlow.value)
            // Takes each request the server has already counted, so none of these takes waits. One
            // path must then be the submit endpoint followed by a query string.
            val paths = (1..server.requestCount).map { server.takeRequest().path!! }
            assertTrue(paths.toString(), paths.any { it.startsWith("/api/v1/courses/c1/assignments/a1/submit?") })
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
