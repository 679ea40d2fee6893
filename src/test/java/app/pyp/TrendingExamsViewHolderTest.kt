/*
 * Builds a Target from JSON with Gson, marks it as the first item and binds it to a
 * TrendingExamsViewHolder inflated under AppTheme. The test checks the title, the paper count text
 * and that the row has a background. It then measures the row at 1000 px wide with at most 2000 px
 * of height, to check its size and that the count sits under the title.
 */
package app.pyp

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.common.pyp.Target
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrendingExamsViewHolderTest {

    @Test
    fun examRowShowsTitleAndPaperCountOnItsCard() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val holder = TrendingExamsViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        // The JSON holds only what the holder shows: the title under properties and the paper
        // count under stats.pypCount.
        val target = Gson().fromJson(
            """{"_id":"t1","properties":{"title":"SSC CGL"},"stats":{"pypCount":{"count":12}}}""",
            Target::class.java
        ).apply { isFirstItem = true }

        holder.bind(target)

        assertEquals("SSC CGL", holder.itemView.findViewById<TextView>(R.id.test_title_tv).text.toString())
        // The count 12 from stats.pypCount.count becomes "12 Previous papers".
        assertEquals("12 Previous papers", holder.itemView.findViewById<TextView>(R.id.ques_paper_count_TV).text.toString())
        assertNotNull(holder.itemView.background)
        // Laid out in a list 1000 px wide: a row as tall as its texts, the count under the title.
        val row = holder.itemView
        // AT_MOST lets the row take only the height its content needs, up to 2000; the check that
        // it stays under 400 shows it does not fill the height on offer.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        row.layout(0, 0, 1000, row.measuredHeight)
        val title = row.findViewById<View>(R.id.test_title_tv)
        assertTrue(row.height in 1 until 400)
        assertTrue(row.findViewById<View>(R.id.ques_paper_count_TV).top >= title.bottom && title.width > 0)
    }
}
