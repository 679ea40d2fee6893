/*
 * Tests the goal search screen hosted by SuperSearchActivity, reading its SuperSearchFragment's
 * binding directly. One test fills the app database with saved terms and checks their order and
 * layout. The others serve search replies from a cache-dir folder through a MockWebServer and
 * submit a term. They then check the result tabs, a recreation, the saved term on reopening, and a
 * note opening its lesson. RxJava plugin hooks, the server-address property and the database
 * outlive a single test, so each is reset, cleared or emptied after use.
 */
package com.dornerio.tbapp.search.superSearchBar

import android.content.Intent
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.search.SuperSearchTerm
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import android.view.View
import android.widget.TextView
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import search.ui.SuperSearchFragment

@RunWith(RobolectricTestRunner::class)
class SuperSearchActivityTest {

    /**
     * Removes the io scheduler override installed in the first test, so it does not carry into
     * later tests in the same process.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun goalSearchListsTheRecentTermsNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // Runs io work on the calling thread, so the database read completes while the main looper
        // idles, with no polling.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val dao = AppDatabase.getInstance().superSearchTermDao()
        // Inserted with ids 1 and 2. The list is expected newest first, so polity, the later one,
        // leads.
        dao.insertSuperSearchTerm(SuperSearchTerm(1L, "algebra"))
        dao.insertSuperSearchTerm(SuperSearchTerm(2L, "polity"))

        val intent = Intent(app, SuperSearchActivity::class.java)
            .putExtra("goal_id", "goal1").putExtra("goal_title", "SSC")
        val activity = Robolectric.buildActivity(SuperSearchActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SuperSearchFragment>().single()
        // The cast to ListAdapter exposes currentList, the submitted items in display order.
        val adapter = fragment.binding.searchTermList.adapter!!
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("polity", "algebra"), (0 until adapter.itemCount).map {
            ((adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList[it] as SuperSearchTerm).term
        })

        // The goal's search field is open beside the back button, and the terms are listed under it.
        val binding = fragment.binding
        val field = binding.toolbar.searchView
        assertFalse(field.isIconified)
        assertEquals("Search in SSC", field.queryHint.toString())
        // The field starts at or right of the back button's right edge and takes more than half
        // the toolbar.
        assertTrue(field.left >= binding.toolbar.backButton.right && field.width > binding.toolbar.root.width / 2)
        val terms = binding.searchTermList
        assertTrue(terms.top >= binding.toolbar.root.bottom && terms.width == binding.root.width)
        val rows = (0 until terms.childCount).map { terms.getChildAt(it) }
        assertEquals(2, rows.size)
        assertTrue(rows[1].top >= rows[0].bottom)
        // Each row reads its term, as high as its text, on the list's opaque page.
        assertEquals(listOf("polity", "algebra"), rows.map { row -> texts(row).joinToString("") { it.text } })
        assertTrue(rows.all { it.height in 1 until terms.height / 4 })
        // Alpha 255 is fully opaque, so nothing behind the list shows through.
        assertEquals(255, (terms.background as android.graphics.drawable.ColorDrawable).alpha)
        // With only saved terms to show, every error, empty and results view stays gone.
        listOf(binding.errorState.root, binding.noNetwork.root, binding.noResults.root, binding.resultsContainer)
            .forEach { assertEquals(View.GONE, it.visibility) }
    }

    /**
     * Native graphics gives real text measurement, which the line and ellipsis checks further down
     * rely on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun aTermsResultsShowUnderTheSearchFieldOverItsSearchingLine() {
        // A fixed folder under the app's cache dir rather than a TemporaryFolder rule. The server
        // answers from whatever files are in it.
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "superSearchData")
        File(folder, "api/v1/search").mkdirs()
        File(folder, "api/v1/search/individual@searchObj=galveVanChapter.json").writeText("""{"success":true,"data":{"chapters":[
            {"_id":"c1","title":"Ratio basics","subjectTitle":"Maths"},{"_id":"c2","title":"Ratio problems","subjectTitle":"Maths"}]}}""")
        File(folder, "api/v1/search/individual@searchObj=tests.json").writeText("""{"success":true,"data":{"tests":[
            {"id":"t1","title":"Ratio and Proportion Test 1"},{"id":"t2","title":"Ratio and Proportion Test 2"}]}}""")
        // An empty data object at the bare individual path.
        File(folder, "api/v1/search/individual.json").writeText("""{"success":true,"data":{}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppContextHolder.init(app)
            AppPrefs.init(app)
            Online.mark()
            val intent = Intent(app, SuperSearchActivity::class.java).putExtra("goal_id", "goal1").putExtra("goal_title", "SSC")
            val controller = Robolectric.buildActivity(SuperSearchActivity::class.java, intent).setup()
            val activity = controller.get()
            ShadowLooper.idleMainLooper()
            val binding = activity.supportFragmentManager.fragments.filterIsInstance<SuperSearchFragment>().single().binding

            // Unlike the polling helper in SearchActivityTest, this one idles once more after the
            // loop, so work posted after the last check also runs.
            fun waitFor(done: () -> Boolean) {
                val end = System.currentTimeMillis() + 20_000
                while (!done() && System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper()
                    Thread.sleep(20)
                }
                ShadowLooper.idleMainLooper()
            }
            // true submits the query, which starts the search and saves the term the reopening
            // part later expects.
            binding.toolbar.searchView.setQuery("ratio", true)
            waitFor { binding.resultsContainer.visibility == View.VISIBLE }

            // The results (tabs over their pages) fill the page under the toolbar, over the searching line.
            assertEquals(View.VISIBLE, binding.resultsContainer.visibility)
            assertTrue(binding.resultsContainer.top >= binding.toolbar.root.bottom && binding.resultsContainer.width == binding.root.width)
            assertTrue(binding.viewPager.height > binding.root.height / 2 && binding.tabLayout.tabCount > 0)
            val page = binding.root as android.view.ViewGroup
            // Later children draw over earlier ones at equal elevation, so a higher index puts the
            // results over the searching line.
            assertTrue(page.indexOfChild(binding.resultsContainer) > page.indexOfChild(binding.searching.root))
            assertEquals(View.GONE, binding.searchTermList.visibility)

            // The Test tab's rows are as wide as the page: each test's title reads whole, in the lines its box shows.
            (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!! }.first { it.text == "Test" }.select()
            ShadowLooper.idleMainLooper()
            // getGlobalVisibleRect drops titles on pages or rows that are off screen.
            val titles = texts(binding.viewPager).filter { it.getGlobalVisibleRect(android.graphics.Rect()) && it.text.startsWith("Ratio and Proportion Test") }
            assertEquals(listOf("Ratio and Proportion Test 1", "Ratio and Proportion Test 2"), titles.map { it.text.toString() })
            // The laid-out text height fits inside the box less its vertical padding, and the last
            // line has no ellipsis, so each title shows whole.
            titles.forEach { assertTrue(it.layout.height <= it.height - it.compoundPaddingTop - it.compoundPaddingBottom && it.layout.getEllipsisCount(it.lineCount - 1) == 0) }

            // Turned, the page shows its search field on an opaque page: the one the system restores, alone.
            controller.recreate()
            ShadowLooper.idleMainLooper()
            // recreate() above rebuilt the activity as a rotation would. single() fails here if a
            // second fragment was added to the restored one.
            val turned = controller.get().supportFragmentManager.fragments.filterIsInstance<SuperSearchFragment>().single().binding
            assertTrue(turned.toolbar.searchView.isShown && turned.toolbar.searchView.width > turned.root.width / 2)
            assertEquals(255, (turned.root.background as android.graphics.drawable.ColorDrawable).alpha)

            // Opened again, the goal search lists the searched term; touched, its row shows the term's results.
            controller.pause().stop().destroy()
            // The first activity was fully destroyed, so this one starts from the saved term
            // alone, without restored state.
            val again = Robolectric.buildActivity(SuperSearchActivity::class.java, intent).setup().get()
                .supportFragmentManager.fragments.filterIsInstance<SuperSearchFragment>().single().binding
            // The term list is read from the database, so the test waits for its first row.
            waitFor { again.searchTermList.childCount > 0 }
            val row = again.searchTermList.getChildAt(0)
            assertEquals(listOf("ratio"), texts(again.searchTermList).map { it.text.toString() })
            assertTrue(row.top >= 0 && row.height in 1 until again.searchTermList.height / 4)
            // Tapping the saved term runs its search again against the same server.
            row.performClick()
            waitFor { again.resultsContainer.visibility == View.VISIBLE }
            assertEquals(View.GONE, again.searchTermList.visibility)
            assertTrue(again.resultsContainer.isShown && again.tabLayout.tabCount > 0)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            // The search saved its term: the app's database outlives this test.
            Thread { AppDatabase.getInstance().clearAll() }.apply { start(); join() }
        }
    }

    @Test
    fun aNoteFoundByTheGoalSearchOpensItsLesson() {
        val folder = File(RuntimeEnvironment.getApplication().cacheDir, "superSearchNotes")
        File(folder, "api/v1/search").mkdirs()
        File(folder, "api/v1/search/individual@searchObj=galveVanNote.json").writeText("""{"success":true,"data":{"notes":[{"_id":"n1","title":"Ratio notes"}]}}""")
        File(folder, "api/v1/search/individual.json").writeText("""{"success":true,"data":{}}""")
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppContextHolder.init(app)
            AppPrefs.init(app)
            Online.mark()
            val intent = Intent(app, SuperSearchActivity::class.java).putExtra("goal_id", "goal1").putExtra("goal_title", "SSC")
            val activity = Robolectric.buildActivity(SuperSearchActivity::class.java, intent).setup().visible().get()
            ShadowLooper.idleMainLooper()
            val binding = activity.supportFragmentManager.fragments.filterIsInstance<SuperSearchFragment>().single().binding
            binding.toolbar.searchView.setQuery("ratio", true)
            // A local function, so each loop pass looks again. A match must be shown and have a
            // width, not just exist in some page.
            fun note(): TextView? = texts(binding.viewPager).firstOrNull { it.text.toString() == "Ratio notes" && it.isShown && it.width > 0 }
            val end = System.currentTimeMillis() + 20_000
            // The Notes tab may not exist until results arrive, so each pass looks for it and
            // selects it.
            while (note() == null && System.currentTimeMillis() < end) {
                (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!! }.firstOrNull { it.text == "Notes" }?.select()
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }

            // The note's row opens its lesson (the note's id as the module).
            (note()!!.parent as View).performClick()
            // The click went to the title's parent, the row. Idling lets the click's work run
            // before the started activity is read.
            ShadowLooper.idleMainLooper()
            // Robolectric records started activities instead of launching them, and
            // nextStartedActivity returns the intent that was sent.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(LessonsExploreActivity::class.java.name, opened.component!!.className)
            assertEquals("n1", opened.getStringExtra("module_id"))
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
            // The database is emptied on a separate thread and joined, so the clear finishes
            // before the next test starts.
            Thread { AppDatabase.getInstance().clearAll() }.apply { start(); join() }
        }
    }

    /**
     * Collects depth first, in child order, so a row's texts join in reading order. A view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(view: View): List<TextView> =
        if (view is TextView) listOf(view) else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
