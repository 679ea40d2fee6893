/*
 * Renders two quick-nav tiles through QuickNavAdapter in a RecyclerView on a bare Robolectric
 * activity. It checks each tile's title and the visibility of its new tag and live indicator, and
 * that tapping a tile's container reaches the listener with that tile. The listener records only
 * item clicks, by name, and every other callback does nothing.
 */
package app.quicknav

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.explore.QuickNavItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QuickNavAdapterTest {

    @Test
    fun tilesShowTheirNameBadgesAndReportTheTap() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start and resume, so the list can be attached
        // to its window and laid out there.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tapped = mutableListOf<String>()
        // Only item clicks are recorded, so tapped shows both which tile was reported and how many
        // times.
        val listener = object : QuickNavClickListener {
            override fun onQuickNavItemClick(item: QuickNavItem) { tapped.add(item.name) }
            override fun openSearch(context: Context) {}
            override fun openNotifications(context: Context) {}
            override fun openAttempted(context: Context) {}
            override fun openAnalysis(context: Context) {}
            override fun openLibrary(context: Context) {}
            override fun openLiveTest(context: Context) {}
            override fun openUrl(context: Context, url: String) {}
            override fun openEbooks(context: Context) {}
            override fun openPrevPapers(context: Context) {}
            override fun openPractice(context: Context) {}
            override fun openDashboard(context: Context) {}
            override fun openProfile(context: Context) {}
        }
        val adapter = QuickNavAdapter(listener)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // The second item passes true as its first constructor argument while the first leaves it
        // at its default; the assertions expect the new tag only on the first tile and the live
        // indicator only on the second.
        adapter.submitList(listOf(QuickNavItem(name = "E-books", type = QuickNavItem.Type.EBOOKS), QuickNavItem(true, "Live tests", QuickNavItem.Type.LIVE_TEST)))
        // Without an explicit measure and layout at 1080 by 2000 nothing is bound, and
        // findViewHolderForAdapterPosition would return null for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)

        val ebooks = list.findViewHolderForAdapterPosition(0)!!.itemView
        val live = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("E-books", ebooks.findViewById<TextView>(R.id.quick_nav_title).text.toString())
        assertEquals(View.VISIBLE, ebooks.findViewById<View>(R.id.new_tag).visibility)
        // The non-live tile keeps its indicator INVISIBLE, holding its space, whereas the live
        // tile's new tag is GONE.
        assertEquals(View.INVISIBLE, ebooks.findViewById<View>(R.id.live_indicator).visibility)
        assertEquals(View.GONE, live.findViewById<View>(R.id.new_tag).visibility)
        assertEquals(View.VISIBLE, live.findViewById<View>(R.id.live_indicator).visibility)
        // The click goes to the inner container rather than itemView; tapped must then hold the
        // live tile's name exactly once.
        live.findViewById<View>(R.id.quick_nav_item_container).performClick()
        assertEquals(listOf("Live tests"), tapped)
    }
}
