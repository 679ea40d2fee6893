/*
 * Launches GalveVanActivity and checks the GalveVanFragment in its fragment container in three
 * cases. With no server, the failed groups request shows either the no-network or the error panel
 * and hides the shimmer. With the group picker opened, recreating the activity leaves no picker
 * behind, only a new landing fragment. With groups served from a temporary folder, the landing's
 * other requests fail and the error panel replaces the shimmer. Each wait polls the main looper
 * against a real-time deadline.
 */
package melrirel

import android.os.Looper
import android.view.View
import app.prefs.AppPrefs
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.landingScreen.GalveVanActivity
import com.dornerio.tbapp.network.ServerAddress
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
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalveVanActivityTest {

    @Test
    fun theStudyLandingLoadsItsGroupsAndShowsAnErrorStateWhenTheyCannotLoad() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(GalveVanActivity::class.java).setup().get()
        // setup() runs the activity through resume, so the fragment is already in the container
        // and resumed.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as GalveVanFragment
        assertTrue(fragment.isResumed)
        val view = fragment.requireView()
        // Both panels are collected because the test accepts either one; which one shows depends
        // on how the failure is classified.
        val panels = listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container)
            .map { view.findViewById<View>(it) }

        // The tests reach no server: the groups request (sent on resume) fails.
        val deadline = System.currentTimeMillis() + 30_000
        // Sleeping before each idle gives the background request time to fail before its result is
        // posted to the main thread.
        while (panels.none { it.visibility == View.VISIBLE } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(panels.any { it.visibility == View.VISIBLE })
        // The included empty-state container must itself be visible, or a visible panel inside it
        // would still not be seen.
        assertEquals(View.VISIBLE, fragment.binding.includedView.visibility)
        assertEquals(View.GONE, fragment.binding.shimmerLayout.visibility)
        // The study page's toolbar names the group picker (no group chosen yet) under its title.
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.toolbar_sub_title).text.isNotEmpty())
    }

    @Test
    fun theGroupPickerOpenWhenThePhoneTurnsClosesInsteadOfCrashing() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        Online.mark()
        val controller = Robolectric.buildActivity(GalveVanActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap opens the picker under the tag groupBottomSheetDialog, and the show transaction
        // commits asynchronously, hence the idle.
        controller.get().findViewById<View>(R.id.toolbar_texts).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container_view) as GalveVanFragment
        // The landing fragment sits directly in the activity's container, so its
        // parentFragmentManager is the activity's manager, the same one checked after recreation.
        assertTrue(fragment.parentFragmentManager.findFragmentByTag("groupBottomSheetDialog") != null)

        // recreate destroys and rebuilds the activity as a rotation would; the fragment manager
        // restores saved fragments, so a picker kept in state would come back here.
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("groupBottomSheetDialog") == null)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) is GalveVanFragment)
    }

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aLandingPageThatCannotLoadShowsTheErrorStateInsteadOfTheShimmer() {
        // The groups load; the landing's requests find nothing (404).
        File(folder.root, "api/v2/study-tab/groups.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"data":{"groups":[{"_id":"g1","properties":{"title":"SSC"},"isSelected":true}]}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root) }
        server.start()
        // The property must be set before the activity is built so the landing's requests go to
        // the mock server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            AppPrefs.init(RuntimeEnvironment.getApplication())
            Online.mark()
            val activity = Robolectric.buildActivity(GalveVanActivity::class.java).setup().get()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_view) as GalveVanFragment
            val error = fragment.requireView().findViewById<View>(R.id.empty_state_error_container)
            val deadline = System.currentTimeMillis() + 20_000
            // This waits specifically for the error panel, since the groups succeed and only the
            // later landing requests fail.
            while (error.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertEquals(View.VISIBLE, error.visibility)
            // The shimmer must be gone once the error shows, not left running underneath it.
            assertEquals(View.GONE, fragment.binding.shimmerLayout.visibility)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
