/*
 * Writes two bookmarked news cards straight into AppDatabase, then checks that the LiveData from
 * SavedNewsViewModel.getBookmarks delivers both. AppContextHolder and AppPrefs are initialised
 * first, and the insert is finished before anything observes the list.
 */
package app.pelvazo.news

import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SavedNewsViewModelTest {

    @Test
    fun theSavedListShowsTheStoredCards() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        // The insert runs on its own thread, and join waits for it, so the rows exist before
        // observing begins.
        Thread {
            AppDatabase.getInstance().newsCardDao().insertNewsCards(
                listOf(
                    NewsCard(_id = "n1", title = "Budget passed", servesOn = "2026-12-14", lang = "en", isBookmarked = true),
                    NewsCard(_id = "n2", title = "Rains in the south", servesOn = "2026-12-15", lang = "en", isBookmarked = true)
                )
            )
        }.apply { start(); join() }

        var shown: List<NewsCard>? = null
        SavedNewsViewModel(BookmarksRepository()).getBookmarks().observeForever { shown = it }
        // Polls for up to 20 seconds, idling the main looper every 20 ms, until the first list is
        // delivered.
        val deadline = System.currentTimeMillis() + 20_000
        while (shown == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Titles are sorted before the comparison, so the order in which the LiveData returns the
        // cards does not matter; mapNotNull drops any card without a title.
        assertEquals(listOf("Budget passed", "Rains in the south"), shown!!.mapNotNull { it.title }.sorted())
    }
}
