/*
 * Drives the saved-questions screen end to end in Robolectric, against a local MockWebServer whose
 * dispatcher reads JSON files that each test writes into a temporary folder. The setup points the
 * app's server address at that server and calls Online.mark() before any activity is built, and
 * teardown undoes both. The tests reach the screen's NorraRioViewModel through ViewModelProvider
 * and sometimes set its subject list directly. Because requests finish on other threads, the
 * helpers idle the main looper in a loop and find lists and rows by walking the view tree. Taps
 * are sent as real down and up touch events.
 */
package com.dornerio.tbapp.saved_module.saved_notes.norraRio

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.models.norraRio.SavedQuestionActivityParams
import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.saved_module.R
import dialogs.RemoveSavedItemDialog
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import server.DataFolderDispatcher
import server.Online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saved.questions.details.NorraRioFragment
import saved.questions.details.SavedSubjectQuestionDetailsViewPagerFragment

@RunWith(RobolectricTestRunner::class)
class NorraRioActivityTest {

    /**
     * A fresh folder for each test, so JSON written by one test is never served to another.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private val server = MockWebServer()

    /**
     * Runs before each test, so the activity's first request already goes to this server.
     */
    @Before
    fun startStandIn() {
        server.dispatcher = DataFolderDispatcher(folder.root)
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    /**
     * Clears the property before shutting down, so no later test builds its address from a server
     * that is gone.
     */
    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    /**
     * Creates any missing parent folders first, so a nested path such as api/v2/... can be written
     * in one call.
     */
    private fun write(path: String, json: String) =
        File(folder.root, path).apply { parentFile!!.mkdirs() }.writeText(json)

    /** Taps the middle of [target] as a finger would: down and up on [root] at that point. */
    private fun tap(root: View, target: View) {
        val r = IntArray(2).also { root.getLocationInWindow(it) }
        val t = IntArray(2).also { target.getLocationInWindow(it) }
        // Coordinates are relative to root, because root receives the events. For example, root at
        // (0, 100) and a 200 x 60 target at (40, 300) give x = 40 + 100 = 140 and y = 200 + 30 =
        // 230.
        val x = (t[0] - r[0] + target.width / 2).toFloat()
        val y = (t[1] - r[1] + target.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click handlers that the up event posted, so callers can assert right after
        // tapping.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls the condition, idling the looper and then sleeping 20 ms so network threads can
     * answer. On timeout it just returns, and the caller's next assertion reports the failure.
     */
    private fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found. It does not
     * look inside a RecyclerView for another one.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theSubjectsListOpensASubjectsQuestionsAndOneIsRemovedThroughItsMenu() {
        // The first page holds two questions of one subject, dated a day apart.
        write("api/v2/saved-question-details@skip=0.json", """{"success":true,"data":{"norraRio":[
            {"_id":"q1","qid":"q1","title":"Maths","updatedOn":"2024-01-05T10:00:00.000Z","data":{"value":"What is 2 + 2?"}},
            {"_id":"q2","qid":"q2","title":"Maths","updatedOn":"2024-01-04T10:00:00.000Z","data":{"value":"What is 3 + 3?"}}]}}""")
        // The path with no query part answers with an empty list, which ends the paging.
        write("api/v2/saved-question-details.json", """{"success":true,"data":{"norraRio":[]}}""")
        // setup() moves the activity through create, start and resume, so its fragments and views
        // exist.
        val activity = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity).get(NorraRioViewModel::class.java)
        // The list's own request (sent only online; Robolectric's device has no internet) must
        // land first: wait while it runs rather than for an error that offline never comes.
        idleUntil { viewModel.subjectsState.value !is RequestResult.Loading<*> }

        // The subject list is set by hand, so the rest of the test does not depend on what the
        // subject request returned.
        viewModel.subjectsState.value = RequestResult.Success(mutableListOf<Any>(Subject(3, "s1", "Physics")))
        shadowOf(Looper.getMainLooper()).idle()
        val subjects = activity.supportFragmentManager.findFragmentByTag("NorraRioSubjectFragment")!!
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 1000 x 2000 layout then lets the
        // RecyclerView bind view holders, which it only does during layout.
        val list = findList(subjects.requireView())!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals(1, list.adapter!!.itemCount)

        // The row's click is throttled against the clock's start: let a second pass first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // findViewHolderForAdapterPosition returns null until a layout has bound the row, which is
        // why the list was laid out above.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click swaps the container's content and records the chosen subject's name and id, as
        // the next lines check.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.saved_notes_fragment_container) is NorraRioFragment)
        assertEquals("Physics", activity.subjectName)
        assertEquals("s1", viewModel.subjectId)

        // The subject's two questions: the first one's options icon (a picture, not 0 px) shows its hidden menu,
        // whose remove row holds the label; a tap on it asks, and Remove takes the question off the list.
        val page = activity.supportFragmentManager.findFragmentById(R.id.saved_notes_fragment_container)!!
        val questions = findList(page.requireView())!!
        idleUntil { questions.adapter!!.itemCount == 3 } // the month's heading, then the two questions
        // Saved so the wait below can tell when a new state object replaces it.
        val firstPage = viewModel.questionsState.value
        questions.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Its last row on screen asks for the next page; a late answer would hide the removal's bar.
        idleUntil { viewModel.questionsState.value !== firstPage }
        // Position 0 is the month heading, so the first question sits at position 1.
        val row = questions.findViewHolderForAdapterPosition(1)!!.itemView
        val menu = row.findViewById<View>(R.id.options_menu)
        val options = row.findViewById<View>(R.id.options)
        assertEquals("What is 2 + 2?", row.findViewById<TextView>(R.id.question_data_tv).text.toString())
        assertEquals(View.GONE, menu.visibility)
        assertTrue(options.width > 0 && options.height > 0)
        // tap() sends real touch events, so the tap only lands if the icon has a size and is
        // placed at those coordinates.
        tap(questions, options)
        assertEquals(View.VISIBLE, menu.visibility)
        // A new layout is needed after the menu turns visible, or its rows would still have zero
        // height and the tap would miss.
        questions.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val label = row.findViewById<TextView>(R.id.delete_text)
        assertEquals("Remove item", label.text.toString())
        assertTrue(label.height > 0 && label.parent === row.findViewById<View>(R.id.remove_question_ll))
        tap(questions, label)
        // The dialog fragment is found by tag, and its positive button confirms the removal.
        val dialog = activity.supportFragmentManager.findFragmentByTag("RemoveSavedItemDialogFragment") as RemoveSavedItemDialog
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Three rows minus the removed question leaves the heading and one question.
        idleUntil { questions.adapter!!.itemCount == 2 }
        questions.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // The second question moved up to position 1, right after the heading.
        assertEquals("What is 3 + 3?", questions.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.question_data_tv).text.toString())

        // The removal's bar reads its message and Undo (with its picture); a tap on Undo puts the question back.
        val screen = page.requireView().apply { measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST)); layout(0, 0, 1000, measuredHeight) }
        val undo = screen.findViewById<TextView>(R.id.undo_tv)
        val undoIcon = screen.findViewById<ImageView>(R.id.undo_iv)
        assertEquals("You removed a saved question", screen.findViewById<TextView>(R.id.message_tv).text.toString())
        assertEquals("Undo", undo.text.toString())
        // The page was measured with its width EXACTLY 1000 and its height AT_MOST 2000, then laid
        // out to its measured height, so bottom <= screen.height shows that the bar fits inside
        // the page.
        assertTrue(undo.isShown && undo.width > 0 && undo.height > 0 && undo.bottom <= screen.height)
        assertTrue(undoIcon.drawable != null && undoIcon.width > 0 && undoIcon.height > 0)
        // Undo is found inside the page's own view, so the tap is sent to that view.
        tap(screen, undo)
        // Back to the heading plus both questions.
        idleUntil { questions.adapter!!.itemCount == 3 }
        questions.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals("What is 2 + 2?", questions.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.question_data_tv).text.toString())
    }

    /**
     * Checks that an empty list and a non-empty list that follows it switch the empty state and
     * the list in turn.
     */
    @Test
    fun subjectsThatComeAfterAnEmptyListShowWithoutTheEmptyState() {
        val activity = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity).get(NorraRioViewModel::class.java)
        idleUntil { viewModel.subjectsState.value !is RequestResult.Loading<*> }
        val subjects = activity.supportFragmentManager.findFragmentByTag("NorraRioSubjectFragment")!!.requireView()
        // An empty Success is set first, so the empty state is showing before the subjects arrive.
        viewModel.subjectsState.value = RequestResult.Success(mutableListOf<Any>())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, subjects.findViewById<View>(R.id.empty_state).visibility)

        // Changing the same LiveData value again must hide the empty view and show the list.
        viewModel.subjectsState.value = RequestResult.Success(mutableListOf<Any>(Subject(3, "s1", "Physics")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, subjects.findViewById<View>(R.id.empty_state).visibility)
        assertEquals(View.VISIBLE, subjects.findViewById<View>(R.id.recycler_view).visibility)
    }

    /**
     * Opens the activity straight on a single question through its intent, with no server data
     * involved.
     */
    @Test
    fun aTappedQuestionOpensOnItsPage() {
        val question = SavedQuestionListData(
            id = "q1", qid = "q1", title = "Saved",
            data = SavedQuestionData(null, null, null, null, null, null, null, "What is 2 + 2?", null, null, null)
        )
        // openQuestionViewPager asks the activity to open the question pager instead of the
        // subject list.
        val params = SavedQuestionActivityParams().apply {
            openQuestionViewPager = true
            savedQuestionListData = question
        }
        // The params travel under the "pageBundle" key, which the activity reads when it is
        // created.
        val intent = Intent(RuntimeEnvironment.getApplication(), NorraRioActivity::class.java)
            .putExtra("pageBundle", params)
        val activity = Robolectric.buildActivity(NorraRioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.supportFragmentManager.findFragmentByTag("QuestionsReAttemptFragment")
            as SavedSubjectQuestionDetailsViewPagerFragment
        // The pager holds exactly the one question that was passed in.
        assertEquals(1, pager.binding.viewPager.adapter!!.count)
    }
}
