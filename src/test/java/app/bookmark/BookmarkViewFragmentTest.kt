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
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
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
        val fragment = activity.supportFragmentManager.fragments.single() as BookmarkViewFragment
        val deadline = System.currentTimeMillis() + 20_000
        while (fragment.adapter.items.isEmpty() && System.currentTimeMillis() < deadline) {
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }

        assertEquals(listOf("Rains in the south", "Budget passed"), fragment.adapter.items.map { (it as NewsCard).title })
        assertEquals(1, activity.findViewById<MyVerticalViewPager>(R.id.vertical_viewpager).currentItem)
    }
}
