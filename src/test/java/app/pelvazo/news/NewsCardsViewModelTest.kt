/*
 * Follows what NewsCardsViewModel publishes on newsCards as setDateLang is called, recording every
 * emission in order. AppContextHolder and AppPrefs are initialised before the repositories are
 * built. A blank date must give one null emission and no request. A real day must then add a
 * loading emission followed by an error.
 */
package app.pelvazo.news

import android.os.Looper
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.ca_module.model.Status
import com.dornerio.tbapp.models.pelvaZo.NewsCard
import com.dornerio.tbapp.network.Resource
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsCardsRepository
import com.dornerio.tbapp.repo.repositories.QuestionsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsCardsViewModelTest {

    @Test
    fun aBlankDateFetchesNothingWhileADayAsksTheServer() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val viewModel = NewsCardsViewModel(NewsCardsRepository(), BookmarksRepository(), QuestionsRepository())
        val seen = ArrayList<Resource<List<NewsCard>>?>()
        // observeForever keeps the LiveData active without a lifecycle owner; every value it
        // delivers, null included, is appended to seen.
        viewModel.newsCards.observeForever { seen.add(it) }

        viewModel.setDateLang("", "en", true)
        // Runs the work posted to the main looper so the blank date's emission has landed before
        // the size check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, seen.size)
        assertNull(seen[0])

        // The day loads; offline its request fails, and the failure reaches the page as an error.
        viewModel.setDateLang("2026-12-15", "en", false)
        // The request finishes off the main thread, so this polls for up to 20 seconds, idling the
        // main looper every 20 ms, and stops once three emissions are in.
        val deadline = System.currentTimeMillis() + 20_000
        while (seen.size < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The first, null emission is dropped, and the rest must be exactly LOADING then ERROR;
        // any extra emission fails the comparison.
        assertEquals(listOf(Status.LOADING, Status.ERROR), seen.drop(1).map { it!!.status })
    }
}
