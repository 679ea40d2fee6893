/*
 * Checks the offsets PlainItemOffsetDecoration gives a row of ViewMoreViewHolder's view type when
 * it sits between two rows of AnalyticsHelper's view type. A stub adapter reports those three view
 * types and creates blank 100 by 100 views. The list is laid out so the rows exist as children,
 * and getItemOffsets is asked about the middle child.
 */
package app.course.decor

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.items.AnalyticsHelper
import app.masterclass.ui2.ViewMoreViewHolder
import app.ui.util.DimensionUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlainItemOffsetDecorationTest {

    @Test
    fun aViewMoreRowBetweenCourseCardsIsInsetAndSpacedAsItsType() {
        val context = RuntimeEnvironment.getApplication()
        // The adapter supplies only view types and blank views, so the offsets can depend only on
        // position and type.
        val types = listOf(AnalyticsHelper.viewType(), ViewMoreViewHolder.viewType(), AnalyticsHelper.viewType())
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = types.size
            override fun getItemViewType(position: Int) = types[position]
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(100, 100)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        val offsets = Rect()
        // A fresh State is passed because the offsets here depend on the child and its parent's
        // adapter.
        PlainItemOffsetDecoration(context).getItemOffsets(offsets, list.getChildAt(1), list, RecyclerView.State())

        // The expected insets are 20 dp left and right, 15 dp above and 5 dp below, converted with
        // the same dpToPx. Rect equality compares all four sides.
        assertEquals(Rect(DimensionUtils.dpToPx(20), DimensionUtils.dpToPx(15), DimensionUtils.dpToPx(20), DimensionUtils.dpToPx(5)), offsets)
    }
}
