/*
 * Robolectric tests for UserLibrarySearchActivity against a MockWebServer. The @Before method
 * starts the server, serves the TemporaryFolder's JSON files through DataFolderDispatcher and
 * points ServerAddress.SETTING at it; @After clears the property and stops the server. Tests write
 * the replies they need with write, start a search with search, and poll with idleUntil while
 * replies arrive off the main thread. DELETE requests are recorded in deletes, and onDelete lets a
 * test rewrite the files so that the next search answers as it would after the removal.
 */
package com.dornerio.tbapp.android.navdrawer.vault.search

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.userlibrary.SearchAllFragment
import app.userlibrary.SearchTypeFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
import com.google.android.material.tabs.TabLayout
import dialogs.RemoveSavedItemDialog
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class UserLibrarySearchActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    /** The stand-in's DELETE requests; [onDelete] answers them as the server would change. */
    private val deletes = CopyOnWriteArrayList<String>()
    /**
     * Does nothing by default; a test assigns it before searching. It runs on the server's
     * dispatch thread before the DELETE gets its reply.
     */
    private var onDelete: () -> Unit = {}

    @Before
    fun startStandIn() {
        val standIn = DataFolderDispatcher(folder.root)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "DELETE") {
                    // Records the path with the videoId query parameter, for example
                    // "/api/v1/saved-entities/videos?videoId=M".
                    deletes += request.requestUrl!!.run { "$encodedPath?videoId=${queryParameter("videoId")}" }
                    onDelete()
                }
                return standIn.dispatch(request)
            }
        }
        server.start()
        // Set after start, because server.url needs the port the server was given.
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

    /**
     * Polls for up to 20 s: it idles the main looper, then sleeps so that network threads can make
     * progress. On timeout it returns without failing, and the assertions that follow are what
     * fail.
     */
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

    /**
     * Opens the search the way the vault does: start runs from a created FragmentActivity, and the
     * activity is built from the intent it started. setQuery with submit true sends the term at
     * once.
     */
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
        // This lessons reply is reused for the all-kinds file, where questions and videos are
        // spliced in before searchId, giving data
        // {"lessons":[…],"questions":[…],"videos":[…],"searchId":"q1"}.
        val lessons = """{"success":true,"data":{"lessons":[{"id":"l1","title":"Algebra basics"}],"searchId":"q1"}}"""
        // A bare JSON member rather than an object, pasted inside the data objects below.
        val videos = """"videos":[{"id":"v1","title":"Algebra video","type":"Video"}]"""
        val questions = """[{"_id":"q1","qid":"q1","title":"Maths","data":{"value":"Algebra: what is 2x = 4?"}}]"""
        write("api/v1/saved-entities/search@term=algebra.json", lessons.replace(""","searchId""", ""","questions":$questions,$videos,"searchId"""))
        write("api/v1/saved-entities/lessons/search@term=algebra.json", lessons)
        write("api/v1/saved-entities/videos/search@term=algebra.json", """{"success":true,"data":{$videos,"searchId":"q1"}}""")
        write("api/v2/saved-question/search@term=algebra.json", """{"success":true,"data":{"norraRio":$questions}}""")
        val activity = search("algebra")
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // These lambdas look the fragment and its list up again on each call, because the fragment
        // or its view may be replaced as tabs switch.
        val all = { activity.supportFragmentManager.fragments.filterIsInstance<SearchAllFragment>().singleOrNull() }
        val rows = { all()?.view?.findViewById<RecyclerView>(R.id.search_results_tab_rv) }
        // More than one child means the list holds more than its first heading.
        idleUntil { (rows()?.childCount ?: 0) > 1 }

        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(listOf("All", "Lessons", "Questions", "Videos"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(all()!!.isResumed)
        // The lessons' heading, then the lesson, and so on for the questions and videos.
        assertEquals(6, rows()!!.adapter!!.itemCount)
        assertTrue(texts(rows()!!).contains("Algebra basics"))

        // The rows fill the page's width, on the All tab and on the tab that the section's "View all" opens.
        val page = activity.findViewById<View>(R.id.view_pager).width
        // Every laid-out row must be exactly as wide as view_pager.
        assertEquals(List(rows()!!.childCount) { page }, (0 until rows()!!.childCount).map { rows()!!.getChildAt(it).width })
        // The first child is the lessons heading, and its view_more opens that kind's tab.
        rows()!!.getChildAt(0).findViewById<View>(R.id.view_more).performClick()
        // The resumed SearchTypeFragment is the one on the tab currently shown.
        val tab = { activity.supportFragmentManager.fragments.filterIsInstance<SearchTypeFragment>().singleOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.search_results_tab_rv) }
        idleUntil { (tab()?.childCount ?: 0) > 0 }
        assertEquals(page, tab()!!.getChildAt(0).width)
        // The found title must fit on one line at the full page width.
        assertEquals(1, tab()!!.getChildAt(0).findViewById<TextView>(R.id.title).lineCount)
        // Back to All after the last tab: its rows are still there.
        tabs.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        tabs.getTabAt(0)!!.select()
        // The test waits again because the All tab's view may be rebuilt after the other tab was
        // shown.
        idleUntil { (rows()?.childCount ?: 0) > 1 }
        assertTrue(texts(rows()!!).contains("Algebra basics"))
    }

    @Test
    fun aSearchThatCannotBeAnsweredShowsTheNoNetworkState() {
        // Online.mark is not called and no files are written, so the search gets no usable reply.
        val activity = search("algebra")
        val noNetwork = activity.findViewById<View>(R.id.empty_state_no_network_container)
        idleUntil { noNetwork.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, noNetwork.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tab_layout).visibility)
        // The searching label quotes the submitted term.
        assertEquals("Searching results for \"algebra\"", activity.findViewById<TextView>(R.id.searching_tv).text.toString())
    }

    /** Taps the middle of [target] as a finger would: down and up on [root] at that point. */
    private fun tap(root: View, target: View) {
        val r = IntArray(2).also { root.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        val x = (t[0] - r[0] + target.width / 2).toFloat()
        val y = (t[1] - r[1] + target.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFoundVideoIsRemovedThroughItsMenuAndTheSearchNoLongerShowsIt() {
        Online.mark()
        // Ids are the first letter of each title, so "Motion in a line" is id "M".
        fun videos(vararg titles: String) = titles.joinToString(",", """{"success":true,"data":{"videos":[""", """],"searchId":"q1"}}""") {
            """{"id":"${it.take(1)}","title":"$it","type":"Video"}"""
        }
        // Writes the same video list to both the all-kinds and the videos-only search file, so the
        // two tabs agree.
        val found = { titles: Array<String> ->
            listOf("search", "videos/search").forEach { write("api/v1/saved-entities/$it@term=motion.json", videos(*titles)) }
        }
        found(arrayOf("Motion in a line", "Projectile motion"))
        write("api/v1/saved-entities/videos.json", """{"success":true}""")
        // After the DELETE, both files hold only Projectile motion, so the refreshed search shows
        // that video alone.
        onDelete = { found(arrayOf("Projectile motion")) }
        val activity = search("motion")
        // Takes the last resumed SearchAllFragment, because the view-pager may hold more than one
        // instance.
        val rows = { activity.supportFragmentManager.fragments.filterIsInstance<SearchAllFragment>().lastOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.search_results_tab_rv) }
        // More than two children means the heading and both videos are shown.
        idleUntil { (rows()?.childCount ?: 0) > 2 }
        // "otion" matches both titles whatever the case of Motion's first letter.
        assertEquals(listOf("Motion in a line", "Projectile motion"), texts(rows()!!).filter { it.contains("otion") })

        // The first video's options icon opens its menu; Remove item asks, and Remove removes it.
        val row = rows()!!.findViewHolderForAdapterPosition(1)!!.itemView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click throttle
        tap(rows()!!, row.findViewById(R.id.option_iv))
        // The opened menu needs a new layout pass before the label gets a size.
        rows()!!.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        val label = row.findViewById<TextView>(R.id.delete_text)
        assertEquals("Remove item", label.text.toString())
        assertTrue(label.isShown && label.width > 0 && label.height > 0)
        tap(rows()!!, label)
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") as RemoveSavedItemDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the adapter has two items, the heading and one video, and both are laid out
        // as children.
        idleUntil { rows()?.adapter?.itemCount == 2 && rows()!!.childCount == 2 }

        // Exactly one DELETE is expected, for video id "M".
        assertEquals(listOf("/api/v1/saved-entities/videos?videoId=M"), deletes)
        assertEquals(listOf("Projectile motion"), texts(rows()!!).filter { it.contains("otion") })
    }
}
