/*
 * Drives the exam's papers page under Robolectric and checks what it shows and does. Some tests
 * set its view model's request states by hand. Others serve JSON files written into a temporary
 * folder through a MockWebServer, so the page's own requests get real answers. Between them they
 * check the year list, the paper cards, the PDF language pick and download, starting a test with
 * and without a pass, and the result and resume cards. Server tests set ServerAddress.SETTING to
 * the server URL before building any activity, then clear it and shut the server down in finally.
 */
package pyp.dashboard

import android.content.Intent
import android.app.Activity
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import server.DataFolderDispatcher
import server.Online
import java.io.File
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.pyp.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.ui.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.Manifest
import android.app.DownloadManager
import app.question.webview.TestAttemptSharedViewModel
import app.test.attempt.TestAttemptFragment
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import pass.bottomsheet.TbPassBottomSheet
import java.util.Calendar
import android.os.SystemClock
import android.view.MotionEvent
import app.prefs.AppPrefs
import app.pyp.pdf.LanguageSheet
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import java.time.Duration

/**
 * The Robolectric runner provides the looper, activities and DownloadManager as shadows, which the
 * tests inspect through shadowOf.
 */
@RunWith(RobolectricTestRunner::class)
class IndividualYearWisePaperActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Polls done, draining the main looper's queued tasks and sleeping 20 ms between polls so work
     * on other threads can post its results. It gives up silently after 20 seconds, so a condition
     * that never holds surfaces as the assertion that follows rather than as an error here.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Measures with spec 0 (UNSPECIFIED, size 0) and lays the list out in a 1000 by 5000 pixel
     * box, so the adapter binds holders that findViewHolderForAdapterPosition can return. apply
     * hands back the same list so calls chain.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1000, 5000) }

    /**
     * Builds one yearWiseTests entry. For example, tests(2022, "c", "d") yields
     * {"year":2022,"tests":[{"id":"c","title":"Paper c"},{"id":"d","title":"Paper d"}]}, which is
     * why later checks expect titles such as Paper d.
     */
    private fun tests(year: Int, vararg ids: String) =
        """{"year":$year,"tests":[${ids.joinToString(",") { """{"id":"$it","title":"Paper $it"}""" }}]}"""

    /**
     * Parses JSON into the type the view model's Success states carry, so a test can set a value
     * as though the request had returned it.
     */
    private fun response(json: String) = Gson().fromJson(json, IndividualYearFiltersTargetResponse::class.java)

    @Test
    fun yearsListTheirPapersAndAClosedYearLoadsItsPapersWhenTapped() {
        // The intent is built by hand with the target_id and target_title extras, instead of going
        // through start.
        val intent = Intent(RuntimeEnvironment.getApplication(), IndividualYearWisePaperActivity::class.java)
            .putExtra("target_id", "t1").putExtra("target_title", "RRB NTPC")
        // setup() runs the lifecycle through resume and visible, so the page has already issued
        // its first request when the view model is fetched.
        val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, intent).setup().get()
        // ViewModelProvider(activity) returns the activity's existing instance, the one its views
        // observe, so values set on it reach the list.
        val viewModel = ViewModelProvider(activity).get(PreviousYearPaperViewModel::class.java)
        // The page's own request fails (no server in tests).
        idleUntil { viewModel.filtersState.value is RequestResult.Error }

        // The page's own failure has already arrived, so it cannot overwrite this hand-set Success
        // later. The filters count 2 papers for 2023 and 7 for 2022, but only 2023's papers come
        // with them.
        viewModel.filtersState.value = RequestResult.Success(response(
            """{"data":{"yearFilters":[{"year":2023,"count":2},{"year":2022,"count":7}],"yearWiseTests":[${tests(2023, "a", "b")}]}}"""))
        // Runs the page's LiveData observer on the main looper so the list reflects the new state.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.main_items).laidOut()
        // 2023 came with its papers, 2022 is closed, then the upload card.
        assertEquals(3, list.adapter!!.itemCount)
        // Position 0 is 2023, whose papers a and b fill its inner list.
        val open = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(2, open.findViewById<RecyclerView>(R.id.tests_recycler_view).adapter!!.itemCount)

        // Position 1 is 2022, known by its year label, with its inner list hidden because no
        // papers came for it.
        val closed = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("2022", closed.findViewById<TextView>(R.id.year_text).text.toString())
        assertEquals(View.GONE, closed.findViewById<View>(R.id.tests_recycler_view).visibility)
        // Tapping the closed year asks for its papers. That request fails too, and the test waits
        // for the Error before setting Success, for the same reason as above.
        closed.performClick()
        idleUntil { viewModel.targetsState.value is RequestResult.Error }

        // Five papers, c to g, for 2022: one page of the seven its filter counted.
        viewModel.targetsState.value = RequestResult.Success(response(
            """{"data":{"yearWiseTests":[${tests(2022, "c", "d", "e", "f", "g")}]}}"""))
        // The outer list is laid out again so the 2022 row is rebound with the papers that just
        // arrived.
        shadowOf(Looper.getMainLooper()).idle()
        list.laidOut()
        val year2022 = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The inner list gets its own layout pass so that its paper holders exist.
        val papers = year2022.findViewById<RecyclerView>(R.id.tests_recycler_view).laidOut()
        assertEquals(View.VISIBLE, papers.visibility)
        assertEquals(5, papers.adapter!!.itemCount)
        // Each paper is a card of its own, one under another, with its title and action.
        val first = papers.findViewHolderForAdapterPosition(0)!!.itemView
        val second = papers.findViewHolderForAdapterPosition(1)!!.itemView
        // A height in 1..999 means the card is drawn and does not fill the 5000-pixel box.
        // second.top >= first.bottom means the cards stack without overlapping.
        assertTrue(first.height in 1..999 && second.top >= first.bottom)
        // Position 1 reads Paper d because c comes first in the list sent.
        assertEquals("Paper d", second.findViewById<TextView>(R.id.title_tv).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.action_btn_tv).text.isNotEmpty())
        // 7 papers in 2022: a next page of 5 is offered, and asking for it moves the year's offset.
        assertEquals(View.VISIBLE, year2022.findViewById<View>(R.id.load_more_container).visibility)
        // Seven counted minus five shown leaves two, which is why the load-more row shows. After
        // the click, 2022's skip equals the five papers already loaded.
        year2022.findViewById<View>(R.id.load_more_button).performClick()
        assertEquals(5, viewModel.getYearSkip(2022))
    }

    @Test
    fun yearsThatFailToLoadShowTheErrorStateAndItsRetryLoadsThem() {
        // The server starts on a free local port, and its URL goes into the property before any
        // activity exists, so the page's first request already reaches it.
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            // The exam search's card opens the exam's papers.
            val search = Robolectric.buildActivity(Activity::class.java).setup().get()
            IndividualYearWisePaperActivity.start(search, "t1", "RRB NTPC")
            val activity = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
            val error = activity.findViewById<View>(R.id.empty_state_error_container)
            // The folder holds no papers yet: the server answers 404.
            idleUntil { error.visibility == View.VISIBLE }
            // The title comes from the intent's extra, so it shows even though the load failed.
            assertEquals("RRB NTPC", activity.findViewById<TextView>(R.id.title_tv).text.toString())
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar_container).visibility)
            val retry = error.findViewById<TextView>(R.id.retry)
            assertEquals("RETRY", retry.text.toString())

            // The file is written only after the 404, so only the retry can find it. Its path is
            // the one the page requests for target t1.
            File(folder.root, "api/v1/previous-year-papers/target/t1.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"data":{"yearFilters":[{"year":2023,"count":1},{"year":2022,"count":1}],"yearWiseTests":[${tests(2023, "a")}]}}""")
            // Retry sends a new request. Waiting for two attached rows means the answer has gone
            // all the way through to the list.
            retry.performClick()
            val list = activity.findViewById<RecyclerView>(R.id.main_items)
            idleUntil { list.childCount >= 2 }
            assertEquals(View.GONE, error.visibility)
            // The two years, one under the other (the second begins on screen), each as wide as the list.
            val (first, second) = list.findViewHolderForAdapterPosition(0)!!.itemView to list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("2022", second.findViewById<TextView>(R.id.year_text).text.toString())
            // Both rows' bounds and widths become the assertion message, so a failure reports the
            // measured layout instead of a bare false.
            val rows = "${first.top}-${first.bottom} ${second.top}-${second.bottom} of ${list.height}; ${first.width} ${second.width} of ${list.width}"
            // second.top < list.height means the second year starts inside the list's visible
            // height.
            assertTrue(rows, second.top >= first.bottom && second.top < list.height)
            assertTrue(rows, first.width == list.width && second.width == list.width && list.width > 0)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    @Test
    fun aPdfPaperPickedInHindiOnTheLanguageSheetFetchesTheHindiFile() {
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            // The same application object is used below to read the activity it starts next.
            val app = RuntimeEnvironment.getApplication()
            AppPrefs.setMobileVerified("9876543210")
            // Grants the storage write permission on the shadow application, so any check of it
            // along the download path passes.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Shared by both papers: PDF available, no test, unattempted. The string ends before
            // the status value's closing quote, and that quote is supplied where it is spliced in
            // as $pdf".
            val pdf = """"isPdfAvailable":true,"isTestAvailable":false,"status":"unattempted"""
            File(folder.root, "api/v1/previous-year-papers/target/t1.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"data":{"yearFilters":[{"year":2023,"count":2}],"yearWiseTests":[{"year":2023,"tests":[""" +
                    """{"id":"a","title":"Paper a","pdfId":"p1",$pdf"},{"id":"b","title":"Paper b","pdfId":"p2",$pdf"}]}]}}""")
            // The resource for p1 lists English then Hindi, each with its own URL, so the URL of
            // the download shows which language was picked.
            File(folder.root, "api/v1/resource/p1.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"success":true,"data":{"resourceInfo":{"target":[{"_id":"t1","title":"RRB NTPC"}],"resource":[""" +
                    """{"language":"English","name":"Paper a","url":"https://files.example/a-en.pdf","languageIcon":""},""" +
                    """{"language":"Hindi","name":"Paper a","url":"https://files.example/a-hi.pdf","languageIcon":""}],""" +
                    """"entityInfo":{"id":"a","isFree":true,"isUnlockable":false,"isAvailable":true}}}}""")
            val search = Robolectric.buildActivity(Activity::class.java).setup().get()
            IndividualYearWisePaperActivity.start(search, "t1", "RRB NTPC")
            val papersPage = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
            val list = papersPage.findViewById<RecyclerView>(R.id.main_items)
            // At least one child means the 2023 row, carrying its papers, has been attached.
            idleUntil { list.childCount >= 1 }
            val papers = list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.tests_recycler_view).laidOut()
            val card = papers.findViewHolderForAdapterPosition(0)!!.itemView
            // The card offers Download PDF because its paper has a PDF and no test.
            assertEquals("Download PDF", card.findViewById<TextView>(R.id.action_btn_tv).text.toString())
            card.performClick()

            var started: Intent? = null
            // nextStartedActivity removes the intent it returns, so the first non-null one is kept
            // by the elvis across later polls.
            idleUntil { started = started ?: shadowOf(app).nextStartedActivity; started != null }
            assertEquals(PreviousYearPaperPDFActivity::class.java.name, started!!.component!!.className)
            // The PDF page is built from the intent the card started.
            val pdfPage = Robolectric.buildActivity(PreviousYearPaperPDFActivity::class.java, started).setup().get()
            var sheet: LanguageSheet? = null
            // The sheet is looked up by its tag on every poll, because it appears only after the
            // resource loads. Polling stops once its list has bound both language rows.
            idleUntil {
                sheet = pdfPage.supportFragmentManager.findFragmentByTag("Change Language") as LanguageSheet?
                (sheet?.view?.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.languages_recycler_view)?.childCount ?: 0) == 2
            }
            val sheetView = sheet!!.requireView()
            assertEquals("Select PDF language", sheetView.findViewById<TextView>(com.dornerio.tbapp.R.id.select_pdf_language_text).text.toString())
            // The user taps the middle of the row's "Hindi".
            val hindi = sheetView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.languages_recycler_view).getChildAt(1)
            val text = hindi.findViewById<TextView>(com.dornerio.tbapp.R.id.languageText)
            assertEquals("Hindi", text.text.toString())
            // Converts the label's centre into the row's own coordinates: the label's window
            // position minus the row's, plus half the label's size. For example, a label at x 48
            // in a row at x 16, 60 wide, gives x = 48 - 16 + 30 = 62.
            val at = IntArray(2).also { text.getLocationInWindow(it) }
            val row = IntArray(2).also { hindi.getLocationInWindow(it) }
            val x = (at[0] - row[0] + text.width / 2).toFloat()
            val y = (at[1] - row[1] + text.height / 2).toFloat()
            val now = SystemClock.uptimeMillis()
            // A down and then an up 50 ms later at the same point go through the row's touch
            // handling, as a finger tap would, not only its click listener.
            hindi.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            hindi.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
            // Advances the paused looper clock by two seconds, running any delayed tasks the
            // selection posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            sheetView.findViewById<View>(com.dornerio.tbapp.R.id.download_pdf_btn).performClick()

            val downloads = app.getSystemService(DownloadManager::class.java)
            // requestCount counts the requests enqueued on the shadow DownloadManager.
            idleUntil { shadowOf(downloads).requestCount > 0 }
            // The query returns a cursor, which moveToFirst positions on the first row before it
            // is read.
            val fetched = downloads.query(DownloadManager.Query()).apply { moveToFirst() }
            assertEquals(1, fetched.count)
            // The Hindi URL, not the English one, proves the picked language decided the file.
            assertEquals("https://files.example/a-hi.pdf", fetched.getString(fetched.getColumnIndex(DownloadManager.COLUMN_URI)))
            // The file arrives: the page stops asking after its progress.
            shadowOf(shadowOf(downloads).getRequest(fetched.getLong(fetched.getColumnIndex(DownloadManager.COLUMN_ID)))).status = DownloadManager.STATUS_SUCCESSFUL
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * Two papers, a free one (a) and one for pass holders (b), each with its instructions, state and questions; as the
     * server sends them, the page says whether the student can unlock its tests (no: no pass) and each paper only whether it is free.
     */
    private fun writeFreeAndLockedPapers() {
        // Writes json at a path under the folder, creating parent directories first.
        fun write(path: String, json: String) = File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)
        // Each paper has 2 questions, a duration of 10 and 4 total marks. Only the free flag
        // differs between a and b.
        val paper = { id: String, free: Boolean ->
            """{"id":"$id","title":"Paper $id","status":"unattempted","isFree":$free,"questionCount":2,"duration":10,"totalMark":4}""" }
        // canUnlockTest is false and only paper a is free, so paper b's start depends on whether
        // the student holds a pass.
        write("api/v1/previous-year-papers/target/t1.json",
            """{"data":{"canUnlockTest":false,"yearFilters":[{"year":2023,"count":2}],"yearWiseTests":[{"year":2023,"tests":[${paper("a", true)},${paper("b", false)}]}]}}""")
        // Each paper gets every file the attempt flow reads for it: instructions, state,
        // questions, saved responses, saved questions and the test itself.
        listOf("a", "b").forEach { id ->
            write("api/v1/tests/$id/instructions.json", """{"success":true,"data":{"title":"Paper $id","duration":10,"sections":[{"qCount":2,"maxM":4}],
                "languages":["English"],"instructions":[{"value":"<p>Each question carries 2 marks.</p>"}]}}""")
            write("api/v2/tests/$id/state.json", """{"success":true,"data":{"isActive":true,"remT":600,"stuActivityCount":0}}""")
            // Question ids are the paper id followed by q, such as a1 and a2. questionsShow looks
            // up that id for question 1.
            val question = { q: String -> """{"_id":"$id$q","lang":"English","type":"mcq","posMarks":2,"negMarks":0.5,
                "ques":{"value":"<p>$q</p>","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}""" }
            write("api/v2.2/tests/$id.json", """{"success":true,"data":{"title":"Paper $id","duration":600,"languages":["English"],
                "langFilteredSections":[{"title":"Reasoning","time":600,"qCount":2,"SSNo":1,"langFilteredQuestions":[${question("1")},${question("2")}]}]}}""")
            write("api/v2/tests/$id/responses.json", """{"success":true,"data":{}}""")
            write("api/v1/saved-question/test/$id.json", """{"data":{"qids":[]}}""")
            write("api/v1/tests/$id.json", """{"success":true,"data":{}}""")
        }
        // One pass, titled Pass Pro, which is the text the locked-paper check searches the pass
        // sheet for.
        write("api/v2/products/tbpasses.json", """{"success":true,"data":{"tbPasses":[
            {"_id":"p1","type":"globalPass","title":"Pass Pro","cost":499,"oldCost":999,"durationInDays":365}]}}""")
    }

    /** The papers page; Start test on paper [index]'s card, Start on its instructions, then on the attempt's own: the attempt screen. */
    private fun startTestFromCard(page: IndividualYearWisePaperActivity, index: Int): TestAttemptActivity {
        // The questions screen is started through the application, so its intent is read from the
        // application's shadow.
        val app = RuntimeEnvironment.getApplication()
        val list = page.findViewById<RecyclerView>(R.id.main_items)
        idleUntil { list.childCount >= 1 }
        val papers = list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.tests_recycler_view).laidOut()
        val card = papers.findViewHolderForAdapterPosition(index)!!.itemView
        assertEquals("Start test", card.findViewById<TextView>(R.id.action_btn_tv).text.toString())
        card.performClick()
        // Builds the instructions screen from the intent that the card's click started.
        val questions = Robolectric.buildActivity(TestQuestionsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val start = questions.findViewById<View>(com.dornerio.tbapp.R.id.submit_button)
        // Waits until Start is enabled and the questions list is visible, then runs the delayed
        // tasks queued within the next second before clicking.
        idleUntil { start.isEnabled && questions.findViewById<View>(com.dornerio.tbapp.R.id.questions_list).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The attempt screen is built from the intent the questions screen started.
        val attempt = Robolectric.buildActivity(TestAttemptActivity::class.java, shadowOf(questions).nextStartedActivity).setup().get()
        // A lambda, so that each poll looks the fragment up again: its view exists only once the
        // fragment has been created.
        val instructions = { attempt.supportFragmentManager.findFragmentByTag("TestInstructionsFragment")?.view?.findViewById<View>(com.dornerio.tbapp.R.id.submit_button) }
        idleUntil { instructions()?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Clicking this second Start enters the attempt, where the questions or the pass sheet
        // follow.
        instructions()!!.performClick()
        return attempt
    }

    /**
     * Saves the student parsed from the given JSON, a server token and the papers' files. It then
     * opens the page the way the exam search does and hands it to check while the server still
     * runs. Cleanup always runs in finally, even when check fails.
     */
    private fun openPapersPage(student: String, check: (IndividualYearWisePaperActivity) -> Unit) {
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            AppPrefs.saveStudent(Gson().fromJson(student, Student::class.java))
            AppPrefs.saveServerToken("token", 3600)
            AppPrefs.setMobileVerified("9876543210")
            AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
            writeFreeAndLockedPapers()
            val search = Robolectric.buildActivity(Activity::class.java).setup().get()
            IndividualYearWisePaperActivity.start(search, "t1", "RRB NTPC")
            check(Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, shadowOf(search).nextStartedActivity).setup().get())
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * True once the shared view model holds the paper's first question (a1 for paper a) and the
     * container shows the attempt fragment. Together, these mean the questions both loaded and are
     * on screen.
     */
    private fun questionsShow(attempt: TestAttemptActivity, id: String): Boolean =
        ViewModelProvider(attempt).get(TestAttemptSharedViewModel::class.java).getQuestionDetails("${id}1") != null &&
            attempt.supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragmentContainer) is TestAttemptFragment

    /** The attempt shows the paper's title over its questions, and Save & Next under them. */
    private fun assertTheQuestionsShow(attempt: TestAttemptActivity, title: String) {
        // The fragment in the container is the attempt page that questionsShow has already
        // confirmed.
        val page = attempt.supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragmentContainer)!!.requireView()
        val titleView = page.findViewById<TextView>(com.dornerio.tbapp.R.id.title_tv)
        // The title is bound after the fragment's view exists, so the test waits until it is
        // filled.
        idleUntil { titleView.text.isNotEmpty() }
        assertEquals(title, titleView.text.toString())
        val next = page.findViewById<TextView>(com.dornerio.tbapp.R.id.save_next_mb)
        assertTrue(next.isShown && next.width > 0 && "Save & Next" == next.text.toString())
    }

    /**
     * Lazily walks a view and all its descendants depth-first, parent before children. A view that
     * is not a ViewGroup yields only itself.
     */
    private fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /**
     * Null until the pass sheet has been added under its tag.
     */
    private fun passSheet(attempt: TestAttemptActivity) = attempt.supportFragmentManager.findFragmentByTag(TbPassBottomSheet.tagNameValue)

    @Test
    fun withoutAPassAFreePapersTestStartsAndALockedPaperAsksForAPass() = openPapersPage("""{"_id":"s1"}""") { page ->
        val free = startTestFromCard(page, 0)
        // Waits for either outcome, so a wrongly opened pass sheet ends the wait at once rather
        // than after 20 seconds. The assertions after it say which outcome occurred.
        idleUntil { questionsShow(free, "a") || passSheet(free) != null }
        assertTrue(questionsShow(free, "a"))
        assertTheQuestionsShow(free, "Paper a")
        assertEquals(null, passSheet(free))

        // The locked paper's Start opens the pass sheet with the passes on sale, and no questions.
        val locked = startTestFromCard(page, 1)
        // Searches under the sheet's view, which must be a RecyclerView, for a TextView reading
        // Pass Pro. It stays null until the sheet and its passes have loaded.
        val pass = { (passSheet(locked)?.view as? RecyclerView)?.let { views(it).filterIsInstance<TextView>().firstOrNull { t -> t.text.toString() == "Pass Pro" } } }
        idleUntil { pass() != null }
        assertTrue(pass()!!.isShown && pass()!!.width > 0)
        // The attempt fragment must not have replaced the container, so no questions are shown.
        assertFalse(locked.supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragmentContainer) is TestAttemptFragment)
    }

    @Test
    fun withAPassRunningUntilNextYearALockedPapersTestStarts() {
        // Taking the current year plus one keeps the expiry in the future whenever the test runs.
        // A run in year Y gets an expiry of 1 June of Y+1.
        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        openPapersPage("""{"_id":"s1","globalPassExpiry":{"_id":"g1","expiry":"$nextYear-06-01T00:00:00Z"}}""") { page ->
            val locked = startTestFromCard(page, 1)
            idleUntil { questionsShow(locked, "b") || passSheet(locked) != null }
            assertTrue(questionsShow(locked, "b"))
            assertTheQuestionsShow(locked, "Paper b")
            assertEquals(null, passSheet(locked))
        }
    }

    @Test
    fun aFinishedPaperReadsItsMarksAndRankWithItsBarAndAHalfDoneOneOffersResume() {
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            // Both papers have 100 questions, a duration of 90, 200 total marks and 220 attempts,
            // so only resumableIds and summary differ between them.
            val paper = { id: String -> """{"id":"$id","title":"Paper $id","questionCount":100,"duration":90,"totalMark":200,"totalAttempts":220}""" }
            // pyp-t1 is listed as resumable, and pyp-t2 has a summary of 132.75 marks and rank 41
            // of 220. The first card should therefore offer Resume, and the second should show its
            // results.
            File(folder.root, "api/v1/previous-year-papers/target/t1.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"data":{"yearFilters":[{"year":2023,"count":2}],"yearWiseTests":[{"year":2023,"tests":[${paper("pyp-t1")},${paper("pyp-t2")}]}],""" +
                    """"resumableIds":["pyp-t1"],"summary":[{"id":"pyp-t2","markScored":132.75,"rank":41,"totalStudents":220}]}}""")
            val search = Robolectric.buildActivity(Activity::class.java).setup().get()
            IndividualYearWisePaperActivity.start(search, "t1", "RRB NTPC")
            val page = Robolectric.buildActivity(IndividualYearWisePaperActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
            val list = page.findViewById<RecyclerView>(R.id.main_items)
            idleUntil { list.childCount >= 1 }
            val papers = list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.tests_recycler_view).laidOut()
            // The cards keep the order sent, so pyp-t1 is the half-done card and pyp-t2 the
            // finished one.
            val (halfDone, finished) = papers.findViewHolderForAdapterPosition(0)!!.itemView to papers.findViewHolderForAdapterPosition(1)!!.itemView
            val resume = halfDone.findViewById<TextView>(R.id.action_btn_tv)
            assertTrue(resume.isShown && resume.width > 0 && "Resume test" == resume.text.toString())
            // A half-done paper has no summary, so its bar stays hidden.
            assertEquals(View.GONE, halfDone.findViewById<View>(R.id.attempted_pb).visibility)
            val info = finished.findViewById<TextView>(R.id.test_info_tv)
            assertEquals("Marks 132.75/200 • Rank 41/220", info.text.toString())
            assertEquals("View results", finished.findViewById<TextView>(R.id.action_btn_tv).text.toString())
            // The bar shows the marks out of the paper's total (about two thirds of it), under the line of marks and rank.
            val bar = finished.findViewById<android.widget.ProgressBar>(R.id.attempted_pb)
            // Returns a view's top edge in window coordinates, which lets the check compare views
            // in different parents.
            val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
            // The bar sits below the line of marks, and the finished card sits below the half-done
            // one.
            assertTrue(bar.isShown && bar.width > 0 && info.isShown && at(bar) >= at(info) + info.height && at(finished) >= at(halfDone) + halfDone.height)
            // The 132.75 marks become progress 132, with the fraction dropped rather than rounded
            // up, against a max of 200, the paper's totalMark.
            assertEquals(132 to 200, bar.progress to bar.max)
        } finally {
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }
}
