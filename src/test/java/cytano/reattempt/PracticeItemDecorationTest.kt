/*
 * Checks that PracticeItemDecoration picks its offsets by row view type. A real RecyclerView is
 * measured and laid out with three rows: a revision checklist, a daily challenge and a row of type
 * 1. The Rect that getItemOffsets fills for each laid-out child is then compared with fixed dp
 * values.
 */
package cytano.reattempt

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import practice.items.DailyChallengeItem
import practice.widgets.RevisionCheckListItem

@RunWith(RobolectricTestRunner::class)
class PracticeItemDecorationTest {

    @Test
    fun spacingFollowsTheRowType() {
        val context = RuntimeEnvironment.getApplication()
        // Type 1 is a row the decoration has no special spacing for, so its offsets are expected
        // to stay zero.
        val types = intArrayOf(RevisionCheckListItem.viewType, DailyChallengeItem.viewType, 1)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = types.size
            override fun getItemViewType(position: Int) = types[position]
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { minimumHeight = 10 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // The exact 500 by 500 measure and layout attach the child views; without them getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 500)
        val decoration = PracticeItemDecoration(context)

        val offsets = (0 until 3).map { i ->
            Rect().also { decoration.getItemOffsets(it, list.getChildAt(i), list, RecyclerView.State()) }
        }

        // Revision checklist rows get 16dp on the left and 12dp below, and daily challenge rows
        // get only 20dp below.
        assertEquals(Rect(DimensionUtils.dpToPx(16), 0, 0, DimensionUtils.dpToPx(12)), offsets[0])
        assertEquals(Rect(0, 0, 0, DimensionUtils.dpToPx(20)), offsets[1])
        assertEquals(Rect(), offsets[2])
    }
}
