/*
 * Drives the live panel screen under Robolectric and checks its ongoing and attempted pages of
 * live tests. openLiveTests builds the activity, lays out the two-page pager and waits until the
 * ongoing page's own load has failed. The first two tests start from that failed state and then
 * feed results straight into the page's view models. The attempted-tab test instead starts a
 * MockWebServer that serves JSON files from a temporary folder, so the attempted list loads real
 * pages over HTTP. The server address is set as a system property and cleared after every test.
 */
package com.dornerio.tbapp.android.ui.activities.livePanel

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dalbenex.ui.DalbeNexFragment
import app.testseries.TestSeriesSectionItemHolder
import app.livetest.ongoing.NoTestQuiz
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.AllTestQuiz
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.tabs.TabLayout
import examfilter.LiveTestDialogFragment
import livepanel.adapter.LiveTestFragment
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import testseries.CalculatorView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LivePanelActivityTest {

    /**
     * Holds the JSON files that DataFolderDispatcher serves; only the attempted-tab test writes
     * any.
     */
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * Created for every test, but given a dispatcher and started only in the attempted-tab test.
     */
    private val server = MockWebServer()

    @After
    fun stopStandIn() {
        // Clearing the address in every test keeps a later test from reaching a server that this
        // test shut down.
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Runs the tasks queued on Robolectric's main looper so that posted LiveData updates, fragment
     * transactions and layout passes take effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures and lays out at an exact 1080 by 1920, so that RecyclerView and ViewPager2 create
     * and bind their children and the width and top checks see non-zero sizes.
     */
    private fun layOut(view: View) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns the activity with the ongoing LiveTestFragment once its load has ended in
     * RequestResult.Error; at that point the page's state views are the ones showing.
     */
    private fun openLiveTests(): Pair<androidx.fragment.app.FragmentActivity, LiveTestFragment> {
        val activity = Robolectric.buildActivity(LivePanelActivity::class.java).setup().get()
        val panel = activity.supportFragmentManager.fragments.single() as DalbeNexFragment
        val pager = panel.requireView().findViewById<ViewPager2>(R.id.tests_vp)
        // Two pages: the ongoing page at index 0 and the attempted page at index 1, which the
        // attempted-tab test selects.
        assertEquals(2, pager.adapter!!.itemCount)
        // ViewPager2 creates the page fragments only after layout, so without this call the child
        // fragment lookup below finds none.
        layOut(panel.requireView())
        idle()
        val ongoing = panel.childFragmentManager.fragments.filterIsInstance<LiveTestFragment>().single()
        // Its own request for the live tests cannot reach the server here: wait for the failure.
        val end = System.currentTimeMillis() + 20_000
        // Polls every 20 ms for up to 20 seconds so that the background failure can post back; on
        // timeout the loop just stops and the caller's Error assertion fails.
        while (ongoing.viewModel.testsResult.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // A last pass lets observers react to the Error value that ended the loop.
        idle()
        return activity to ongoing
    }

    @Test
    fun theLivePanelListsTheOngoingLiveTestsAndAChipLoadsItsCategory() {
        val (_, ongoing) = openLiveTests()
        val root = ongoing.requireView()
        assertTrue(ongoing.viewModel.testsResult.value is RequestResult.Error)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.state_container).visibility)
        // The failed load's state, inside the shown container: its message over a labelled Retry.
        layOut(root)
        // single() also checks that exactly one of the two empty-state containers shows; it throws
        // if both or neither are visible.
        val state = listOf(R.id.empty_state_no_network_container, R.id.empty_state_error_container)
            .map { root.findViewById<View>(it) }.single { it.visibility == View.VISIBLE }
        val retry = state.findViewById<TextView>(R.id.retry)
        assertEquals("RETRY", retry.text.toString())
        // isShown needs every ancestor to be visible as well, and a top above 0 means the message
        // sits above Retry.
        assertTrue(state.isShown && retry.width > 0 && retry.top > 0)

        val chips = HorizontalRv(listOf(Category(id = "ssc", title = "SSC")))
        val rows = mutableListOf<Any>(chips, AllTestQuiz("All live quizzes", "quiz"), NoTestQuiz("No live tests now"))
        // Setting the LiveData by hand stands in for a successful load: a chips row, an
        // all-quizzes row and a no-tests row.
        ongoing.viewModel.testsResult.value = RequestResult.Success(rows)
        idle()
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        layOut(list)
        // The stories row is put first, then the rows in their order.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.empty_state).visibility)
        val texts = (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i)
            // listOfNotNull skips rows that have no title or no message view, so rows of any kind
            // can be scanned.
            listOfNotNull(row.findViewById<TextView>(R.id.title), row.findViewById<TextView>(R.id.message)).map { it.text.toString() }
        }
        // The collected texts are the failure message, so a miss shows what the rows did read.
        assertTrue(texts.toString(), texts.containsAll(listOf("All live quizzes", "No live tests now")))

        // A tapped exam chip asks for that category's tests.
        val chipRow = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.horizontal_rv)
        layOut(chipRow)
        chipRow.getChildAt(0).performClick()
        // The check runs right after the click, without idling, so it sees the loading flag that
        // the click set.
        assertEquals(true, ongoing.viewModel.categoriesLoading.value)
    }

    @Test
    fun theExamFilterHandsTheCheckedCategoriesToTheList() {
        val (activity, ongoing) = openLiveTests()
        val ssc = Category(id = "ssc", title = "SSC")
        val bank = Category(id = "bank", title = "Banking")
        // The filter dialog lists whatever categories the shared view model holds: here two, SSC
        // then Banking.
        ongoing.examFilterSharedViewModel.setCategories(listOf(ssc, bank))

        // Setting dismissed to true is what brings up the LiveTestDialogFragment found below.
        ongoing.viewModel.dismissed.value = true
        idle()
        val filter = activity.supportFragmentManager.fragments.filterIsInstance<LiveTestDialogFragment>().single()
        val dialog = filter.dialog as AlertDialog
        assertEquals(2, dialog.listView.adapter.count)
        // Clicks position 1, Banking.
        dialog.listView.performItemClick(dialog.listView, 1, 1L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(bank.isChecked)
        assertTrue(!ssc.isChecked)
        // selectedExams holds both categories in their order and not only the checked one; the
        // choice is carried by each Category's isChecked.
        assertEquals(listOf(ssc, bank), ongoing.examFilterSharedViewModel.selectedExams.value)
    }

    @Test
    fun theAttemptedTabListsTheAttemptedLiveTestsPageByPageAndATapOpensTheAnalysis() {
        // The server and its address must be in place before the activity is built, because the
        // attempted page asks for its first page as soon as it is shown.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
        // Wraps the given test objects in the success envelope that the attempted endpoint
        // returns, creating the folders on the way.
        fun write(path: String, tests: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }
            .writeText("""{"success":true,"message":"","curTime":"2026-01-01T10:00:00Z","data":{"tests":[$tests]}}""")
        // A page of ten from skip: one attempted test on the first page, one on the next.
        write("api/v2/live-panel/attempted@skip=0.json", """{"id":"lt1","title":"Live Mock 1","questionCount":100,"duration":60,"languages":["English","Hindi"]}""")
        write("api/v2/live-panel/attempted@skip=10.json", """{"id":"lt2","title":"Live Mock 2","questionCount":50,"duration":30}""")
        // The path without a skip suffix is answered with an empty tests list.
        write("api/v2/live-panel/attempted.json", "")
        // visible() attaches the window, so layout runs by itself and openLiveTests' manual layOut
        // is not needed.
        val activity = Robolectric.buildActivity(LivePanelActivity::class.java).setup().visible().get()
        val panel = activity.supportFragmentManager.fragments.single() as DalbeNexFragment
        // Tab 1 is the attempted page.
        panel.requireView().findViewById<TabLayout>(R.id.tests_tl).getTabAt(1)!!.view.performClick()
        idle()

        val list = panel.childFragmentManager.fragments.filterIsInstance<CalculatorView>().single()
            .requireView().findViewById<RecyclerView>(R.id.test_series_rv)
        // Returns null when the 20-second limit passes; the cast or !! after it then fails the
        // test.
        fun <T> waitFor(get: () -> T?): T? {
            val end = System.currentTimeMillis() + 20_000
            var value = get()
            while (value == null && System.currentTimeMillis() < end) {
                idle()
                Thread.sleep(20)
                value = get()
            }
            return value
        }
        // A holder at position 1 means the skip=10 page has been fetched too, because each page
        // holds one test.
        waitFor { list.findViewHolderForAdapterPosition(1) }
        val (first, second) = (0..1).map { list.findViewHolderForAdapterPosition(it) as TestSeriesSectionItemHolder }
        // The info line joins questionCount and duration as "100 Qs • 60 mins", the languages are
        // joined with ", ", and the button of an attempted test reads "Analysis".
        assertEquals(listOf("Live Mock 1", "100 Qs • 60 mins", "English, Hindi", "Analysis"),
            with(first.binding) { listOf(testTitleText, testInfoText, languageInfoText, startTestButton).map { it.text.toString() } })
        assertEquals("Live Mock 2", second.binding.testTitleText.text.toString())
        assertTrue(first.binding.testTitleText.width > 0 && first.binding.testInfoText.top >= first.binding.testTitleText.bottom)
        assertTrue(first.itemView.height in 1 until list.height && second.itemView.top >= first.itemView.bottom)

        first.itemView.performClick()
        val opened = waitFor { shadowOf(activity).nextStartedActivity }!!
        assertEquals(TestAnalysis2Activity::class.java.name, opened.component!!.className)
        // The tapped row's id, lt1, travels in the "key_test_id" extra.
        assertEquals("lt1", opened.getStringExtra("key_test_id"))
    }
}
