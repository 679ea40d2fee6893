/*
 * Feeds CytaNoDrawerViewModel a practice of four questions: one correct, two wrong and one with no
 * state. It checks the counts published in bottomBarData for the analysis entries and for the
 * filter entries.
 */
package cytano

import android.os.Looper
import com.dornerio.tbapp.models.course.cytaNoInfo.Practice
import com.dornerio.tbapp.models.course.cytaNoInfo.PracticeInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CytaNoDrawerViewModelTest {

    /**
     * Builds a question with only its id and state set.
     */
    private fun question(id: String, state: CytaNoQuestionState?) =
        CytaNoQuestion().apply { this.id = id; cytaNoQuestionState = state }

    @Test
    fun bottomBarCountsTheQuestionsOfEachState() {
        val context = RuntimeEnvironment.getApplication()
        // The 4 given to Practice matches the four questions listed. The responses part carries a
        // null question response.
        val responses = CytaNoResponses(
            PracticeInfoResponse(true, PracticeInfoResponse.Data(Practice("p1", 4, "Practice", "Chapter", false, null, listOf("English")))),
            CytaNoQuestionsResponse(true, arrayListOf(
                question("q1", CytaNoQuestionState.CORRECT),
                question("q2", CytaNoQuestionState.WRONG),
                question("q3", CytaNoQuestionState.WRONG),
                question("q4", null))),
            CytaNoQuestionsResponses(CytaNoQuestionResponse(null), "", "", true)
        )
        val viewModel = CytaNoDrawerViewModel(context)

        viewModel.getBottomBarData(context.resources, responses)
        // Drains the main looper so the value produced by getBottomBarData is visible.
        shadowOf(Looper.getMainLooper()).idle()

        val data = viewModel.bottomBarData.value!!
        // Expected in list order as 1, 2, 0 and 1, for one CORRECT, two WRONG and one null-state
        // question.
        assertEquals(listOf(1, 2, 0, 1), data.analyis.map { it.count })
        // The first entry's total is the number of questions, 4.
        assertEquals(4, data.analyis[0].totalCount)
        // Filter counts are expected as 4, 2, 1 and 0; the first equals all four questions.
        assertEquals(listOf(4, 2, 1, 0), data.filterData.map { it.count })
    }
}
