/*
 * Exercises the search screen opened from the tests page against a MockWebServer that serves JSON
 * files written into a temporary folder. Each test writes the replies it needs and starts
 * SearchActivity with the test_page screen type. It then drives the screen through typing, the
 * see-all row, tab selection and paging while polling the main looper. Assertions cover content
 * and geometry, comparing window coordinates so views in different parents can be ordered
 * vertically. The server and the server-address property are set up before every test and torn
 * down after it, so the property never carries over between tests.
 */
package com.dornerio.tbapp.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.prefs.AppPrefs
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
class SearchActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * One server per test instance. JUnit creates a new instance for each test, so each test gets
     * its own server and port.
     */
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // server.url("/") includes the port chosen at start, so this line has to follow start().
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Polls rather than idling once, because replies are handled on background threads. The 20
     * second cap keeps a stuck screen from hanging the run, and the caller's next assertion
     * reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The y coordinate within the window. View.top is relative to the parent, so this is what lets
     * views in different containers be compared.
     */
    private fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

    @Test
    fun theTestsPageSearchShowsTrendingExamsThenTheResultsOfASubmittedTerm() {
        // Two popular targets, which the trending list is expected to show in this order.
        write("api/v2_1/target/popular.json", """{"data":{"targets":[
            {"_id":"t1","properties":{"title":"SSC CGL"}},{"_id":"t2","properties":{"title":"IBPS PO"}}]}}""")
        // An empty suggestion list, so typing produces only the see-all row.
        write("api/v1/search/suggestion.json", """{"success":true,"data":{"suggestions":[]}}""")
        write("api/v1/search/global.json", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"order":["tests"],
            "searchId":"s1","totalCount":{"value":"2"},"results":{"tests":[
            {"id":"tst-1","title":"SSC CGL Mock 1","questionCount":100,"duration":60},
            {"id":"tst-2","title":"SSC CGL Mock 2","questionCount":80,"duration":45}]}}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        // As the tests page's search opens it (SearchActivity.launchSearch(context, "test_page")).
        val intent = Intent(app, SearchActivity::class.java).putExtra("search_screen_type", "test_page")
        // visible() attaches the window so views are measured and laid out, which the size and
        // position checks need.
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()

        // The open search field under the toolbar, the trending exams in the list below it.
        val field = activity.findViewById<SearchView>(R.id.search_view)
        val terms = activity.findViewById<RecyclerView>(R.id.search_term_list)
        // The list is looked up inside the condition because it may not exist until the page
        // inflates it.
        idleUntil { activity.findViewById<RecyclerView>(R.id.trending_exams_rv_list)?.childCount == 2 }
        val exams = activity.findViewById<RecyclerView>(R.id.trending_exams_rv_list)
        val first = exams.getChildAt(0)
        val second = exams.getChildAt(1)
        assertEquals("SSC CGL", first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("IBPS PO", second.findViewById<TextView>(R.id.title).text.toString())
        // The field is wider than half the screen-wide list, and the list starts at or below the
        // field's bottom edge.
        assertTrue(field.width > terms.width / 2 && top(terms) >= top(field) + field.height)
        assertEquals(activity.window.decorView.width, terms.width)
        // The two cards sit side by side, the first ending before the second begins, and each card
        // is shorter than the list.
        assertTrue(first.right <= second.left && first.height in 1 until terms.height)

        // A typed term offers its search in a row between the field and the list; a tap on it searches.
        field.setQuery("ssc", false)
        // setQuery with false only sets the text without submitting, so the results come from
        // tapping the see-all row.
        val seeAll = activity.findViewById<Button>(R.id.see_all_button)
        idleUntil { seeAll.isShown }
        assertEquals("Search \"ssc\"", seeAll.text.toString())
        assertTrue(top(seeAll) >= top(field) + field.height && top(terms) >= top(seeAll) + seeAll.height)
        seeAll.performClick()
        val pager = activity.findViewById<ViewPager2>(R.id.search_result_vp)
        // A ViewPager2's first child is its internal RecyclerView, and a holder at position 0
        // means the first page is bound. Two children in the all-results list means its header and
        // first test are laid out.
        idleUntil { (pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(0) != null &&
            activity.findViewById<RecyclerView>(R.id.all_search_result_rv)?.childCount == 2 }
        val tabs = activity.findViewById<TabLayout>(R.id.search_result_tl)
        assertEquals(View.GONE, terms.visibility)
        // One tab for all results, plus one for the single category in the order array.
        assertEquals(2, tabs.tabCount)
        assertEquals(activity.window.decorView.width, pager.width)
        assertTrue(top(pager) >= top(tabs) + tabs.height && tabs.height > 0)
        // The "Searching results for" line, still there, is under the results, which cover it.
        val searching = activity.findViewById<View>(R.id.searching)
        val panel = activity.findViewById<View>(R.id.tabs)
        // Passes if the line is hidden. Otherwise the panel has to be raised above it, have a
        // background and span its full height.
        assertTrue(searching.visibility != View.VISIBLE || (panel.z > searching.z && panel.background != null &&
            top(panel) <= top(searching) && top(panel) + panel.height >= top(searching) + searching.height))

        // The all-results page: the tests' header with "View all", then the tests, one under the other.
        val results = activity.findViewById<RecyclerView>(R.id.all_search_result_rv)
        val header = results.getChildAt(0)
        val test = results.getChildAt(1)
        assertEquals("Tests", header.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("View all", (header.findViewById<ViewGroup>(R.id.container).getChildAt(0) as TextView).text.toString())
        // The header stays shorter than a quarter of the pager, so it has not stretched.
        assertTrue(header.height in 1 until pager.height / 4)
        // A test row starts under the header, matches its width and takes more than three quarters
        // of the pager's width.
        assertTrue(test.top >= header.bottom && test.width == header.width && test.width > pager.width * 3 / 4)
        assertEquals("SSC CGL Mock 1", test.findViewById<TextView>(R.id.test_series_section_test_title_tv).text.toString())
        // The second test lies past the laid-out rows, so the list is scrolled to create its
        // holder before it is read.
        results.scrollToPosition(2)
        idleUntil { results.findViewHolderForAdapterPosition(2) != null }
        assertEquals("SSC CGL Mock 2", results.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.test_series_section_test_title_tv).text.toString())
    }

    @Test
    fun theTestsTabOfASearchShowsTheFreeTestsAndQuizzesOfItsAnswer() {
        write("api/v1/search/suggestion.json", """{"success":true,"data":{"suggestions":[]}}""")
        write("api/v1/search/global.json", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"order":["tests"],
            "searchId":"s1","totalCount":{"value":"1"},"results":{"tests":[{"id":"tst-1","title":"SSC CGL Mock 1","questionCount":100,"duration":60}]}}}""")
        // The tests tab's own search for the typed term (no target chosen), then each of its pages' list.
        write("api/v1/search/global@searchOn=freeTests,testSeries,quizzes,pyp&targetId=&term=ssc.json", """{"success":true,
            "curTime":"2024-03-05T10:00:00Z","data":{"order":["freeTests","quizzes"],"searchId":"s2","results":{
            "freeTests":[{"id":"ft-1","title":"SSC Free Mock"}],"quizzes":[{"id":"qz-1","title":"SSC Daily Quiz","isQuiz":true}]}}}""")
        // Replies for the free tests page, and for the quizzes page below, which the inner pages
        // request by category.
        write("api/v1/search/individual@searchObj=freeTests&term=ssc.json", """{"success":true,"curTime":"2024-03-05T10:00:00Z",
            "data":{"searchId":"s3","results":{"freeTests":[{"id":"ft-1","title":"SSC Free Mock"}]}}}""")
        write("api/v1/search/individual@searchObj=quizzes&term=ssc.json", """{"success":true,"curTime":"2024-03-05T10:00:00Z",
            "data":{"searchId":"s4","results":{"quizzes":[{"id":"qz-1","title":"SSC Daily Quiz","isQuiz":true}]}}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val intent = Intent(app, SearchActivity::class.java).putExtra("search_screen_type", "test_page")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        activity.findViewById<SearchView>(R.id.search_view).setQuery("ssc", false)
        val seeAll = activity.findViewById<Button>(R.id.see_all_button)
        idleUntil { seeAll.isShown }
        seeAll.performClick()
        val tabs = activity.findViewById<TabLayout>(R.id.search_result_tl)
        idleUntil { tabs.tabCount == 2 }
        // Tab 1 is the tests tab, and tab 0 is all results.
        tabs.getTabAt(1)!!.select()

        // The tests tab: its own tab row (free tests, quizzes) over the pages, no error.
        val page = { (activity.findViewById<ViewPager2>(R.id.search_result_vp).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView }
        val inner = { page()?.findViewById<ViewPager2>(R.id.view_pager) }
        // The page currently shown by the inner pager, found through its currentItem.
        val shown = { inner()?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)?.itemView } }
        val firstTitle = { shown()?.findViewById<RecyclerView>(R.id.searches_category_rv)?.getChildAt(0)?.findViewById<TextView>(R.id.test_series_section_test_title_tv)?.text?.toString() }
        // Waits until the shown page's first row has a title, so the tab row and its list are both
        // present.
        idleUntil { firstTitle() != null }
        val row = page()!!.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Free tests", "Quizzes"), (0 until row.tabCount).map { row.getTabAt(it)!!.text.toString() })
        // The error container id comes from the ui module's R class, not the app's.
        assertTrue(!page()!!.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container).isShown)
        assertEquals("SSC Free Mock", firstTitle())
        // Switching to the quizzes page needs its own reply, so the test waits again for that
        // page's first title.
        inner()!!.currentItem = 1
        idleUntil { firstTitle() == "SSC Daily Quiz" }
        assertEquals("SSC Daily Quiz", firstTitle())
    }

    /**
     * The fixed 360 by 800 dp screen makes the width and height fractions below come out the same
     * on every machine.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun thePapersTabOfATestsSearchShowsItsExamCardsAboveThePapers() {
        write("api/v1/search/suggestion.json", """{"success":true,"data":{"suggestions":[]}}""")
        write("api/v1/search/global.json", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"order":["tests"],
            "searchId":"s1","totalCount":{"value":"1"},"results":{"tests":[{"id":"tst-1","title":"Reasoning Mock 1","questionCount":100,"duration":60}]}}}""")
        // The same two papers serve both the tab's search and the papers page's own request.
        val papers = """[{"id":"pyp-1","title":"SSC CGL 2023 Reasoning Paper","questionCount":25,"duration":20,"totalMark":50},
            {"id":"pyp-2","title":"IBPS PO 2022 Reasoning Paper","questionCount":35,"duration":25,"totalMark":35}]"""
        // pyp comes first in the order array, so the inner tabs read Previous year papers, then
        // Free tests.
        write("api/v1/search/global@searchOn=freeTests,testSeries,quizzes,pyp&targetId=&term=reasoning.json", """{"success":true,
            "curTime":"2024-03-05T10:00:00Z","data":{"order":["pyp","freeTests"],"searchId":"s2","results":{"pyp":$papers,
            "freeTests":[{"id":"ft-1","title":"Reasoning Free Mock"}]}}}""")
        // The papers tab asks for the exams of the term and for its papers.
        write("api/v1/search/individual@searchObj=targets&term=reasoning.json", """{"success":true,"data":{"searchId":"s3","results":{"targets":[
            {"_id":"t1","properties":{"title":"SSC CGL"},"stats":{"studentCount":12000}},
            {"_id":"t2","properties":{"title":"IBPS PO"},"stats":{"studentCount":800}}]}}}""")
        write("api/v1/search/individual@searchObj=pyp&term=reasoning.json", """{"success":true,"curTime":"2024-03-05T10:00:00Z",
            "data":{"searchId":"s4","results":{"pyp":$papers}}}""")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val intent = Intent(app, SearchActivity::class.java).putExtra("search_screen_type", "test_page")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().visible().get()
        activity.findViewById<SearchView>(R.id.search_view).setQuery("reasoning", false)
        val seeAll = activity.findViewById<Button>(R.id.see_all_button)
        idleUntil { seeAll.isShown }
        seeAll.performClick()
        val tabs = activity.findViewById<TabLayout>(R.id.search_result_tl)
        idleUntil { tabs.tabCount == 2 }
        tabs.getTabAt(1)!!.select()

        // The tests tab's papers page: "Exams", the exam cards in a row, "QUESTION PAPERS", the papers.
        val page = { (activity.findViewById<ViewPager2>(R.id.search_result_vp).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView }
        val list = { page()?.findViewById<RecyclerView>(R.id.searches_category_rv) }
        // Five rows: the Exams header, the row of exam cards, the QUESTION PAPERS header and the
        // two papers.
        idleUntil { (list()?.childCount ?: 0) >= 5 }
        val row = page()!!.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Previous year papers", "Free tests"), (0 until row.tabCount).map { row.getTabAt(it)!!.text.toString() })
        val rows = list()!!
        // Row 1 holds a horizontal list of its own that may not have laid out its cards yet, hence
        // the wait that follows.
        val exams = rows.getChildAt(1).findViewById<RecyclerView>(com.dornerio.tbapp.ui.R.id.recycler_view)
        idleUntil { exams.childCount == 2 }
        val texts = { v: View, id: Int -> v.findViewById<TextView>(id).text.toString() }
        assertEquals("Exams", texts(rows.getChildAt(0), R.id.title))
        listOf("SSC CGL" to "12K Students Preparing", "IBPS PO" to "800 Students Preparing").forEachIndexed { i, (name, line) ->
            val card = exams.getChildAt(i)
            val icon = card.findViewById<View>(R.id.icon)
            val heading = card.findViewById<TextView>(R.id.heading)
            val sub = card.findViewById<TextView>(R.id.sub_heading)
            assertEquals(name, heading.text.toString())
            assertEquals(line, sub.text.toString())
            // The icon, then its name over its "Students Preparing" line, each seen whole inside the card.
            assertTrue(icon.width > 0 && heading.width > 0 && sub.width > 0 && heading.height > 0 && sub.height > 0 && sub.right <= card.width)
            assertTrue(icon.right <= heading.left && icon.right <= sub.left && heading.bottom <= sub.top)
            // Each card is under a third of the list's height and starts within the width of the
            // card row.
            assertTrue(card.height in 1 until rows.height / 3 && card.left in 0 until exams.width)
        }
        assertTrue(exams.getChildAt(0).right <= exams.getChildAt(1).left)
        // The papers below the exams, readable in the page.
        assertEquals("QUESTION PAPERS", texts(rows.getChildAt(2), R.id.title))
        assertTrue(rows.getChildAt(1).bottom <= rows.getChildAt(2).top)
        listOf("SSC CGL 2023 Reasoning Paper", "IBPS PO 2022 Reasoning Paper").forEachIndexed { i, title ->
            val paper = rows.getChildAt(3 + i)
            assertEquals(title, texts(paper, com.dornerio.tbapp.ui.R.id.title_tv))
            // Row 3 + i sits below row 2 + i, which is the header for the first paper and the
            // previous paper for the second, and ends inside the list.
            assertTrue(paper.top >= rows.getChildAt(2 + i).bottom && paper.bottom <= rows.height && paper.height > 0)
        }
    }

    @Test
    fun turnedTheSearchShowsTheOnePageTheSystemRestores() {
        val context = RuntimeEnvironment.getApplication()
        AppPrefs.init(context)
        val intent = Intent(context, SearchActivity::class.java).putExtra("search_screen_type", "test_page")
        val controller = Robolectric.buildActivity(SearchActivity::class.java, intent).setup()
        // recreate() destroys and rebuilds the activity as on a configuration change, saving and
        // restoring fragment state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // A second SearchFragment would show up here if the activity added a new one on top of the
        // restored one.
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is app.search.SearchFragment })
    }
}
