/*
 * Robolectric tests of the goal search screen. Each test builds SearchGoalActivity, finds its
 * GoalSearchFragment in R.id.container and gets the activity-scoped TellaNiaViewModel, then types
 * into the page's one EditText. The typed text leads the view model to publish a RequestResult
 * through getSearchResults(), and each test waits for it by idling the main looper in a loop
 * bounded by a 20 second clock. The first test lets the request fail and then writes a result
 * straight into that LiveData. The second serves JSON from a MockWebServer and follows a tapped
 * goal to the activity it starts.
 */
package com.dornerio.tbapp.tb_super.goalsearch

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.android.DashboardActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.goalsearch.GoalSearchFragment
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.GoalSearchErrorModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import server.DataFolderDispatcher
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tellaNia.TellaNiaViewModel

@RunWith(RobolectricTestRunner::class)
class SearchGoalActivityTest {

    /**
     * Runs only the tasks already due on the paused main looper, so work posted back later is seen
     * only by calling this again; that is why the tests call it inside polling loops.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aQueryAsksForGoalsAndANoResultAnswerShowsItsMessage() {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // once the looper has been idled.
        val activity = Robolectric.buildActivity(SearchGoalActivity::class.java).setup().get()
        idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as GoalSearchFragment
        // A provider keyed on the activity returns the activity-scoped instance, the one whose
        // search results are read below.
        val viewModel = ViewModelProvider(activity).get(TellaNiaViewModel::class.java)

        // Typing asks the server (none in tests: the search fails).
        fun find(view: android.view.View, type: Class<*>): android.view.View? =
            if (type.isInstance(view)) view
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
        (find(page.requireView(), EditText::class.java) as EditText).setText("bank po")
        // Each round of the loop below idles the looper and then sleeps 20 ms, until the result is
        // an Error or 20 000 ms have passed, so there are at most about 1000 rounds; on timeout
        // the assertion after the loop fails rather than hanging.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.getSearchResults().value !is RequestResult.Error && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // The failed request must have settled before a value is forced in, so that a late Error
        // cannot overwrite the value set next.
        assertTrue(viewModel.getSearchResults().value is RequestResult.Error)

        // The repository's answer for no match: its message row and the "can't find" row.
        (viewModel.getSearchResults() as androidx.lifecycle.MutableLiveData).value =
            RequestResult.Success(listOf(GoalSearchErrorModel("No goals found", "Try another name", "bank po"), CantFindGoal()))
        // Lets the LiveData observers run so that the page receives the two rows set above.
        idle()
        // find walks the tree depth first, parent before children, and returns the first view of
        // the type, so this is the outermost RecyclerView in the page.
        val list = find(page.requireView(), RecyclerView::class.java) as RecyclerView
        // A MeasureSpec of 0 means UNSPECIFIED with size 0. The layout call then gives the list a
        // 1000 by 2000 pixel frame, and only after layout does the RecyclerView create child
        // views, so getChildAt(0) below is not null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // One row for each element of the Success list: the error message and the CantFindGoal
        // row.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("No goals found", list.getChildAt(0).findViewById<TextView>(R.id.search_error_title).text.toString())
    }

    @Test
    fun goalsFoundForAQueryAreHeadedWithTheQueryInOnePairOfQuotes() {
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "data").apply { mkdirs() }
        File(folder, "api/v1/search").mkdirs()
        // Two goal cards; the second card's _id, g2, is the id expected in the intent that the tap
        // starts.
        File(folder, "api/v1/search/global@term=SSC.json").writeText("""{"success":true,"data":{"results":{"goalCards":[
            {"_id":"g1","isSubscribed":false,"properties":{"title":"SSC CGL"}},
            {"_id":"g2","isSubscribed":false,"properties":{"title":"SSC CHSL"}}]}}}""")
        // The dispatcher is set before start(), so every request is answered from the folder.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        // Points ServerAddress.SETTING at the server's root URL before the activity exists; the
        // finally block clears it again.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            // Gives the active network the internet capability, so any connectivity check made
            // before searching sees a connection.
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
            val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val activity = Robolectric.buildActivity(SearchGoalActivity::class.java).setup().get()
            idle()
            val page = activity.supportFragmentManager.findFragmentById(R.id.container) as GoalSearchFragment
            val viewModel = ViewModelProvider(activity).get(TellaNiaViewModel::class.java)
            // views lists the tree in pre-order with the root first, so filterIsInstance keeps
            // tree order, and single() fails unless there is exactly one match.
            fun views(view: android.view.View): List<android.view.View> =
                listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

            views(page.requireView()).filterIsInstance<EditText>().single().setText("SSC")
            val end = System.currentTimeMillis() + 20_000
            // The same bounded polling as the first test, this time waiting for a Success; a
            // timeout shows up as the missing header below.
            while (viewModel.getSearchResults().value !is RequestResult.Success && System.currentTimeMillis() < end) {
                idle()
                Thread.sleep(20)
            }
            // One more idle lets the observer of the Success value update the list before it is
            // laid out.
            idle()
            val list = views(page.requireView()).filterIsInstance<RecyclerView>().single()
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            val texts = views(list).filterIsInstance<TextView>().map { it.text.toString() }
            // The query appears in the header inside exactly one pair of quotes; on failure the
            // message prints every text found in the list.
            assertTrue(texts.toString(), "Search results for \"SSC\"" in texts)

            // A goal found opens its page: the dashboard on the goal (through the goal module's router).
            val goal = views(list).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "SSC CHSL" } }
            // Goal rows are Compose content inside the list. Merged semantics let a clickable card
            // carry its title, and the first node with the second goal's title is clicked by
            // invoking its OnClick action directly, with no touch event.
            goal.config[SemanticsActions.OnClick].action!!.invoke()
            val app = RuntimeEnvironment.getApplication()
            val opened = System.currentTimeMillis() + 20_000
            // peekNextStartedActivity looks without consuming, so the intent is still there for
            // nextStartedActivity below.
            while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < opened) {
                idle()
                Thread.sleep(20)
            }
            val started = shadowOf(app).nextStartedActivity
            assertEquals(DashboardActivity::class.java.name, started.component!!.className)
            // The goal id extra must be the tapped card's _id.
            assertEquals("g2", started.getStringExtra("goal_id"))
        } finally {
            // Runs even when an assertion fails, so neither the property nor the server carries
            // over into the next test.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
