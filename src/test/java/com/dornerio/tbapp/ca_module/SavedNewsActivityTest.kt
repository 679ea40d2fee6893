/*
 * Robolectric tests of the saved-news screen. The first test puts two bookmarked cards in the
 * database on a background thread and opens the activity. It runs the main looper until the list
 * has an adapter and lays the list out by hand. It then checks the row order, the toolbar heading
 * above the list, and that the toolbar's button finishes the activity. The second test recreates
 * the activity and checks that exactly one SavedNewsFragment comes back, attached to the window.
 * Both tests initialise AppContextHolder and AppPrefs before anything touches the database or
 * builds the screen.
 */
package com.dornerio.tbapp.ca_module

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavedNewsActivityTest {

    @Test
    fun savedCardsAreListedNewestFirst() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // The insert runs on a separate thread that is joined at once, so both rows are stored
        // before the activity is built. n2 has the later servesOn date, so newest-first puts
        // "Rains in the south" at position 0.
        Thread {
            AppDatabase.getInstance().newsCardDao().insertNewsCards(
                listOf(
                    NewsCard(_id = "n1", title = "Budget passed", servesOn = "2026-12-14", lang = "en", isBookmarked = true),
                    NewsCard(_id = "n2", title = "Rains in the south", servesOn = "2026-12-15", lang = "en", isBookmarked = true)
                )
            )
        }.apply { start(); join() }

        val activity = Robolectric.buildActivity(SavedNewsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.news_recycler_view)
        val deadline = System.currentTimeMillis() + 20_000
        // The adapter arrives asynchronously. Each pass runs the queued main-looper work and
        // sleeps 20 ms so background work can post back. After 20 seconds the loop gives up, and
        // the `!!` below then throws on a null adapter.
        while (list.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // RecyclerView makes view holders only for laid-out rows, so
        // findViewHolderForAdapterPosition would return null without this exact 1080x4000 measure
        // and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        assertEquals(2, list.adapter!!.itemCount)
        val titles = (0 until 2).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.card_title).text.toString()
        }
        assertEquals(listOf("Rains in the south", "Budget passed"), titles)

        // The page's titled toolbar over the list; its back closes the page.
        val bar = (activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as androidx.appcompat.widget.Toolbar
        // This relies on the first child of the content view being a ViewGroup whose first child
        // is the Toolbar. Otherwise the cast above throws.
        val parts = (0 until bar.childCount).map(bar::getChildAt)
        val heading = parts.filterIsInstance<TextView>().single()
        // Returns the view's top y in window coordinates. The check below uses it to see that the
        // list starts at or below the toolbar's bottom edge.
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(heading.text.toString() == "Saved news" && heading.width > 0 && at(list) >= at(bar) + bar.height)
        // single() also asserts that the toolbar holds exactly one ImageButton, the one whose
        // click should finish the page.
        parts.filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTurnedPageKeepsOneSavedList() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // setup() drives the activity through create, start and resume before it is recreated.
        val page = Robolectric.buildActivity(SavedNewsActivity::class.java).setup()
        // The device is turned: the page is made again from its saved state.
        page.recreate()
        // Runs the fragment transactions and other work queued on the main looper after the
        // recreate, so the fragment list is settled before it is counted.
        shadowOf(Looper.getMainLooper()).idle()

        val lists = page.get().supportFragmentManager.fragments.filterIsInstance<app.bookmark.SavedNewsFragment>()
        // A count of 2 would mean a new fragment was added on top of the one restored from the
        // saved state.
        assertEquals(1, lists.size)
        assertTrue(lists.single().view?.isAttachedToWindow == true)
    }
}
