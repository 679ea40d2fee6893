/*
 * Robolectric tests for StageSummaryViewHolder, created with a bare FrameLayout as parent and
 * bound directly with a TestSeriesStageSummaryData and a Listener. The first checks how the bound
 * numbers are formatted, then advances the clock and checks that a click reports the stage's type
 * to the listener's primary action. The second binds twice on one holder, first a "none" stage and
 * then a real one, and checks that the stage layout is visible again.
 */
package testseries.analysis.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.leaderboard.Listener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_test_series.testSeriesAnalysis.models.TestSeriesStageSummaryData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StageSummaryViewHolderTest {

    @Test
    fun stageCardShowsRankInThousandsAndTapsSendTheStage() {
        val app = RuntimeEnvironment.getApplication()
        val holder = StageSummaryViewHolder.create(LayoutInflater.from(app), FrameLayout(app))
        val tapped = mutableListOf<String>()
        val listener = object : Listener {
            override fun onPrimaryAction(type: String, context: Context) { tapped.add(type) }
            override fun onSecondaryAction(type: String, context: Context) {}
            override fun onTertiaryAction(type: String, context: Context) {}
        }

        // Worked values from the assertions: 12345 shows as "12.3K", 10000 as "/10K", 45.26 as
        // "45.3" (one decimal) and "prelims" as "Prelims".
        holder.bind(TestSeriesStageSummaryData("prelims", 4, 12345, 10000, 80f, 200f, 1, 45.26f, 200f), listener)

        fun text(id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()
        assertEquals("Prelims", text(R.id.stage_name_tv))
        assertEquals("12.3K", text(R.id.rank_tv))
        assertEquals("/10K", text(R.id.total_students_tv))
        assertEquals("45.3", text(R.id.average_score_tv))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the click throttle
        holder.itemView.performClick()
        // The listener gets the raw lowercase type, not the capitalised name shown on the card.
        assertEquals(listOf("prelims"), tapped)
    }

    @Test
    fun aHolderRecycledFromTheNoneStageShowsTheNextStage() {
        val app = RuntimeEnvironment.getApplication()
        val holder = StageSummaryViewHolder.create(LayoutInflater.from(app), FrameLayout(app))
        val listener = object : Listener {
            override fun onPrimaryAction(type: String, context: Context) {}
            override fun onSecondaryAction(type: String, context: Context) {}
            override fun onTertiaryAction(type: String, context: Context) {}
        }
        holder.bind(TestSeriesStageSummaryData("none", 1, 10, 100, 50f, 200f, 0, 40f, 200f), listener)

        // Rebinding the same holder as a RecyclerView would reuse it: stage_layout must be visible
        // whatever the "none" bind did to it.
        holder.bind(TestSeriesStageSummaryData("mains", 2, 20, 100, 60f, 200f, 2, 50f, 200f), listener)

        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.stage_layout).visibility)
    }
}
