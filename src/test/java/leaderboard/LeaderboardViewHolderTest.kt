/*
 * Binds LeaderboardViewHolder to a ClassLeaderboardItemList and inspects its binding. A board of
 * two rows must show the aspirant count, hide the explore control and put both rows in the
 * all-time list. A board of twelve rows, switched to the second tab, must show ten rows in the
 * last-seven-days list. Each holder is created with a throwaway FrameLayout as its parent.
 */
package leaderboard

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardViewHolderTest {

    @Test
    fun shortBoardShowsAllItsRowsWithoutTheExploreControl() {
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = LeaderboardViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        val rows = mutableListOf(
            ClassLeaderboardItemDetails("s1", 1, 90.0, "Asha"),
            ClassLeaderboardItemDetails("s2", 2, 80.0, "Ravi")
        )

        holder.bind(ClassLeaderboardItemList("c1", 2, 0, rows, mutableListOf()))

        // The two rows passed give the expected count in the label, "Aspirants (2)".
        assertEquals("Aspirants (2)", holder.binding.aspirantsCountTv.text.toString())
        // With only two rows there is nothing more to expand, so the explore control is expected
        // gone.
        assertTrue(holder.binding.exploreLeaderboardTv.isGone)
        assertEquals(2, holder.binding.allTimeLeaderboardRv.adapter!!.itemCount)
    }

    @Test
    fun theLastSevenDaysTabOpensCollapsedToTenRows() {
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = LeaderboardViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        // The test builds twelve rows with ranks 1 to 12 and scores 100 minus the rank, from 99.0
        // for s1 down to 88.0 for s12.
        val rows = (1..12).map { ClassLeaderboardItemDetails("s$it", it, 100.0 - it, "Student $it") }

        holder.bind(ClassLeaderboardItemList("c1", 12, 12, rows.toMutableList(), rows.toMutableList()))
        // Selecting tab index 1 switches the holder to the second list, which the test name calls
        // the last seven days.
        holder.binding.leaderboardTabLayout.getTabAt(1)!!.select()

        // The list's diff runs off the main thread.
        val adapter = holder.binding.lastSevenDaysLeaderboardRv.adapter!!
        // This polls for up to 5 seconds, sleeping first so the background diff can finish and
        // then idling so its result is applied. The count is checked once more after the loop, so
        // a diff that never lands fails the assertion.
        val end = System.currentTimeMillis() + 5_000
        while (adapter.itemCount != 10 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(10, adapter.itemCount)
    }
}
