/*
 * Checks that one SeriesDetailsViewHolder, bound again and again as a recycled list row would be,
 * shows only the data of the series it was last bound with. Each test builds the holder through
 * its create factory and wraps bindData in a lambda with no-op expand and click listeners and
 * fixed subject names. It then binds one series, binds a second, and reads a single view by id
 * after the second bind. AppPrefs.init runs before the holder is created in every test.
 */
package app.masterclass.seriesdetails

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.AppPrefs
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import listeners.ClickCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeriesDetailsViewHolderTest {

    /**
     * Builds a series with id s1 and title Polity in which only the activity tag and the selling
     * points vary, with one selling point by default; the other positional arguments stay null or
     * false.
     */
    private fun series(tag: MasterclassUISeriesActivityTagProperties?, usps: List<String> = listOf("Live classes")) =
        MasterclassUISeriesDetailsModel("s1", "Polity", usps, null, false, tag, null, null)

    @Test
    fun aRecycledRowShowsItsOwnSeriesLabelOrNone() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        // As the lesson list's adapter creates and binds its series row.
        val holder = SeriesDetailsViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        val bind = { model: MasterclassUISeriesDetailsModel ->
            holder.bindData(model, object : SeriesDetailsViewHolder.ExpandClickListener {
                override fun onExpandClick() {}
            }, false, "Maths", "Algebra", object : ClickCallback {
                override fun onClick(itemID: String) {}
            })
        }
        // Looked up once, so the same view object is read after every bind; that is what lets a
        // leftover from the earlier series show up.
        val label = holder.itemView.findViewById<TextView>(com.dornerio.tbapp.masterclass.R.id.label_view)

        // An all-null tag is bound first, so the label must turn visible and take the new text on
        // the second bind.
        bind(series(MasterclassUISeriesActivityTagProperties(null, null, null, null, null)))
        bind(series(MasterclassUISeriesActivityTagProperties("Bestseller", null, null, null, null)))
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals("Bestseller", label.text.toString())

        // A series with no tag at all must hide the label that the previous bind showed.
        bind(series(null))
        assertEquals(View.GONE, label.visibility)
    }

    @Test
    fun aRecycledRowOfASeriesWithNoSellingPointsShowsNoneOfTheLastSeries() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        val holder = SeriesDetailsViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        val bind = { model: MasterclassUISeriesDetailsModel ->
            holder.bindData(model, object : SeriesDetailsViewHolder.ExpandClickListener {
                override fun onExpandClick() {}
            }, false, "Maths", "Algebra", object : ClickCallback {
                override fun onClick(itemID: String) {}
            })
        }
        // The same container is read after both binds, so entries added for the first series would
        // still be counted.
        val usps = holder.itemView.findViewById<LinearLayout>(com.dornerio.tbapp.masterclass.R.id.usp_container)

        // The first bind keeps the default one-item selling-point list, so the empty second list
        // checks that earlier entries are removed.
        bind(series(null))
        // The next series has no selling points, and the student has not joined it: its list is shown, empty.
        bind(series(null, emptyList()))

        // The test expects the container to be visible but to have zero children, so an empty list
        // empties it rather than hiding it.
        assertEquals(View.VISIBLE, usps.visibility)
        assertEquals(0, usps.childCount)
    }

    @Test
    fun aRecycledRowOfASeriesWithDaysButNoTimesShowsNoTimeOfTheLastSeries() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        val holder = SeriesDetailsViewHolder.create(context, LayoutInflater.from(context), FrameLayout(context))
        val bind = { model: MasterclassUISeriesDetailsModel ->
            holder.bindData(model, object : SeriesDetailsViewHolder.ExpandClickListener {
                override fun onExpandClick() {}
            }, false, "Maths", "Algebra", object : ClickCallback {
                override fun onClick(itemID: String) {}
            })
        }
        // The time text is read only after both binds, so a value left from the first series would
        // fail the check.
        val time = holder.itemView.findViewById<TextView>(com.dornerio.tbapp.masterclass.R.id.time_text)

        // The first series carries both a start and an end time, so the time text is filled before
        // the second bind.
        bind(MasterclassUISeriesDetailsModel("s1", "Polity", null, listOf("Mon"), false, null,
            "2024-01-01T09:00:00", "2024-01-01T10:30:00"))
        // The next series has its days but no class times.
        bind(MasterclassUISeriesDetailsModel("s2", "History", null, listOf("Tue"), false, null, null, null))

        // An empty string is expected, not the previous series' times, when both times are null.
        assertEquals("", time.text.toString())
    }
}
