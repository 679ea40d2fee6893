/*
 * Saves four search terms for the tests page through SearchRepo and checks that
 * getRecentSearchTerms returns the three latest, newest first, so the oldest, ssc, drops out. The
 * repository work runs on its own thread, which is joined before the assertion reads the result
 * held in recent.
 */
package app.search2

import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.search.SearchTerm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchRepoTest {

    @Test
    fun recentTermsAreTheLastThreeSearched() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        var recent: List<Any>? = null
        Thread {
            val repo = SearchRepo("test_page", app.resources)
            listOf("ssc", "ssc cgl", "railways", "banking").forEach {
                repo.saveSearchTerm(it, "tests")
                Thread.sleep(5)
            }
            recent = repo.getRecentSearchTerms("tests").blockingGet()
        }.apply { start(); join() }

        assertEquals(listOf("banking", "railways", "ssc cgl"), recent!!.map { (it as SearchTerm).term })
    }
}
