/*
 * Checks two GoalSelectionActivity launches. In the first, a MockWebServer serves a categories
 * file, a server token is saved and the shadow ConnectivityManager reports internet. Tapping a
 * goal must finish the activity and open DashboardActivity, whose content fragment is a
 * SyriLinFragment for that goal's id. In the second, a launch with category parameters shows a
 * TellaNiaFragment whose view model first reports an error. A success set by hand then yields two
 * rows, and the search view opens SearchGoalActivity. The h1000dp qualifier makes the screen 1000
 * dp tall.
 */
package com.dornerio.tbapp.tb_super.dalleLixScreen.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.jalvoza.TellaNiaFragment
import app.prefs.AppPrefs
import app.talbelor.SyriLinFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.tb_super.goalsearch.SearchGoalActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import tellaNia.TellaNiaViewModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class GoalSelectionActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Repeats idle with 20 ms sleeps until done holds or 20 seconds pass, and returns without
     * failing on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly; it returns null
     * when there is none.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun aGoalTappedOnTheGoalSelectionOpensItsPage() {
        File(folder.root, "api/v1/goals/categories.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"categoryGoals":[{"category":{"_id":"c1","title":"Banking"},"isRecommended":true,
               "goals":[{"_id":"g1","properties":{"title":"SBI PO"}},{"_id":"g2","properties":{"title":"IBPS PO"}}]}]}}"""
        )
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // The active network is given an INTERNET capability on the shadow, so the
            // connectivity manager reports internet for it.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            GoalSelectionActivity.start(from)
            val controller = Robolectric.buildActivity(GoalSelectionActivity::class.java, shadowOf(from).nextStartedActivity).setup()
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.goals_recycler_view)
            // Waits until the IBPS PO title is in the list, which shows the categories response
            // has been bound.
            idleUntil { list.find("IBPS PO") != null }

            // The walk goes from the title up its parent chain to the first view with a click
            // listener and clicks it; first throws if no ancestor has one.
            generateSequence(list.find("IBPS PO")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            var dashboard: Intent? = null
            // Each nextStartedActivity call consumes one recorded intent. Intents are drained
            // until one targets DashboardActivity, and that one is kept for the rebuild.
            idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == DashboardActivity::class.java.name }?.also { dashboard = it } != null }
            assertTrue(activity.isFinishing)
            // The goal activity is paused and stopped before the dashboard is built, and the
            // dashboard is paused and stopped after its fragment is read.
            controller.pause().stop()
            val goals = Robolectric.buildActivity(DashboardActivity::class.java, dashboard!!).setup()
            val goalPage = goals.get().supportFragmentManager.findFragmentById(R.id.flContent)
            goals.pause().stop()
            // The fragment's toString is the failure message, so it names whatever fragment was
            // found.
            assertTrue(goalPage.toString(), goalPage is SyriLinFragment)
            // g2 is the id of the IBPS PO goal in the categories file.
            assertEquals("g2", goalPage!!.arguments?.getString("goal_id"))
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun theRoutersGoalSelectionShowsTheGoalsAndOpensTheSearch() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // mLParam comes back as the fragment's categoryIds argument.
        GoalSelectionActivity.start(from, mLParam = "cat-1", mRParam = "Banking")
        val intent = shadowOf(from).nextStartedActivity
        val controller = Robolectric.buildActivity(GoalSelectionActivity::class.java, intent).setup()
        val activity = controller.get()
        idle()

        // single() throws unless the activity holds exactly one fragment.
        val page = activity.supportFragmentManager.fragments.single() as TellaNiaFragment
        assertEquals("cat-1", page.arguments?.getString("categoryIds"))

        // No server in tests: the category's goals fail first; then the goals arrive.
        val viewModel = ViewModelProvider(activity).get(TellaNiaViewModel::class.java)
        // Waiting for the Error first means the failure has already arrived before the Success
        // below is set by hand.
        idleUntil { viewModel.goalsLiveData.value is RequestResult.Error }
        assertTrue(viewModel.goalsLiveData.value is RequestResult.Error)
        viewModel.goalsLiveData.value = RequestResult.Success(mutableListOf<Any>(SyriLinScreenHeading("Banking")))
        idle()

        // The page adds the "can't find your goal" row after the goals.
        val list = activity.findViewById<RecyclerView>(R.id.goals_recycler_view)
        // The one heading plus the added row makes 2.
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<android.view.View>(R.id.search_view).performClick()
        // The intent started by the search click must name SearchGoalActivity; component!! throws
        // if the intent has no component.
        assertEquals(SearchGoalActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        controller.pause().stop()
    }
}
