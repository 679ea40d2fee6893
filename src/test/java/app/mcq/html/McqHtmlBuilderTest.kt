/*
 * Checks the HTML page that McqHtmlBuilder.toHtml builds for one two-option question, with the
 * solution shown and with it hidden. It also checks that CytaNoQuestionViewModel reports UNSEEN
 * for a question that was never set.
 */
package app.mcq.html

import app.cytano.question.CytaNoQuestionViewModel
import app.cytano.question.QuestionPages
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionContent
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class McqHtmlBuilderTest {

    private val question = CytaNoQuestion().apply {
        en = CytaNoQuestionContent("<p>2+2?</p>", null, null, null, null, "2", listOf("2"))
    }
    /**
     * Each option pairs an id with its HTML.
     */
    private val options: Array<Array<String?>> = arrayOf(arrayOf("1", "<p>3</p>"), arrayOf("2", "<p>4</p>"))

    /**
     * Only showSolution varies between pages: the answer list holds "2" and every other argument
     * is fixed.
     */
    private fun page(showSolution: Boolean) = McqHtmlBuilder().toHtml(
        question, listOf("2"), options, "", showSolution, "<p>2+2?</p>", false, "en", false,
        object : QuestionPages {}, null, ""
    )

    @Test
    fun solutionBlockOnlyWhenShownAndReattemptOtherwise() {
        val shown = page(true)
        assertTrue(shown.contains("Solution: 2"))
        // With the solution shown, reattempt is off and the page script lists the correct answers.
        assertTrue(shown.contains("var reattempt = false;"))
        assertTrue(shown.contains("var correctAnsIndexes = [2];"))
        assertTrue(shown.contains("<p>4</p>"))

        val hidden = page(false)
        // When the solution is hidden, the page has no solution element at all and the script
        // allows a reattempt.
        assertFalse(hidden.contains("id=\"solution\""))
        assertTrue(hidden.contains("var reattempt = true;"))
    }

    @Test
    fun thePagesBridgeAnswersUnseenBeforeItsQuestionIsSet() {
        // getQuestionState(0) is asked before any question has been set for that page.
        assertEquals(CytaNoQuestionState.UNSEEN, CytaNoQuestionViewModel(0).getQuestionState(0))
    }
}
