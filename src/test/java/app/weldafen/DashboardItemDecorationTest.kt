/*
 * Checks the spacing DashboardItemDecoration gives each row according to its view type. The setup
 * is a RecyclerView with a LinearLayoutManager and a minimal adapter whose view types come from a
 * list. After an exact 500 by 500 measure and layout, each child's four decoration insets are read
 * from the layout manager.
 */
package app.weldafen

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

@RunWith(RobolectricTestRunner::class)
class DashboardItemDecorationTest {

    /**
     * Each row is a plain 10 by 10 View and binding does nothing, so only the view type reported
     * for each position reaches the decoration.
     */
    private class TypesAdapter(private val types: List<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = types.size
        override fun getItemViewType(position: Int) = types[position]
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(10, 10) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    @Test
    fun rowsAreSpacedByTheirTypeAndTheListsEndsGetTwentyDp() {
        val context = RuntimeEnvironment.getApplication()
        val manager = LinearLayoutManager(context)
        val list = RecyclerView(context).apply {
            layoutManager = manager
            adapter = TypesAdapter(listOf(13, 14, 13)) // streak, hours, streak cards
            addItemDecoration(DashboardItemDecoration(context))
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        // Without measure and layout no children exist, and getChildAt would return null. Three 10
        // pixel rows fit in 500, so child index equals adapter position.
        list.layout(0, 0, 500, 500)

        // Returns the left, top, right and bottom insets, in that order.
        fun spacing(position: Int) = list.getChildAt(position).let {
            listOf(manager.getLeftDecorationWidth(it), manager.getTopDecorationHeight(it),
                manager.getRightDecorationWidth(it), manager.getBottomDecorationHeight(it))
        }
        val dp = { value: Int -> DimensionUtils.dp(value) }
        // Every row gets 18dp on both sides. Tops are 20dp for the first row, 18dp for the middle
        // row and 0 for the last. The last row's bottom is 20dp; the other bottoms are 10dp.
        assertEquals(listOf(dp(18), dp(20), dp(18), dp(10)), spacing(0))
        assertEquals(listOf(dp(18), dp(18), dp(18), dp(10)), spacing(1))
        assertEquals(listOf(dp(18), 0, dp(18), dp(20)), spacing(2))
    }
}
