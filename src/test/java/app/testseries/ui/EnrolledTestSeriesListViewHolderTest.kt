/*
 * Tests EnrolledTestSeriesListViewHolder.setupList with two kinds of input: a PririRia parsed from
 * JSON by the shared GSONInstance, and a LatestTestSeriesResponse whose data is null. The holder
 * fills a nested RecyclerView. The first test measures and lays that list out by hand so its rows
 * exist as child views, while the second only counts adapter items.
 */
package app.testseries.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.enrolledTest.PririRia
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import instances.GSONInstance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnrolledTestSeriesListViewHolderTest {

    @Test
    fun theRowShowsEachEnrolledSeriesWithItsProgress() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = EnrolledTestSeriesListViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))
        val enrolled = GSONInstance.getInstance().fromJson(
            """{"testSeries":[
              {"id":"s1","name":"SSC CGL","icon":"//img/a.png","colourHex":"#1E88E5","freeTestCount":10,"paidTestCount":20,"studentStats":{"testsAttempted":3}},
              {"id":"s2","name":"Bank PO","icon":"//img/b.png","colourHex":"#43A047","freeTestCount":5,"paidTestCount":5,"studentStats":{"testsAttempted":0}}]}""",
            PririRia::class.java
        )

        // The click callback does nothing, because only what the row displays is checked.
        holder.setupList(enrolled) { _, _ -> }
        val list = holder.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.base_test_series_module.R.id.recycler_view)
        // A RecyclerView makes child views only during layout, so it is measured at exactly 1080
        // px wide and at most 1920 px tall, then laid out. Without this, getChildAt(0) would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)

        assertEquals(2, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("SSC CGL", first.findViewById<TextView>(R.id.title_text).text.toString())
        // Three tests attempted out of 30, which matches freeTestCount 10 plus paidTestCount 20
        // for the first series.
        assertEquals("3/30", first.findViewById<TextView>(R.id.progress_text).text.toString())
    }

    @Test
    fun aLatestSeriesAnswerWithoutDataShowsAnEmptyRow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = EnrolledTestSeriesListViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))

        holder.setupList(GSONInstance.getInstance().fromJson("""{"data":null}""", LatestTestSeriesResponse::class.java)) { _, _ -> }

        // An adapter is still attached when data is null, so adapter!! holds and the list simply
        // has no items.
        assertEquals(0, holder.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.base_test_series_module.R.id.recycler_view).adapter!!.itemCount)
    }
}
