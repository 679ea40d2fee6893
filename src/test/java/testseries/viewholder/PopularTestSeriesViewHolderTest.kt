/*
 * Inflates a popular test series card and binds one series, then checks the name, the test counts
 * and the language summary that the card shows.
 */
package testseries.viewholder

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopularTestSeriesViewHolderTest {

    @Test
    fun cardShowsTheTestCountsAndTwoLanguagesWithTheRestCounted() {
        // A fully set-up AppCompatActivity supplies an activity context for the inflater that the
        // holder uses.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = PopularTestSeriesViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))

        holder.bind(
            PopularTestSeries(
                id = "ts1", name = "SSC CGL mocks", paidTestCount = 10, freeTestCount = 5,
                languages = arrayListOf("Hindi", "English", "Tamil", "Bengali")
            )
        )

        assertEquals("SSC CGL mocks", holder.binding.testSeriesName.text.toString())
        // The total is paid plus free, 10 + 5 = 15, and the text keeps a trailing " | " separator
        // before the free count.
        assertEquals("15 Total tests | ", holder.binding.totalTestsText.text.toString())
        assertEquals("5 Free tests", holder.binding.freeTestsText.text.toString())
        // Of four languages, the first two are named and the other two are folded into "+2 more".
        assertEquals("Hindi, English +2 more", holder.binding.languageInfo.text.toString())
    }
}
