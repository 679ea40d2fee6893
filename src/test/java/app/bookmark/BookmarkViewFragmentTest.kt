/*
 * Checks the bookmark pager opened by BookmarkViewActivity. Each test writes bookmarked news cards
 * to the shared database on a separate thread and joins it, then starts the activity with a
 * "position" extra. It waits until the BookmarkViewFragment adapter has content. The first test
 * checks that cards come newest servesOn first and that the pager opens at the given index. The
 * other two jump the vertical pager to a far page. They check that the first page's view is
 * detached, no longer keeps its read-more visibility changed by a layout, and is no longer
 * returned by getViewAt(0). Those two delete their extra rows in finally.
 */
package app.bookmark

import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import android.content.Intent
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookmarkViewFragmentTest {

    @Test
    fun savedCardsArePagedNewestFirstFromTheTappedOne() {
        // Robolectric gives every test a fresh application, so every test initialises the holders
        // again against it.
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // join makes the rows present before the activity starts reading saved cards.
        Thread {
            AppDatabase.getInstance().newsCardDao().insertNewsCards(
                listOf(
                    NewsCard(_id = "n1", title = "Budget passed", servesOn = "2026-12-14", lang = "en", isBookmarked = true),
                    NewsCard(_id = "n2", title = "Rains in the south", servesOn = "2026-12-15", lang = "en", isBookmarked = true)
                )
            )
        }.apply { start(); join() }

        val intent = Intent(app, BookmarkViewActivity::class.java).putExtra("position", 1)
        // Not made visible: the cards are never laid out, so their read-more check (which runs on
        // every layout of a card) does not run.
        val activity = Robolectric.buildActivity(BookmarkViewActivity::class.java, intent).create().start().resume().get()
        // single() fails the test unless the activity holds exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as BookmarkViewFragment
        val deadline = System.currentTimeMillis() + 20_000
        // This poll runs one main-looper task at a time and sleeps only when the queue is empty,
        // so it stops as soon as the adapter has items.
        while (fragment.adapter.items.isEmpty() && System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }

        // n2 has the later servesOn value, so it is first; position 1 is therefore the older card.
        assertEquals(listOf("Rains in the south", "Budget passed"), fragment.adapter.items.map { (it as NewsCard).title })
        // The pager starts on the index given as the position extra.
        assertEquals(1, activity.findViewById<MyVerticalViewPager>(R.id.vertical_viewpager).currentItem)
    }

    @Test
    fun aPageSwipedAwayNoLongerRunsItsReadMoreCheck() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        Thread {
            AppDatabase.getInstance().newsCardDao().insertNewsCards(listOf(
                NewsCard(_id = "n1", title = "Budget passed", servesOn = "2026-12-14", lang = "en", isBookmarked = true),
                NewsCard(_id = "n2", title = "Rains in the south", servesOn = "2026-12-15", lang = "en", isBookmarked = true),
                NewsCard(_id = "n3", title = "Exam dates out", servesOn = "2026-12-16", lang = "en", isBookmarked = true)))
        }.apply { start(); join() }
        try {
            val intent = Intent(app, BookmarkViewActivity::class.java).putExtra("position", 0)
            // setup() also makes the activity visible, so here the cards are laid out and their
            // read-more check does run.
            val activity = Robolectric.buildActivity(BookmarkViewActivity::class.java, intent).setup().get()
            val adapter = (activity.supportFragmentManager.fragments.single() as BookmarkViewFragment).adapter
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.currentTimeMillis() + 20_000
            // idleFor advances the paused looper clock as well as running due tasks, so delayed
            // posts are reached while waiting for page 0.
            while (adapter.getViewAt(0) == null && System.currentTimeMillis() < deadline) {
                looper.idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            val first = adapter.getViewAt(0)!!
            val pager = activity.findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)

            // Swiped on to the third card, the pager lets the first page go.
            pager.setCurrentItem(2, false)
            // Idling lets the pager settle on page 2; the null parent below shows page 0 was
            // removed from it.
            looper.idleFor(Duration.ofMillis(100))
            assertEquals(null, first.parent)
            val readMore = first.findViewById<View>(R.id.news_card_read_more)
            // The visibility is set by hand before a fresh layout; if the detached card's check
            // still ran, it could change it. The assertion expects INVISIBLE to remain.
            readMore.visibility = View.INVISIBLE
            pager.requestLayout()
            looper.idleFor(Duration.ofMillis(100))
            assertEquals(View.INVISIBLE, readMore.visibility)
        } finally {
            // The database outlives this test in the JVM: the other tests list the saved cards.
            Thread { AppDatabase.getInstance().openHelper.writableDatabase.execSQL("DELETE FROM newsCards WHERE _id = ?", arrayOf("n3")) }.apply { start(); join() }
        }
    }

    @Test
    fun aPageSwipedAwayIsNoLongerLookedUpByItsPosition() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        Thread {
            AppDatabase.getInstance().newsCardDao().insertNewsCards(listOf(
                NewsCard(_id = "n4", title = "Rates held", servesOn = "2026-12-17", lang = "en", isBookmarked = true),
                NewsCard(_id = "n5", title = "Bridge opened", servesOn = "2026-12-18", lang = "en", isBookmarked = true),
                NewsCard(_id = "n6", title = "Match won", servesOn = "2026-12-19", lang = "en", isBookmarked = true)))
        }.apply { start(); join() }
        try {
            val intent = Intent(app, BookmarkViewActivity::class.java).putExtra("position", 0)
            val activity = Robolectric.buildActivity(BookmarkViewActivity::class.java, intent).setup().get()
            val adapter = (activity.supportFragmentManager.fragments.single() as BookmarkViewFragment).adapter
            val looper = shadowOf(Looper.getMainLooper())
            val deadline = System.currentTimeMillis() + 20_000
            while (adapter.getViewAt(0) == null && System.currentTimeMillis() < deadline) {
                looper.idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
            val first = adapter.getViewAt(0)!!

            // Swiped on to the last card, the pager lets the first page go; its position no longer gives its view.
            activity.findViewById<MyVerticalViewPager>(R.id.vertical_viewpager).setCurrentItem(adapter.count - 1, false)
            // A null parent and a null getViewAt(0) together show the page was both removed and
            // dropped from the adapter's position lookup.
            looper.idleFor(Duration.ofMillis(100))
            assertEquals(null, first.parent)
            assertEquals(null, adapter.getViewAt(0))
        } finally {
            // Only the three rows this test added are removed, by raw SQL on the writable database
            // and off the main thread, like the insert.
            Thread { AppDatabase.getInstance().openHelper.writableDatabase.execSQL("DELETE FROM newsCards WHERE _id IN (?, ?, ?)", arrayOf("n4", "n5", "n6")) }.apply { start(); join() }
        }
    }
}
