/*
 * End-to-end tests of the study tab against a MockWebServer that serves JSON files from a
 * temporary folder. Setup starts the server, points ServerAddress at it, initialises the app
 * context and preferences, gives the shadow network internet capability and writes the groups,
 * recent-practice and subjects responses. Teardown clears the property and stops the server. Each
 * test opens GalveVanActivity through its own start intent and waits until a subject title is laid
 * out. The tests then check visible texts, toolbar contrast, the study search, navigation from
 * subject and chapter rows, and switching the exam group. The tall h1200dp screen lets more of the
 * landing list lay out, since screen checks read only shown TextViews that have a height.
 */
package melrirel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.study_module.ui.landingScreen.GalveVanActivity
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.study_module.ui.subjectScreen.SubjectActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAddress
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.DataFolderDispatcher
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class StudyTabTest {

    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit builds a new test instance per test, so each test gets its own server and port.
     */
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        // The dispatcher is set before start so that no request is answered by the default queue.
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        // The address is set before any activity is built, so every request from the screens goes
        // to this server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // The active network is given the internet capability so that connectivity checks in the
        // screens treat the device as online.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The base groups response has a single group, grp1, marked as selected.
        write("api/v2/study-tab/groups.json",
            """{"success":true,"data":{"groups":[{"_id":"grp1","properties":{"title":"SSC Exams"},"isSelected":true}]}}""")
        write("api/v2/study-tab/recent-practice.json", """{"success":true,"data":{"practice":{"_id":"p1","title":"Percentages",
            "type":"continue","sectionId":"sec1","sectionTitle":"Arithmetic","quesCount":20,"completedQuestionsCount":5,"accuracy":60,"studentImages":[]}}}""")
        write("api/v2/study-tab/subjects.json", """{"success":true,"data":{"subjects":[
            {"_id":"sub1","properties":{"title":"Maths"}},{"_id":"sub2","properties":{"title":"English"}}]}}""")
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Each round advances the looper's virtual clock by 100 ms, which runs delayed tasks such as
     * debounces, then sleeps 20 ms of real time so network threads progress. After 20 seconds it
     * stops quietly and leaves the caller's assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The texts laid out on screen: shown, with a height. */
    private fun texts(view: View): List<String> = when {
        // Checking visibility and height before the type means a hidden or never-measured
        // container drops all texts beneath it.
        view.visibility != View.VISIBLE || view.height == 0 -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openStudyTab(): Activity {
        // GalveVanActivity.start builds the intent from a plain opener, and nextStartedActivity
        // takes that intent, so the study tab is built with its real extras.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        GalveVanActivity.start(opener)
        val activity = Robolectric.buildActivity(GalveVanActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // "Maths" comes from subjects.json, so its presence shows that the subjects request
        // finished and its rows were laid out.
        idleUntil { "Maths" in texts(activity.window.decorView) }
        return activity
    }

    @Test
    fun theStudyTabShowsThePracticeToContinueAndTheSubjects() {
        val activity = openStudyTab()
        val texts = texts(activity.window.decorView)

        // The message prints every text found, which shows what actually rendered when the check
        // fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Continue", "Percentages", "Maths", "English")))
        // The title and the group under it read on the toolbar row's colour.
        val group = activity.findViewById<TextView>(R.id.toolbar_sub_title)
        // Two levels up from the subtitle is the toolbar row; the cast fails unless its background
        // is a plain ColorDrawable.
        val row = (group.parent as View).parent as View
        assertTrue(group.text.startsWith("SSC Exams"))
        // calculateContrast returns a ratio from 1 to 21; 3.0 is the WCAG minimum for large text.
        // Both the title and the group name are held to it.
        listOf(R.id.toolbar_title_tv, R.id.toolbar_sub_title).map { activity.findViewById<TextView>(it).currentTextColor }
            .forEach { assertTrue(ColorUtils.calculateContrast(it, (row.background as ColorDrawable).color) >= 3.0) }
    }

    @Test
    fun theSearchBarOpensTheStudySearchWhichListsWhatATermFinds() {
        // There are two stored responses. One is for the term ratio, with its query written after
        // an @ in the file name. The other has no query, and its empty results back the zzz
        // search.
        write("api/v1/search/individual@searchObj=galveVanLesson&term=ratio.json", """{"success":true,"data":{"results":{
            "galveVanLesson":[{"_id":"l1","title":"Ratio basics"},{"_id":"l2","title":"Ratio problems"}]}}}""")
        write("api/v1/search/individual.json", """{"success":true,"data":{"results":{}}}""")
        val landing = openStudyTab()
        // The tappable search bar is the parent of the hint text, not the hint itself.
        val bar = landing.findViewById<View>(R.id.search_hint_tv).parent as View
        bar.performClick()
        // The search activity is built from the intent that the landing's tap queued.
        val search = Robolectric.buildActivity(GalveVanSearchActivity::class.java, shadowOf(landing).nextStartedActivity)
            .setup().get()
        val field = search.findViewById<EditText>(R.id.search_edit_text)
        val list = search.findViewById<RecyclerView>(R.id.search_results_rv)
        val none = search.findViewById<TextView>(R.id.no_result_tv)

        field.setText("ratio")
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { "Ratio problems" in texts(list) }
        // Filtering to known labels ignores other texts on screen, then fixes the order: the
        // Lessons heading before both titles, and no Practice heading, since only lessons came
        // back.
        assertEquals(listOf("Lessons", "Ratio basics", "Ratio problems"), texts(list).filter { it in setOf("Lessons", "Practice", "Ratio basics", "Ratio problems") })
        assertEquals(View.GONE, none.visibility)

        field.setText("zzz")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { none.visibility == View.VISIBLE }
        assertEquals("No results found for \"zzz\"", none.text.toString())
        // After the empty search, the list must show no laid-out text left over from the ratio
        // results.
        assertTrue(texts(list).isEmpty())
    }

    @Test
    fun turningTheStudySearchKeepsOneSearchField() {
        val landing = openStudyTab()
        (landing.findViewById<View>(R.id.search_hint_tv).parent as View).performClick()
        val search = Robolectric.buildActivity(GalveVanSearchActivity::class.java, shadowOf(landing).nextStartedActivity)
            .setup().visible()
        // recreate rebuilds the search activity as a rotation would, restoring views and fragments
        // from saved state.
        val turned = search.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // This counts only shown views with the search field's id, so a second field restored on
        // top of the first would make the count 2.
        fun fields(view: View): Int = when {
            view.id == R.id.search_edit_text && view.isShown -> 1
            view is ViewGroup -> (0 until view.childCount).sumOf { fields(view.getChildAt(it)) }
            else -> 0
        }
        assertEquals(1, fields(turned.window.decorView))
    }

    @Test
    fun aSubjectTileOpensItsSubjectPageAndARecentChapterItsPractice() {
        write("api/v2/study-tab/recent-chapters.json", """{"success":true,"data":{"chapters":[
            {"_id":"c1","subId":"sub1","properties":{"title":"Percentages"},"subjectTitle":"Arithmetic"},
            {"_id":"c2","subId":"sub2","properties":{"title":"Tenses"},"subjectTitle":"Grammar"}]}}""")
        val landing = openStudyTab()
        // The recent-chapters file is written before the tab opens; this waits for its second
        // title as well.
        idleUntil { "Tenses" in texts(landing.window.decorView) }
        val screen = landing.window.decorView

        // The subject tiles: each a whole word on one line, side by side.
        val maths = tile(screen, "Maths")
        val english = tile(screen, "English")
        val cells = listOf(maths, english).map { it.parent as View }
        // A line count of 1 means each title fits whole without wrapping.
        assertEquals(1, maths.lineCount)
        assertEquals(1, english.lineCount)
        // The second cell starts at or after the first cell's right edge, and the first cell has a
        // width, so the tiles sit side by side and not stacked.
        assertTrue(cells[1].left >= cells[0].right && cells[0].width > 0)
        cells[0].performClick()
        val subject = nextStarted()
        assertEquals(SubjectActivity::class.java.name, subject.component!!.className)
        // The subject page receives the tapped tile's id, sub1 for Maths, inside the
        // SubjectPageBundle extra.
        assertEquals("sub1", subject.getParcelableExtra<SubjectPageBundle>("pageBundle")!!.subjectId)

        // The recent chapters, one row each, open the chapter's practice.
        val rows = listOf("Percentages", "Tenses").map { title -> tile(screen, title).parent as View }
        // The second row starts at or below the first row's bottom, one row per chapter.
        assertTrue(rows[1].top >= rows[0].bottom)
        rows[1].performClick()
        val practice = nextStarted()
        // Tapping Tenses, chapter c2, opens CytaNoActivity.
        assertEquals(CytaNoActivity::class.java.name, practice.component!!.className)
    }

    @Test
    fun anExamSwitchedOnThePickerShowsAndOpensItsOwnSubjects() {
        // The lambda builds a groups body with both groups, marking isSelected true only on the id
        // passed in.
        val groups = { selected: String -> """{"success":true,"data":{"groups":[{"_id":"grp1","properties":{"title":"SSC Exams"},
            "isSelected":${selected == "grp1"}},{"_id":"grp2","properties":{"title":"SBI PO"},"isSelected":${selected == "grp2"}}]}}""" }
        write("api/v2/study-tab/groups.json", groups("grp1"))
        // grp2's subjects are stored under a file whose query names that group, so they are only
        // served when the subjects request asks for grp2.
        write("api/v2/study-tab/subjects@groupIds=grp2.json", """{"success":true,"data":{"subjects":[
            {"_id":"sub3","properties":{"title":"Banking"}},{"_id":"sub4","properties":{"title":"Reasoning"}}]}}""")
        val landing = openStudyTab()
        // The server keeps the exam the student picks: its groups then read SBI PO as the chosen one.
        write("api/v2/study-tab/groups.json", groups("grp2"))
        // A real touch through the window hits whatever view lies at the toolbar's centre, unlike
        // performClick on a chosen view.
        touch(landing.findViewById(R.id.toolbar_texts))
        // The lambda looks the sheet up each time, because its view exists only once the dialog
        // fragment has been created.
        val picker = { (landing as GalveVanActivity).supportFragmentManager.findFragmentByTag("groupBottomSheetDialog")?.view }
        // runCatching turns tile's AssertionError into false, so the wait keeps going until "SBI
        // PO" is shown in the sheet.
        idleUntil { picker()?.let { runCatching { tile(it, "SBI PO") }.isSuccess } == true }
        touch(tile(picker()!!, "SBI PO"))
        idleUntil { "Banking" in texts(landing.window.decorView) }

        assertTrue(landing.findViewById<TextView>(R.id.toolbar_sub_title).text.startsWith("SBI PO"))
        val texts = texts(landing.window.decorView)
        // The old group's subjects must be gone, not merely joined by the new ones.
        assertTrue(texts.toString(), texts.containsAll(listOf("Banking", "Reasoning")) && "Maths" !in texts)
        touch(tile(landing.window.decorView, "Banking").parent as View)
        // Tapping the Banking cell passes sub3 from grp2's subjects to the subject page.
        assertEquals("sub3", nextStarted().getParcelableExtra<SubjectPageBundle>("pageBundle")!!.subjectId)
    }

    /** A finger's tap at the view's centre, through its window. */
    private fun touch(view: View) {
        // The location is the view's top-left in window coordinates, which is what the root view's
        // touch dispatch expects.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The tap lands on the centre: a view at (100, 400) sized 200 by 80 is touched at (200,
        // 440).
        val (x, y) = (at[0] + view.width / 2f) to (at[1] + view.height / 2f)
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up share one timestamp with metaState 0, making an instant tap delivered from
        // the root like a finger's.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
        // A View posts its click to the main looper on ACTION_UP, so idling is what actually runs
        // the click handler.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tile(view: View, text: String): TextView =
        if (view is TextView && view.text.toString() == text && view.isShown) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { runCatching { tile(group.getChildAt(it), text) }.getOrNull() } }
            ?: throw AssertionError("no $text")

    /** The next activity started, once the program's study channel has started it. */
    private fun nextStarted(): Intent {
        // Peeking waits without consuming the intent, up to idleUntil's limit; the return then
        // takes it off the queue, so each call yields the next intent in turn.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }
}
