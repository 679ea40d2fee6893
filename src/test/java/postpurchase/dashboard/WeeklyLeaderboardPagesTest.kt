/*
 * Tests the weekly leaderboard card's paging through SuperPurchasedDashboardViewModel and its
 * repo. Reply files under a temporary folder are served by a local MockWebServer, with one file
 * for each skip offset. "View more" is shown to fetch the next page into nextPageLeaders and leave
 * the card's rows alone. "View less" is shown to cut the shown rows back to the first page and
 * reset the repo's offset, so the next fetch starts again after the first page.
 */
package postpurchase.dashboard

import android.os.Looper
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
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
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WeeklyLeaderboardPagesTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        // Online.mark() is called before the app's preferences and context holder are set up.
        Online.mark()
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Each skip value gets its own reply file. For example, page(10, 11..15) writes five entries,
     * s11 to s15, with ranks 11 to 15.
     */
    private fun page(skip: Int, ranks: IntRange) =
        File(folder.root, "api/v1/goals/goal-1/leaderboard/me@skip=$skip.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"available":true,"leaderboard":[${ranks.joinToString(",") { """{"sid":"s$it","rank":$it,"timeSpent":3600000,"maxStreak":1}""" }}]}}"""
        )

    /**
     * This uses the same loop as the announcements test: it idles the main looper every 20 ms
     * until the condition holds or 20 seconds pass.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * This builds a leaderboard row whose rank and display text both come from the number, for
     * example rank 7 named "Student 7".
     */
    private fun row(rank: Int) = LeaderboardUiData(rank, "$rank", "Student $rank", "", "1h 00m", "1", false)

    @Test
    fun viewMoreHandsTheCardOnlyTheNextPagesRows() {
        // The first page holds ranks 1 to 10 and the second holds ranks 11 to 15.
        page(0, 1..10)
        page(10, 11..15)
        val viewModel = SuperPurchasedDashboardViewModel(SuperPurchasedDashboardRepo(RuntimeEnvironment.getApplication().resources))
        viewModel.loadDashboard(SuperRequestBundle("goal-1"))
        idleUntil { viewModel.resultLive.value is RequestResult.Success }
        val card = ((viewModel.resultLive.value as RequestResult.Success).data as List<*>).filterIsInstance<WeeklyLeaderboardUiData>().single()

        viewModel.loadMoreLeaders()
        idleUntil { viewModel.nextPageLeaders.value.isNotEmpty() }

        // The card's bottomLeaders keep ranks 4 to 10, because ranks 1 to 3 are not among them.
        // The fetched page does not change them and goes only to nextPageLeaders.
        assertEquals((4..10).toList(), card.bottomLeaders!!.map { it.rank })
        assertEquals((11..15).toList(), viewModel.nextPageLeaders.value.map { it.rank })
    }

    @Test
    fun viewLessCutsTheCardBackToItsFirstPageAndTheNextPageFollowsIt() {
        val repo = SuperPurchasedDashboardRepo(RuntimeEnvironment.getApplication().resources)
        val viewModel = SuperPurchasedDashboardViewModel(repo)
        // The card's rows below the podium after three more pages: ranks 4 to 40.
        val shown = ArrayList((4..40).map(::row))
        // The offset starts at -1, so the assertion below shows that onViewLessClicked sets it
        // rather than leaving it alone.
        repo.setLeaderboardOffset(-1)

        // The list passed in is changed in place. Its 37 rows, ranks 4 to 40, are cut down to the
        // 7 rows of the first page, ranks 4 to 10.
        viewModel.onViewLessClicked(shown)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals((4..10).toList(), shown.map { it.rank })
        // The offset is set to 10, which is the first page's size, so the next "View more" asks
        // for skip=10.
        assertEquals(10, repo.getLeaderboardOffset())
        // "View more" shows again, and the list goes back to the card.
        assertEquals(false, viewModel.isLeaderboardAvailable.value)
        // weldeZoState is also expected to be false after "View less".
        assertEquals(false, viewModel.weldeZoState.value)
    }
}
