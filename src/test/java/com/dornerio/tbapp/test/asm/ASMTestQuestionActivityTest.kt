/*
 * Drives the ASM test flow against a MockWebServer. writeTest lays out JSON files in a temporary
 * folder; the server answers from them and logs every POST's path and body. waitFor pumps the main
 * looper until a condition holds. The long test goes from the attempt screen's instructions into
 * ASMTestQuestionActivity, answers questions, checks the sync posts, submits through the
 * confirmation dialog and opens the result. Other tests call AsmTestSharedViewModel directly, or
 * rebuild fragment views to check that their lists refill from the shared view model.
 */
package com.dornerio.tbapp.test.asm

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.asmtest.AsmTestSharedViewModel
import app.prefs.AppPrefs
import app.testseries.instructions.AsmInstructionsFragment
import appcontext.AppContextHolder
import asm.test.submit.AsmTestSubmitDialog
import asmtest.questions.SectionQuestionsFragment
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import com.dornerio.tbapp.test.asm.asmDrawerNavigation.fragment.ASMTestQuestionNavigationFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
class ASMTestQuestionActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()
    /**
     * A thread-safe list, because the dispatcher runs on the server's threads while the test reads
     * the list on its own thread.
     */
    private val posts = CopyOnWriteArrayList<String>()

    @Before
    fun startStandIn() {
        val standIn = DataFolderDispatcher(folder.root)
        // Wraps the folder-backed dispatcher to record each POST as its encoded path, a space,
        // then its body. The body is cloned so that reading it leaves the recorded request's
        // buffer intact for the inner dispatcher.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "POST") posts += "${request.requestUrl?.encodedPath} ${request.body.clone().readUtf8()}"
                return standIn.dispatch(request)
            }
        }
        server.start()
        // Points the app's server address property at this server. It is cleared in @After because
        // system properties outlive a test.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /**
     * Advances the main looper's clock by 100 ms and runs what is due, then sleeps 20 ms for
     * network threads. It repeats until the condition holds or 20 seconds of wall time pass, then
     * asserts the condition with what as the message, so a timeout names the step that stalled.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so that it creates view holders;
     * findViewHolderForAdapterPosition returns null for a list never laid out. The list is
     * returned for chaining.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    /** An ASM test of one section (Reasoning, with its instructions) of two single-answer questions. */
    private fun writeTest() {
        write("api/v1/tests/asm1/instructions.json",
            """{"success":true,"data":{"title":"Bank Mock ASM","duration":10,"sections":[{"qCount":2,"maxM":4}],
               "languages":["English"],"instructions":[{"value":"<p>Each question carries 2 marks.</p>"}]}}""")
        write("api/v2/tests/asm1/state.json", """{"success":true,"data":{"isActive":true,"isASM":true,"remT":600,"stuActivityCount":0}}""")
        // Builds one English multiple-choice question as JSON with options A and B. The test
        // expects a tap on option index 0 or 1 to be stored as marked option 1 or 2.
        val question = { id: String, text: String ->
            """{"_id":"$id","lang":"English","type":"mcq","ques":{"value":"<p>$text</p>","options":[{"prompt":"A","value":"3"},{"prompt":"B","value":"4"}]}}"""
        }
        // One Reasoning section of two questions with a section instruction, so the test expects
        // the pager to hold an instructions page and a questions page.
        write("api/v2.2/tests/asm1.json",
            """{"success":true,"data":{"title":"Bank Mock ASM","duration":600,"sectionTimeSharedFlag":true,"languages":["English"],
               "sections":[{"title":"Reasoning","qCount":2,"time":600}],
               "asmInstructions":[{"sectionNumber":1,"text":"<p>Read each question carefully.</p>"}],
               "langFilteredSections":[{"title":"Reasoning","qCount":2,
               "langFilteredQuestions":[${question("aq1", "2 + 2 = ?")},${question("aq2", "1 + 3 = ?")}]}]}}""")
        write("api/v2/tests/asm1/responses.json", """{"success":true,"data":{}}""")
        write("api/v1/saved-question/test/asm1.json", """{"data":{"qids":[]}}""")
        write("api/v1/tests/asm1.json", """{"success":true,"data":{"remT":500}}""")
        // The result: the test's figures and the student's.
        write("api/v2/tests/asm1/analysis.json", """{"success":true,"data":{"analysis":{"maxMarks":4,"totalStudents":50,"sectionalAnalysis":[]},"testDetails":{}}}""")
        write("api/v2/tests/asm1/solutions.json", """{"success":true,"data":{"testName":"Bank Mock ASM","totalQues":2,"totalAttemptedQues":2,"sections":[],
            "analysis":{"marks":4,"rank":3,"accuracy":1,"percentile":96,"correct":2,"inCorrect":0}}}""")
        write("api/v2/tests/asm1/feedbacks.json", """{"success":true,"data":[]}""")
        write("api/v2/tests/asm1/recommendations.json", """{"success":true,"data":{}}""")
        write("api/v2/tests/asm1/saved-questions.json", """{"data":{"qids":[]}}""")
        write("api/v1/goals/cards.json", """{"success":true,"data":{"goalCards":[]}}""")
    }

    @Test
    fun anAsmTestFromTheAttemptScreenShowsItsInstructionsKeepsOneAnswerPerQuestionAndSubmits() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        writeTest()
        Online.mark()

        // The attempt screen, as TestQuestionsActivity opens it; its state says the test is ASM.
        val attemptIntent = Intent(app, TestAttemptActivity::class.java).putExtra("test_id", "asm1").putExtra("is_test", true)
        val attempt = Robolectric.buildActivity(TestAttemptActivity::class.java, attemptIntent).setup().get()
        // Looked up on every call, because the instructions fragment and its submit button only
        // appear once the attempt screen has loaded.
        val instructions = { attempt.supportFragmentManager.findFragmentByTag("TestInstructionsFragment")?.view?.findViewById<View>(com.dornerio.tbapp.R.id.submit_button) }
        waitFor("the attempt's instructions") { instructions()?.isEnabled == true }
        // Advances looper time by one second before clicking; the taps below do the same before
        // each click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        instructions()!!.performClick()
        var started: Intent? = null
        // nextStartedActivity consumes each recorded start, so the first intent seen is kept in
        // started rather than read again on the next poll.
        waitFor("the ASM screen is started") { started = started ?: shadowOf(app).nextStartedActivity; started?.component?.className == ASMTestQuestionActivity::class.java.name }

        val activity = Robolectric.buildActivity(ASMTestQuestionActivity::class.java, started).setup().get()
        val viewModel = ViewModelProvider(activity)[AsmTestSharedViewModel::class.java]
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        waitFor("the section's instructions, then its questions") { pager.adapter?.itemCount == 2 }
        assertEquals("Bank Mock ASM", activity.findViewById<TextView>(R.id.title_text).text.toString())
        // At page 0 the instructions fragment is present, and Next must move the pager to page 1,
        // the questions page.
        assertTrue(activity.supportFragmentManager.fragments.any { it is AsmInstructionsFragment })
        activity.findViewById<View>(R.id.next_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        // Each question: its header, its text, its options; a tap on each option of the first.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SectionQuestionsFragment>().single()
        val questions = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Three rows per question, so the options rows sit at adapter positions 2 and 5, which the
        // taps use.
        waitFor("the questions load") { questions.adapter?.itemCount == 6 }
        // Lays the list out afresh on each call, takes the first child of the row's options_layout
        // as the RadioGroup, and returns its index-th RadioButton. The row must be bound, or the
        // !! fails.
        val option = { position: Int, index: Int ->
            val row = questions.laidOut().findViewHolderForAdapterPosition(position)!!.itemView
            (row.findViewById<ViewGroup>(R.id.options_layout).getChildAt(0) as RadioGroup).getChildAt(index) as RadioButton
        }
        // Reads the repository's stored response for a question id. The marked option is numbered
        // from 1, so option index 1 is stored as 2.
        val answered = { id: String -> viewModel.getRepository().getTestResponses()!!.data!![id]?.markedOption }
        // Each tap first advances the looper by a second, so every answer comes at least a second
        // after the previous one. It then waits until the repository holds that answer.
        val tap = { position: Int, index: Int, id: String, answer: String ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            option(position, index).performClick()
            waitFor("$id answered $answer") { answered(id) == answer }
        }
        tap(2, 0, "aq1", "1")
        // Tapping B on aq1 replaces A because a question keeps one answer. So A must end up
        // unchecked, and the section must count two attempted questions, not three.
        tap(2, 1, "aq1", "2")
        tap(5, 0, "aq2", "1")
        assertEquals(listOf(false, true), listOf(option(2, 0).isChecked, option(2, 1).isChecked))
        assertEquals(2, viewModel.getSectionDetails(1)!!.questionsAttemptedList.size)
        // Each answer sends the seconds spent since the last one, read from the test's countdown.
        val syncs = posts.filter { it.contains("\"task\":\"sync\"") }
        // Three answer taps give three sync posts, the change on aq1 included.
        assertEquals(3, syncs.size)
        // Each sync's time field must be between 1 and 30 seconds; the failure message lists all
        // the syncs.
        assertTrue(syncs.toString(), syncs.all { Regex("\"time\":(\\d+)").find(it)!!.groupValues[1].toInt() in 1..30 })

        // Submit, the confirmation's Submit; once the server takes it the test's result opens in the screen's place.
        activity.findViewById<View>(R.id.submit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ASMTestSubmitDialogFragment") as AsmTestSubmitDialog
        // The confirmation lists four rows, and the row at position 1 must show 2, the number of
        // questions answered.
        waitFor("the confirmation's counts") { dialog.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 4 }
        val answeredRow = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut().findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("2", answeredRow.findViewById<TextView>(R.id.title_view).text.toString())
        assertEquals(listOf("Cancel", "Submit"), listOf(R.id.cancel_mb, R.id.proceed_mb).map { dialog.requireView().findViewById<TextView>(it).text.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.requireView().findViewById<View>(R.id.proceed_mb).performClick()
        // The screen must finish after submitting, and a submit post must have gone to the test's
        // own path with task submit.
        waitFor("the test is submitted and the screen closes") { activity.isFinishing }
        assertTrue(posts.toString(), posts.any { it.startsWith("/api/v1/tests/asm1 ") && it.contains("\"task\":\"submit\"") })
        // The result screen is started by the finishing activity. Building it from the recorded
        // intent checks that its extras load the score of 4 given as marks in solutions.json.
        val result = shadowOf(activity).nextStartedActivity
        assertEquals(TestAnalysis2Activity::class.java.name, result?.component?.className)
        val opened = Robolectric.buildActivity(TestAnalysis2Activity::class.java, result).setup()
        val analysis = opened.get()
        val rows = analysis.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.analysis_rv)
        val score = { rows.children.firstNotNullOfOrNull { it.findViewById<TextView>(com.dornerio.tbapp.R.id.score_secured_tv) } }
        waitFor("the result's score") { score()?.text?.toString() == "4" }
        assertTrue(score()!!.isShown && score()!!.width > 0)
        // close() takes the result activity through its destroy callbacks so it does not outlive
        // the test.
        opened.close()
    }

    @Test
    fun aResumedTestOpensOnTheFirstPageOfItsCurrentSectionAndGivesItTheTimeLeft() {
        // A view model test with no activity: three sections, only section 1 with instructions.
        // The pages are therefore 0 for section 1's instructions, 1 for its questions, 2 for
        // section 2 and 3 for section 3.
        val viewModel = AsmTestSharedViewModel()
        viewModel.getSectionDetailsMap()[1] = SectionDetails().apply { instructions = "Read" }
        viewModel.getSectionDetailsMap()[2] = SectionDetails()
        viewModel.getSectionDetailsMap()[3] = SectionDetails()
        viewModel.viewPagerFragments.addAll(listOf(
            ASMViewPagerFragmentDetails(1, true, "Read"), ASMViewPagerFragmentDetails(1, false),
            ASMViewPagerFragmentDetails(2, false), ASMViewPagerFragmentDetails(3, false)
        ))
        // The repository's time left, 420, is what the test expects the resumed section's page to
        // receive.
        viewModel.getRepository().setTimeLeft(420)

        // The test expects s~2~q~5 to give index 2, the first page of section 2, whose sectionTime
        // becomes 420. For s~1~q~1 it expects index 0, section 1's instructions page, while page
        // 1, the questions page, gets the time. An empty id falls back to 0.
        assertEquals(2, viewModel.getSectionPageIndex("s~2~q~5"))
        assertEquals(420, viewModel.viewPagerFragments[2].sectionTime)
        assertEquals(0, viewModel.getSectionPageIndex("s~1~q~1"))
        assertEquals(420, viewModel.viewPagerFragments[1].sectionTime)
        assertEquals(0, viewModel.getSectionPageIndex(""))
    }

    @Test
    fun anInstructionForASectionWithoutATitleLeavesTheOtherSectionsToLoad() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AppPrefs.saveServerToken("token", 3600)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        writeTest()
        // A second section without a title (so the screen leaves it out), with its own instructions.
        write("api/v2.2/tests/asm1.json",
            """{"success":true,"data":{"title":"Bank Mock ASM","duration":600,"sectionTimeSharedFlag":true,"languages":["English"],
               "sections":[{"title":"Reasoning","qCount":2,"time":600},{"qCount":1,"time":300}],
               "asmInstructions":[{"sectionNumber":1,"text":"<p>Read each question carefully.</p>"},{"sectionNumber":2,"text":"<p>Untitled.</p>"}],
               "langFilteredSections":[{"title":"Reasoning","qCount":2,"langFilteredQuestions":[]}]}}""")
        Online.mark()

        // Started directly with TEST_ID and LANG rather than through the attempt screen.
        val intent = Intent(app, ASMTestQuestionActivity::class.java).putExtra(ASMTestQuestionActivity.TEST_ID, "asm1").putExtra(ASMTestQuestionActivity.LANG, "English")
        val activity = Robolectric.buildActivity(ASMTestQuestionActivity::class.java, intent).setup().get()

        // Only two pages, because the untitled section adds none. Section 1 must still get its
        // instructions text from sectionNumber 1.
        waitFor("the first section's instructions and questions") { activity.findViewById<ViewPager2>(R.id.view_pager).adapter?.itemCount == 2 }
        val viewModel = ViewModelProvider(activity)[AsmTestSharedViewModel::class.java]
        assertEquals("<p>Read each question carefully.</p>", viewModel.getSectionDetails(1)!!.instructions)
    }

    /**
     * Adds [fragment] alone, then destroys its view and builds it again, as leaving it for the back
     * stack and coming back does, and reads the first row's question number in the new view's list.
     */
    private fun firstRowAfterItsViewIsBuiltAgain(activity: FragmentActivity, fragment: Fragment): String? {
        val manager = activity.supportFragmentManager
        // commitNow runs each transaction synchronously. Detach destroys the fragment's view but
        // keeps the fragment and its view model; attach then creates a new view, so the list must
        // be filled again from data already published.
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Returns null if the list has no row at position 0, which the caller's assertEquals
        // reports as a mismatch.
        val row = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut().findViewHolderForAdapterPosition(0)
        return row?.itemView?.findViewById<TextView>(com.dornerio.tbapp.R.id.question_number_text)?.text?.toString()
    }

    @Test
    fun aSectionsPageShowsItsQuestionsAgainWhenItsViewIsBuiltAgain() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The activity-scoped view model is the instance the fragment is expected to share, so the
        // data set here is what the rebuilt view reads.
        val viewModel = ViewModelProvider(activity)[AsmTestSharedViewModel::class.java]
        viewModel.getInstructionMap()[1] = listOf(ASMTestQuestionHeader("aq1", "1", "s~1~q~1", false, "", 1))
        // The question list is published before the fragment exists, so the rebuilt view must read
        // the current LiveData value rather than wait for a new one.
        viewModel.getDalvaBexQuestions().value = RequestResult.Success(viewModel.getInstructionMap())

        assertEquals("Question 1", firstRowAfterItsViewIsBuiltAgain(activity, SectionQuestionsFragment.newInstance(1)))
    }

    @Test
    fun theQuestionNavigatorListsItsQuestionsAgainWhenItsViewIsBuiltAgain() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[AsmTestSharedViewModel::class.java]
        // The same check for the navigator, whose list comes from the navigation LiveData holding
        // one header for question 1.
        viewModel.getNavigationDataLiveData().value =
            RequestResult.Success(mutableListOf<Any>(ASMTestQuestionHeader("aq1", "1", "s~1~q~1", false, "", 1)))

        assertEquals("Question 1", firstRowAfterItsViewIsBuiltAgain(activity, ASMTestQuestionNavigationFragment()))
    }
}
