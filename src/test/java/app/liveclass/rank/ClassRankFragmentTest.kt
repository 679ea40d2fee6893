/*
 * Hosts ClassRankFragment and waits for its own leaderboard request to fail. It then posts
 * ClassLeaderBoardData prepared by RankRepository.splitRankers into ClassRankViewModel. The checks
 * cover how rankers divide between the top-three list, the remaining list and the user's own row,
 * and that a board with no rows shows the empty state.
 */
package app.liveclass.rank

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.Leaderboard
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UserInfo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.RankRepository
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodels.ClassRankViewModel

@RunWith(RobolectricTestRunner::class)
class ClassRankFragmentTest {

    /**
     * Ranker i gets cc 10 - i, so ranker 1 has 9 and ranker 5 has 5; all share the same tt.
     */
    private fun ranker(i: Int) = Leaderboard(cc = 10 - i, image = null, name = "Ranker $i", sid = "s$i", tt = 4000)

    /**
     * Waiting for the failed first load matters: if it arrived after a test set a Success, it
     * would replace it and the checks would see the error state.
     */
    private fun startFragment(): Pair<ClassRankFragment, ClassRankViewModel> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val fragment = ClassRankFragment.newInstance("e1", "c1", "Course", "l1", false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(fragment)[ClassRankViewModel::class.java]
        // The screen asks for the leaderboard at once; with no network it fails: wait for that.
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.leaderBoardResult.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assert(viewModel.leaderBoardResult.value is RequestResult.Error)
        return fragment to viewModel
    }

    @Test
    fun theLeaderboardShowsTheTopThreeTheRestAndTheUsersOwnRow() {
        val (fragment, viewModel) = startFragment()
        val data = ClassLeaderBoardData(
            leaderboard = (1..5).map(::ranker),
            userInfo = listOf(UserInfo(cc = 3, sid = "me", name = "Me", tt = 12000, rank = 9, image = null)),
            topThreeRankers = null, topRankers = null
        )
        // splitRankers prepares the data before it is posted: five rankers give three in the
        // top-three list and two in the rest, and the UserInfo entry fills the separate row with
        // rank 9.
        RankRepository.splitRankers(data, AppPrefs.getUserId())
        viewModel.leaderBoardResult.value = RequestResult.Success(data)
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals(3, view.findViewById<RecyclerView>(R.id.rv_top_three_rankers).adapter!!.itemCount)
        assertEquals(2, view.findViewById<RecyclerView>(R.id.rv_top_rankers).adapter!!.itemCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.user_rank_layout).visibility)
        assertEquals("9", fragment.binding.tvRank.text.toString())
        assertEquals("12 Sec/Q", fragment.binding.tvAvgTime.text.toString())

        // The user among the rankers: no separate row.
        val mine = ClassLeaderBoardData(listOf(ranker(1), ranker(2)), null, null, null)
        // Here the user id is s2, one of the two rankers, so the separate row is hidden and the
        // rest list is empty.
        RankRepository.splitRankers(mine, "s2")
        viewModel.leaderBoardResult.value = RequestResult.Success(mine)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.findViewById<View>(R.id.user_rank_layout).visibility)
        assertEquals(0, view.findViewById<RecyclerView>(R.id.rv_top_rankers).adapter!!.itemCount)
    }

    @Test
    fun aLeaderboardWithNoRowsShowsTheEmptyState() {
        val (fragment, viewModel) = startFragment()
        // All four fields are null: the empty state shows, and the top-three list and footer are
        // hidden.
        viewModel.leaderBoardResult.value = RequestResult.Success(ClassLeaderBoardData(null, null, null, null))
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_state_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.rv_top_three_rankers).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.leader_board_footer).visibility)
    }
}
