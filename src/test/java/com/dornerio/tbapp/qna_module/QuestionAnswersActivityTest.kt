/*
 * Robolectric tests for the route into QuestionAnswersActivity and for the MCQ page it shows. The
 * first two tests stop at intents and fragment arguments: launch or OpenQuestionAction starts from
 * a bare activity, and the recorded intent is inspected or used to build the page. The third
 * serves two MCQ questions from a temporary folder through MockWebServer and opens the page for a
 * RelatedMcq. It reads visible text from both classic views and Compose semantics, and presses
 * Next between questions. Its wait loop advances the main looper's clock and forces Compose layout
 * on every round.
 */
package com.dornerio.tbapp.qna_module

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.prefs.AppPrefs
import app.qna.questionpage.OpenQuestionAction
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import qna.module.QnaFragment
import com.dornerio.tbapp.network.ServerAddress
import okhttp3.mockwebserver.MockWebServer
import server.DataFolderDispatcher
import server.Online
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class QuestionAnswersActivityTest {

    @Test
    fun theRoutersQuestionOpensTheAnswersPageOnIt() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuestionAnswersActivity.launch(opener, "q42", isMcq = false)
        // The shadow records the intent that launch built, and that intent is used to create the
        // page.
        val intent = shadowOf(opener).nextStartedActivity

        // Not made visible: the page is Compose content, which these tests don't render.
        val activity = Robolectric.buildActivity(QuestionAnswersActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment is found by the tag that QnaFragment.getTag() returns, and its arguments
        // carry the id and the MCQ flag.
        val page = activity.supportFragmentManager.findFragmentByTag(QnaFragment.getTag()) as QnaFragment
        assertEquals("q42", page.requireArguments().getString("question_id"))
        // getBoolean returns false for a missing key, so this also passes when is_mcq is absent.
        assertEquals(false, page.requireArguments().getBoolean("is_mcq"))
    }

    @Test
    fun aRelatedMcqOpensItsOwnPageAsAnMcqPage() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This test initialises neither AppPrefs nor AppContextHolder before invoking the action.
        OpenQuestionAction(opener, RelatedMcq("tag7", "Percentages")).invoke()

        val started = shadowOf(opener).nextStartedActivity
        assertEquals(QuestionAnswersActivity::class.java.name, started.component!!.className)
        assertEquals("tag7", started.getStringExtra("question_id"))
        // The read defaults to false, so a true result shows the flag was set.
        assertTrue(started.getBooleanExtra("is_mcq", false))
    }

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Collects text depth-first. A ComposeView gives its merged semantics texts plus those of any
     * child views, a TextView gives its trimmed text, and any other group recurses. The
     * ComposeView branch comes first because a ComposeView is also a ViewGroup.
     */
    private fun texts(root: View): List<String> = when (root) {
        is ComposeView -> (root.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } +
            (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        is TextView -> listOf(root.text.toString().trim())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @Config(qualifiers = "h1200dp") // the page's solution in view
    fun aRelatedMcqsTwoQuestionsEachShowTheirCorrectOption() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        // Builds one option object as JSON from its prompt and value.
        val option = { p: String, v: String -> """{"prompt":"$p","value":"$v"}""" }
        // Both questions offer A 3 and B 4. co is "2" for mq1 and "1" for mq2, matching the
        // expected "B. 4" and "A. 3", so co picks an option counting from 1.
        File(folder.root, "api/v2/mcq-questions.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"questions":[
               {"_id":"mq1","en":{"co":"2","value":"<p>2 + 2 = ?</p>","options":[${option("A", "3")},${option("B", "4")}],"sol":[{"value":"<p>Add them.</p>"}]}},
               {"_id":"mq2","en":{"co":"1","value":"<p>5 - 2 = ?</p>","options":[${option("A", "3")},${option("B", "4")}],"sol":[{"value":"<p>Take 2 away.</p>"}]}}]}}"""
        )
        val server = MockWebServer().apply { dispatcher = DataFolderDispatcher(folder.root); start() }
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
            OpenQuestionAction(opener, RelatedMcq("tag-mcq-2", "Arithmetic")).invoke()
            // Unlike the first test, setup() makes the page visible.
            val activity = Robolectric.buildActivity(QuestionAnswersActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
            val root = activity.window.decorView
            // Polls for up to 20 s, then asserts, printing every collected text on failure.
            val waitFor = { text: String ->
                val end = System.currentTimeMillis() + 20_000
                while (text !in texts(root) && System.currentTimeMillis() < end) {
                    // idleFor moves the looper's clock forward 100 ms and runs the tasks that fall
                    // due, including delayed ones.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    // A device draws each frame, and Compose lays out what changed as it draws: this host draws none.
                    (findCompose(root as ViewGroup)!!.getChildAt(0) as RootForTest).measureAndLayoutForTest()
                    // The sleep gives the background fetch time to progress between rounds.
                    Thread.sleep(20)
                }
                assertTrue(texts(root).toString(), text in texts(root))
            }

            waitFor("Correct answer: B. 4")
            assertTrue(texts(root).containsAll(listOf("2 + 2 = ?", "A. 3", "B. 4", "Add them.")))
            // Takes the first merged node whose text includes "Next"; the !! fails if the page has
            // no ComposeView.
            val next = (root as ViewGroup).let { findCompose(it) }!!.let { (it.getChildAt(0) as RootForTest).semanticsOwner }
                .getAllSemanticsNodes(mergingEnabled = true).first { "Next" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            next.config[SemanticsActions.OnClick].action!!.invoke()
            waitFor("Correct answer: A. 3")
            assertTrue(texts(root).containsAll(listOf("5 - 2 = ?", "Take 2 away.")))
        } finally {
            // Cleanup in finally runs even when a wait or an assertion fails.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    /**
     * Depth-first in child order: returns the view itself if it is a ComposeView, otherwise the
     * first one found below it, or null.
     */
    private fun findCompose(v: View): ComposeView? = v as? ComposeView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findCompose(g.getChildAt(it)) } }
}
