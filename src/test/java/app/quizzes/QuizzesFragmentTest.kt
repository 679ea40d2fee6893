/*
 * Tests the quizzes page under Robolectric. The first test lets the initial load fail, then sets
 * QuizzesViewModel's LiveData by hand and checks the rows and the live panel's launch. The other
 * two run the app against a MockWebServer over a temporary folder, with the server address in a
 * system property. One goes through the error state, retry, attempted tests and filtering; the
 * other goes from the dashboard's exam tab to the quizzes page, its toolbar and its search.
 * Response files are written just before the step that requests them, and idleUntil polls the main
 * looper while views and texts flatten hierarchies for lookups.
 */
package app.quizzes

import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.DataFolderDispatcher
import server.Online
import java.io.File
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.models.AllQuizzesItem
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizzesFragmentTest {

    /**
     * A fresh folder for each test; files are written into it just before the step whose requests
     * need them.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Runs the main looper's due tasks without advancing its clock, then sleeps 20 ms for
     * background threads. It repeats for up to 20 s of wall time, then asserts with the given
     * description.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    @Test
    fun quizzesListShowsTheLivePanelAndARunningQuizOpensItsAttempt() {
        val activity = Robolectric.buildActivity(QuizzesActivity::class.java).setup().get()
        // QuizzesActivity is expected to hold exactly one fragment, and single() fails otherwise.
        val fragment = activity.supportFragmentManager.fragments.single() as QuizzesFragment
        // Fetched from the fragment's ViewModelStore; the test relies on this being the instance
        // whose LiveData the page observes.
        val viewModel = ViewModelProvider(fragment).get(QuizzesViewModel::class.java)

        // The first load goes to the (unreachable) server and fails.
        val end = System.currentTimeMillis() + 20_000
        // The same polling as idleUntil, written out, running until the first load yields an
        // Error.
        while (viewModel.quizzesLiveData.value !is RequestResult.Error && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(viewModel.quizzesLiveData.value is RequestResult.Error)

        val quiz = TestSeriesSectionTest(id = "q1", title = "Daily GK")
        // A card for quiz q1 with status START, wrapping the quiz whose id the launched intent
        // must carry.
        val card = LivePanelDataWrapper("q1", "Daily GK", null, null, null, null, "c1", quiz, "QUIZ",
            LiveStatusConstants.START, false, null, "SSC", "All Quizzes")
        // The failed result is replaced with three rows: a section title, the live panel and the
        // all-quizzes heading. This drives the fragment's observer once the looper idles.
        viewModel.quizzesLiveData.value = RequestResult.Success(
            mutableListOf<Any>(LivePanelSectionTitleViewType(R.string.test_your_all_india_standing, "QUIZ"),
                LivePanelWrapper(listOf(card)), AllQuizzesItem())
        )
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.quizzes_recycler_view)
        // measure(0, 0) passes UNSPECIFIED specs, since 0 is MeasureSpec.UNSPECIFIED with size 0;
        // laying out at 1000 by 3000 then binds all three rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertEquals(3, list.adapter!!.itemCount)
        // The all-quizzes heading is a row, not a screen: its title and filter button show.
        val allQuizzes = list.findViewHolderForAdapterPosition(2)!!.itemView
        // The range 1..999 rules out both a zero-height row and one stretched to the list's full
        // 3000.
        assertTrue(allQuizzes.height in 1..999)
        assertEquals("All quizzes", allQuizzes.findViewById<android.widget.TextView>(R.id.title_text).text.toString())
        assertEquals("Filter", allQuizzes.findViewById<Button>(R.id.action_button).text.toString())

        val panel = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.live_test_rv)
        // The panel is a nested RecyclerView and needs its own measure and layout before its first
        // card is bound.
        panel.measure(0, 0); panel.layout(0, 0, 1000, 500)
        panel.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.live_test_cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        // The CTA must open the attempt with test_id q1 and is_quiz true; the false default makes
        // a missing extra fail.
        assertEquals(TestAttemptActivity::class.java.name, started.component!!.className)
        assertEquals("q1", started.getStringExtra("test_id"))
        assertTrue(started.getBooleanExtra("is_quiz", false))
    }

    @Test
    @Config(qualifiers = "h800dp") // the list's two quiz rows in view
    fun quizzesThatFailToLoadShowTheErrorStateRetryListsThemAndAllAttemptedQuizzesOpensTheExamsAttemptedTests() {
        // The folder starts empty, so the first load has nothing to read.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppContextHolder.init(app)
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            Online.mark()
            // An exam's quizzes, of no particular category (the sentinels under which the page offers its filter button).
            val intent = Intent(app, QuizzesActivity::class.java).putExtra("exam_id", "e1").putExtra("exam_name", "SSC CGL")
                .putExtra("category_name", "null_c_name").putExtra("category_id", "null_c_id")
            // The intent carries exam e1, which the attempted-tests step expects back as targetId.
            val activity = Robolectric.buildActivity(QuizzesActivity::class.java, intent).setup().get()
            // single() again requires the activity to hold one fragment, and its view is the page
            // that every lookup below uses.
            val page = (activity.supportFragmentManager.fragments.single() as QuizzesFragment).requireView()
            // The folder holds no quizzes yet: the server answers 404.
            val error = page.findViewById<View>(R.id.empty_state_error_container)
            idleUntil("the error state") { error.isShown }
            val retry = error.findViewById<Button>(R.id.retry)
            assertEquals("RETRY", retry.text.toString())
            // A height above zero shows the button is laid out, not just marked visible.
            assertTrue(retry.isShown && retry.height > 0)

            // Written only after the error showed, so the retry's requests find data that the
            // first load did not.
            write("api/v1/students/target-family-details.json",
                """{"data":{"superGroup":[{"_id":"sg1","isEnrolled":true,"targets":[{"_id":"e1","isEnrolled":true}]}]}}""")
            write("api/v2/live-quizzes/recommended.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"liveQuizzes":[]}}""")
            val quiz = { id: String, title: String -> """{"id":"$id","title":"$title","availFrom":"2026-12-01T09:00:00Z","isFree":true}""" }
            // The request with skip=0 gets the two quizzes, and one to recommended without
            // parameters gets an empty list.
            write("api/v2/quizzes/recommended@skip=0.json",
                """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[${quiz("q1", "Daily GK 1")},${quiz("q2", "Daily GK 2")}]}}""")
            write("api/v2/quizzes/recommended.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[]}}""")
            retry.performClick()
            val list = page.findViewById<RecyclerView>(R.id.quizzes_recycler_view)
            // Scans only the list's attached children, so any title found is in a row currently
            // laid out; it returns null when the title is absent.
            val titled = { title: String -> (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> texts(row).contains(title) } }
            idleUntil("the two quizzes") { titled("Daily GK 1") != null && titled("Daily GK 2") != null }
            assertTrue(!error.isShown && list.isShown)
            // The two quizzes on screen (the second begins in view), one under the other, each across the list (within its spacing).
            val (first, second) = titled("Daily GK 1")!! to titled("Daily GK 2")!!
            // The second row starts at or below the first's bottom and above the list's bottom
            // edge, so it begins in view.
            assertTrue(second.top >= first.bottom && second.top < list.height)
            // left plus right equal to the list's width means equal side margins; in a 1080-wide
            // list, a row from 16 to 1064 gives 1080. Each row must also be wider than half the
            // list.
            assertTrue("${first.left}-${first.right} ${second.left}-${second.right} of ${list.width}",
                listOf(first, second).all { it.left + it.right == list.width && it.width > list.width / 2 })
            // The filter button has its word and a size, and no button lies over the list.
            val filter = page.findViewById<Button>(R.id.filter_quizzes_fab)
            assertEquals("Filter", filter.text.toString())
            // The button has height and ends above the list's top, so it cannot cover a row.
            assertTrue(filter.isShown && filter.height > 0 && filter.bottom <= list.top)
            // The exam tab's all-quizzes button is hidden on this page.
            assertEquals(View.GONE, page.findViewById<View>(R.id.show_all_quizzes_cta).visibility)

            // "All attempted quizzes" opens the exam's attempted tests.
            titled(activity.getString(R.string.all_attempted_quizzes))!!.performClick()
            // opened keeps the first intent found, because nextStartedActivity removes what it
            // returns and a later call would give null.
            var opened: Intent? = null
            idleUntil("the attempted tests") { opened = opened ?: shadowOf(activity).nextStartedActivity; opened != null }
            assertEquals(AttemptedTestActivity::class.java.name, opened!!.component?.className)
            // The exam id passed as exam_id comes back as targetId.
            assertEquals("e1", opened!!.getStringExtra("targetId"))

            // Filter: the Subjects tab, GK ticked, Apply: the quizzes of that subject alone, the dialog gone.
            write("api/v2/quizzes/filter.json", """{"success":true,"curTime":"","message":"","data":{"filter":{"filters":[
                {"type":"targets","items":[{"_id":"e1","name":"SSC CGL"}]},{"type":"subjects","items":[{"_id":"s1","name":"GK"},{"_id":"s2","name":"Maths"}]}]}}}""")
            // The request carrying subjects=s1 and skip=0 gets GK Sprint alone, and one without
            // skip gets no quizzes.
            write("api/v2/quizzes/recommended@subjects=s1&skip=0.json",
                """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[${quiz("q3", "GK Sprint")}]}}""")
            write("api/v2/quizzes/recommended@subjects=s1.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[]}}""")
            filter.performClick()
            // Gives the FilterDialogFragment's view, or null once the dialog is dismissed, which
            // is how the wait below sees the dialog gone.
            val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<app.filter.FilterDialogFragment>().firstOrNull()?.view }
            // Finds the first TextView in the dialog whose text equals the name exactly.
            val named = { name: String -> dialog()?.let { views(it) }?.firstOrNull { it is TextView && it.text.toString() == name } }
            idleUntil("the filter's tabs") { named("Subjects") != null }
            // The order matters: GK shows only after the Subjects tab is open, and Apply applies
            // what was ticked.
            named("Subjects")!!.performClick()
            idleUntil("the subjects") { named("GK") != null }
            named("GK")!!.performClick()
            named("Apply")!!.performClick()
            idleUntil("the subject's quizzes") { titled("GK Sprint") != null && dialog() == null }
            // The unfiltered quiz is gone, and the subject's quiz fills more than half of the
            // list's width.
            assertTrue(titled("Daily GK 1") == null && titled("GK Sprint")!!.width > list.width / 2)
        } finally {
            // Cleared and stopped even on failure, as in the previous test.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun theExamTabsAllQuizzesOpensTheExamsQuizzesPageUnderItsTitleBackAndSearch() {
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.init(app)
            AppPrefs.saveServerToken("token", 3600)
            // e1 is the exam whose page file and targets=e1 quizzes file are written below.
            AppPrefs.setSelectedExam("e1")
            Online.mark()
            // The exam page's details list a Quizzes tab, under which the test expects a
            // QuizzesFragment.
            write("api/v1/target/e1/page.json", """{"success":true,"data":{"details":{"id":"e1","title":"SSC CGL","tabs":["Quizzes"],"isEnrolled":true}}}""")
            write("api/v2/live-quizzes/recommended.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"liveQuizzes":[]}}""")
            // The quizzes request for target e1 with skip=0 gets one quiz.
            write("api/v2/quizzes/recommended@targets=e1&skip=0.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z",
                "data":{"quizzes":[{"id":"q1","title":"Daily GK 1","availFrom":"2026-12-01T09:00:00Z","isFree":true}]}}""")
            write("api/v2/quizzes/recommended.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"quizzes":[]}}""")
            // The dashboard opened on the exam tab, whose page has a quizzes tab.
            val intent = Intent(app, com.dornerio.tbapp.android.DashboardActivity::class.java)
                .putExtra("handle_bottom_navigation", "https://learnhub.example/exam")
            val activity = Robolectric.buildActivity(com.dornerio.tbapp.android.DashboardActivity::class.java, intent).setup().get()
            // Searches the child managers of every top-level fragment, one level down, because the
            // QuizzesFragment sits inside the exam page; it returns null until that fragment
            // exists.
            val cta = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<QuizzesFragment>().firstOrNull()?.view?.findViewById<Button>(R.id.show_all_quizzes_cta) }
            idleUntil("All quizzes") { cta()?.isShown == true && cta()!!.height > 0 }
            assertEquals("All quizzes", cta()!!.text.toString())
            cta()!!.performClick()
            // The click starts QuizzesActivity from the dashboard, so the intent is read from the
            // dashboard's shadow.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(QuizzesActivity::class.java.name, opened?.component?.className)
            // category_id carries null_c_id, matching the uncategorised page of the second test.
            assertEquals(listOf("e1", "SSC CGL", "null_c_id"), listOf("exam_id", "exam_name", "category_id").map { opened.getStringExtra(it) })

            // The page: its toolbar (the action bar) with the exam's name, a back and the list's search, over the list.
            val quizzes = Robolectric.buildActivity(QuizzesActivity::class.java, opened).setup()
            // The controller is kept so the page can be closed at the end.
            val page = quizzes.get()
            shadowOf(Looper.getMainLooper()).idle()
            val toolbar = page.findViewById<View>(R.id.toolbar_actionbar)
            val title = page.findViewById<TextView>(R.id.toolbar_title_tv)
            val back = page.findViewById<View>(R.id.toolbar_navigation_iv)
            // The search is found as a toolbar TextView reading Search; a null here fails at the
            // !! below.
            val search = views(toolbar).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Search" }
            assertTrue(page.supportActionBar != null)
            assertEquals("SSC CGL", title.text.toString())
            listOf(title, back, search!!).forEach { assertTrue("$it", it.isShown && it.width > 0 && it.height > 0) }
            val list = page.findViewById<View>(R.id.quizzes_recycler_view)
            val at = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) } }
            // From left to right, back ends before the title starts and the title ends before
            // search; the toolbar's bottom is at or above the list's top.
            assertTrue(at(back)[0] + back.width <= at(title)[0] && at(title)[0] + title.width <= at(search)[0] && at(toolbar)[1] + toolbar.height <= at(list)[1])

            // Search opens the quizzes' search; a typed term, then its search, lists the quizzes it finds.
            write("api/v1/search/suggestion.json", """{"success":true,"data":{"suggestions":[]}}""")
            write("api/v1/search/global.json", """{"success":true,"curTime":"2026-12-01T10:00:00Z","data":{"order":["tests"],"searchId":"s1",
                "totalCount":{"value":"1"},"results":{"tests":[{"id":"q9","title":"GK Sprint","questionCount":10,"duration":5}]}}}""")
            search.performClick()
            // The search screen is started through the application context, so it is read from the
            // application's shadow; peek waits without removing the intent, and next then takes
            // it.
            idleUntil("the search opens") { shadowOf(app).peekNextStartedActivity() != null }
            val searchIntent = shadowOf(app).nextStartedActivity
            assertEquals("quizzes_page", searchIntent.getStringExtra("search_screen_type"))
            // visible() attaches the window, so the search screen's views can report isShown.
            val searching = Robolectric.buildActivity(com.dornerio.tbapp.search.SearchActivity::class.java, searchIntent).setup().visible()
            val box = searching.get().findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view)
            assertEquals(app.getString(com.dornerio.tbapp.resource_module.R.string.search_all_your_quizzes), box.queryHint.toString())
            // Ten rounds of idling and sleeping let the search screen's startup work finish before
            // typing.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            // Passing false sets the term without submitting it; the see-all button then appears
            // once the term's search runs.
            box.setQuery("gk", false)
            val seeAll = searching.get().findViewById<Button>(R.id.see_all_button)
            idleUntil("the term's search") { seeAll.isShown }
            seeAll.performClick()
            // Finds a shown GK Sprint text inside the results pager, coming from the global search
            // file.
            val found = { views(searching.get().findViewById(R.id.search_result_vp)).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "GK Sprint" && it.isShown } }
            idleUntil("the quiz found") { found() != null }
            assertTrue(found()!!.width > 0)
            // Destroys the search activity before the page's back button is tested.
            searching.close()
            back.performClick()
            // Back finishes the quizzes page.
            assertTrue(page.isFinishing)
            quizzes.close()
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * Flattens a hierarchy depth-first, with each view placed before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects text depth-first; Buttons count as TextViews, and a view that is neither
     * contributes nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
