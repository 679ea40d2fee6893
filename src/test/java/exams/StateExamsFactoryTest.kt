/*
 * Opens the onboarding activity against a MockWebServer that serves a states file from a temporary
 * folder. It taps the state exams card, then checks the order of the listed states and the id put
 * into the shared view model when a state is tapped. Setup publishes the server's root URL under
 * ServerAddress.SETTING and calls Online.mark(). Teardown clears the property and stops the
 * server.
 */
package exams

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online

@RunWith(RobolectricTestRunner::class)
class StateExamsFactoryTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Polls for up to 20 seconds. idle() runs only the main-looper tasks already due, without
     * moving the virtual clock, and the 20 ms sleep gives background requests time to answer.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theStateExamsCardListsTheStatesOfTheDataFolderHomeStateFirst() {
        // Three states in file order Assam, Bihar, Goa, with only Bihar marked as the home state.
        File(folder.root, "api/v1/target-super-groups/states.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"states":[{"_id":"st-as","properties":{"title":"Assam"}},
               {"_id":"st-br","properties":{"title":"Bihar"},"isHomeState":true},
               {"_id":"st-ga","properties":{"title":"Goa"}}]}"""
        )
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        activity.findViewById<android.view.View>(R.id.state_exams_card).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.state_exams_rv)
        // Waits for both the adapter count and the laid-out children, because the titles are read
        // from child views and getChildAt returns null past the last child.
        idleUntil { list.adapter?.itemCount == 3 && list.childCount == 3 }

        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.state_title_tv).text.toString() }
        // The home state comes first and the other two keep their order from the file.
        assertEquals(listOf("Bihar", "Assam", "Goa"), titles)
        // After reordering, child 2 is Goa, so st-ga is the id expected in the click event.
        list.getChildAt(2).performClick()
        // ViewModelProvider on the activity returns the activity-scoped instance the list wrote
        // its event to.
        val shared = ViewModelProvider(activity)[OnboardingSharedViewModel::class.java]
        assertEquals("st-ga", shared.categoryClickEvent.value?.superGroupId)
    }
}
