/*
 * Binds one StudyHoursViewHolder twice, as happens when a card is recycled, and checks that the
 * graph follows the second data set. That data's longest watch of 50 minutes must set the five
 * axis ticks to 10 through 50. It must also scale a 25-minute bar to half of the track height.
 */
package analytics.dashboard

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import listeners.SuperEventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyHoursViewHolderTest {

    @Test
    fun aRecycledCardScalesItsGraphToTheNewDatasLongestWatch() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        val holder = StudyHoursViewHolder.create(activity.layoutInflater, parent)
        val listener = object : SuperEventListener {
            override fun onGoToCoursesClicked() {}
            override fun onGoToPracticeClicked() {}
        }
        // The third argument is the largest minute value and each value becomes one WatchLogs, so
        // data(50, 25) gives 50 and two logs of 50 and 25.
        fun data(vararg minutes: Int) = ClassAnalysisRankAndScoreData(1, true, minutes.max(), minutes.map { WatchLogs(it, null) }.toMutableList())

        // A 10-minute maximum would give different ticks and bar heights, so any scaling left over
        // from this bind would fail the assertions.
        holder.bind(data(10), listener)
        holder.bind(data(50, 25), listener)
        val list = holder.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        // Runs the main looper until the inner adapter holds both bars, because the list may be
        // filled by posted work.
        while (list.adapter!!.itemCount < 2) shadowOf(Looper.getMainLooper()).idle()
        // Only a measured and laid-out RecyclerView creates the holder that
        // findViewHolderForAdapterPosition looks up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        val ticks = listOf(R.id.tick1, R.id.tick2, R.id.tick3, R.id.tick4, R.id.tick5).map { holder.itemView.findViewById<TextView>(it).text.toString() }
        // The ticks step by a fifth of the longest watch: 50 / 5 = 10.
        assertEquals(listOf("10", "20", "30", "40", "50"), ticks)
        // 25 minutes of the longest 50 fill half of the 100dp track.
        val bar = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.watch_log_bar)
        assertEquals(DimensionUtils.dpToPx(100) / 2, bar.layoutParams.height)
    }
}
