package com.dornerio.tbapp.android.navdrawer.vault.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.userlibrary.SearchAllFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.tabs.TabLayout
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserLibrarySearchActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun search(term: String): UserLibrarySearchActivity {
        // The vault's search bar.
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        UserLibrarySearchActivity.start(opener)
        val activity = Robolectric.buildActivity(UserLibrarySearchActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        activity.findViewById<SearchView>(R.id.search_view).setQuery(term, true)
        return activity
    }

    @Test
    fun aSearchShowsTheSavedItemsFoundOnTheAllTabAndATabPerKind() {
        Online.mark()
        val lessons = """{"success":true,"data":{"lessons":[{"id":"l1","title":"Algebra basics"}],"searchId":"q1"}}"""
        write("api/v1/saved-entities/search@term=algebra.json", lessons)
        write("api/v1/saved-entities/lessons/search@term=algebra.json", lessons)
        val activity = search("algebra")
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        val all = { activity.supportFragmentManager.fragments.filterIsInstance<SearchAllFragment>().singleOrNull() }
        val rows = { all()?.view?.findViewById<RecyclerView>(R.id.search_results_tab_rv) }
        idleUntil { (rows()?.childCount ?: 0) > 1 }

        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("All", "Lessons"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(all()!!.isResumed)
        // The lessons' heading, then the lesson.
        assertEquals(2, rows()!!.adapter!!.itemCount)
        assertTrue(texts(rows()!!).contains("Algebra basics"))
    }

    @Test
    fun aSearchThatCannotBeAnsweredShowsTheNoNetworkState() {
        val activity = search("algebra")
        val noNetwork = activity.findViewById<View>(R.id.empty_state_no_network_container)
        idleUntil { noNetwork.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tab_layout).visibility)
        assertEquals("Searching results for \"algebra\"", activity.findViewById<TextView>(R.id.searching_tv).text.toString())
    }
}
