/*
 * Robolectric test that launches PelvaLinActivity for a goal from a FragmentActivity caller, with
 * a MockWebServer whose dispatcher is given a temporary folder holding the goal's JSON. It waits
 * until the stories list gets a row, then checks the toolbar shows the title passed to launch and
 * that exactly one story row is shown. That row must be open with its fold icon gone, and the
 * empty-state text must be hidden.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.pelvaLin

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.tb_super.R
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PelvaLinActivityTest {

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

    @Test
    fun theGoalsHelpPageShowsTheGoalsStoryRowUnderTheGoal() {
        // The goal's properties hold a goalStory entry, which the page is expected to turn into
        // one row.
        File(folder.root, "api/v1/goals/goal-1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"goalStory":{"prePurchaseResource":"goal-1-stories"}}}}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // A FragmentActivity records the intent launch starts, which builds the page below.
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PelvaLinActivity.launch(caller, "goal-1", "Banking Exams")
        val activity = Robolectric.buildActivity(PelvaLinActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        val stories = activity.findViewById<LinearLayout>(R.id.stories_ll)
        val end = System.currentTimeMillis() + 20_000
        // Polls until the stories list has a child or 20 seconds of wall time pass, idling the
        // main looper and sleeping so the reply can arrive.
        while (stories.childCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Banking Exams", activity.findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        // Exactly one row, the single goalStory in the reply.
        assertEquals(1, stories.childCount)
        // The options menu's form of the row: always open, without its fold arrow.
        assertEquals(View.VISIBLE, stories.getChildAt(0).findViewById<View>(R.id.content_layout).visibility)
        assertEquals(View.GONE, stories.getChildAt(0).findViewById<View>(R.id.icon).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_state_tv).visibility)
    }
}
