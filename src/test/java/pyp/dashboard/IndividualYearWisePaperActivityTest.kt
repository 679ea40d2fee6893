package pyp.dashboard

import android.content.Intent
import android.app.Activity
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import server.DataFolderDispatcher
import server.Online
import java.io.File
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.pyp.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.ui.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IndividualYearWisePaperActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1000, 5000) }

    private fun tests(year: Int, vararg ids: String) =
        """{"year":$year,"tests":[${ids.joinToString(",") { """{"id":"$it","title":"Paper $it"}""" }}]}"""

    private fun response(json: String) = Gson().fromJson(json, IndividualYearFiltersTargetResponse::class.java)

    @Test
    fun yearsListTheirPapersAndAClosedYearLoadsItsPapersWhenTapped() {
        val intent = Intent(RuntimeEnvironment.getApplication(), IndividualYearWisePaperActivity::class.java)
            .putExtra("target_id", "t1").putExtra("target_title", "RRB NTPC")
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity).get(PreviousYearPaperViewModel::class.java)
        // The page's own request fails (no server in tests).
        idleUntil { viewModel.filtersState.value is RequestResult.Error }

        viewModel.filtersState.value = RequestResult.Success(response(
            """{"data":{"yearFilters":[{"year":2023,"count":2},{"year":2022,"count":7}],"yearWiseTests":[${tests(2023, "a", "b")}]}}"""))
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.main_items).laidOut()
        // 2023 came with its papers, 2022 is closed, then the upload card.
        assertEquals(3, list.adapter!!.itemCount)
        val open = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(2, open.findViewById<RecyclerView>(R.id.tests_recycler_view).adapter!!.itemCount)

        val closed = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("2022", closed.findViewById<TextView>(R.id.year_text).text.toString())
        assertEquals(View.GONE, closed.findViewById<View>(R.id.tests_recycler_view).visibility)
        closed.performClick()
        idleUntil { viewModel.targetsState.value is RequestResult.Error }

        viewModel.targetsState.value = RequestResult.Success(response(
            """{"data":{"yearWiseTests":[${tests(2022, "c", "d", "e", "f", "g")}]}}"""))
        shadowOf(Looper.getMainLooper()).idle()
        list.laidOut()
        val year2022 = list.findViewHolderForAdapterPosition(1)!!.itemView
        val papers = year2022.findViewById<RecyclerView>(R.id.tests_recycler_view).laidOut()
        assertEquals(View.VISIBLE, papers.visibility)
        assertEquals(5, papers.adapter!!.itemCount)
        // Each paper is a card of its own, one under another, with its title and action.
        val first = papers.findViewHolderForAdapterPosition(0)!!.itemView
        val second = papers.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(first.height in 1..999 && second.top >= first.bottom)
        assertEquals("Paper d", second.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.action_btn_tv).text.isNotEmpty())
        // 7 papers in 2022: a next page of 5 is offered, and asking for it moves the year's offset.
        assertEquals(View.VISIBLE, year2022.findViewById<View>(R.id.load_more_container).visibility)
        year2022.findViewById<View>(R.id.load_more_button).performClick()
        assertEquals(5, viewModel.getYearSkip(2022))
    }

    @Test
    fun yearsThatFailToLoadShowTheErrorStateAndItsRetryLoadsThem() {
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            // The exam search's card opens the exam's papers.
            val search = Robolectric.buildActivity(Activity::class.java).setup().get()
            IndividualYearWisePaperActivity.start(search, "t1", "RRB NTPC")
            val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
            val error = activity.findViewById<View>(R.id.empty_state_error_container)
            // The folder holds no papers yet: the server answers 404.
            idleUntil { error.visibility == View.VISIBLE }
            assertEquals("RRB NTPC", activity.findViewById<TextView>(R.id.title_tv).text.toString())
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar_container).visibility)
            val retry = error.findViewById<TextView>(R.id.retry)
            assertEquals("RETRY", retry.text.toString())

            File(folder.root, "api/v1/previous-year-papers/target/t1.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"data":{"yearFilters":[{"year":2023,"count":1},{"year":2022,"count":1}],"yearWiseTests":[${tests(2023, "a")}]}}""")
            retry.performClick()
            val list = activity.findViewById<RecyclerView>(R.id.main_items)
            idleUntil { list.childCount >= 2 }
            assertEquals(View.GONE, error.visibility)
            // The two years, one under the other (the second begins on screen), each as wide as the list.
            val (first, second) = list.findViewHolderForAdapterPosition(0)!!.itemView to list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("2022", second.findViewById<TextView>(R.id.year_text).text.toString())
            val rows = "${first.top}-${first.bottom} ${second.top}-${second.bottom} of ${list.height}; ${first.width} ${second.width} of ${list.width}"
            assertTrue(rows, second.top >= first.bottom && second.top < list.height)
            assertTrue(rows, first.width == list.width && second.width == list.width && list.width > 0)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
