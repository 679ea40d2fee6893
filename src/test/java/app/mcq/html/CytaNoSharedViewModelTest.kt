/*
 * Checks that CytaNoSharedViewModel.applyFilters takes the questions from the Success value in
 * requestResult, keeps only those in a state selected in filterDataMap, and publishes the result
 * in resultData with the number of active filters. The test sets requestResult and the filter map
 * directly and then calls applyFilters once.
 */
package app.mcq.html

import com.dornerio.tbapp.models.course.cytaNoInfo.Practice
import com.dornerio.tbapp.models.course.cytaNoInfo.PracticeInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CytaNoSharedViewModelTest {

    /**
     * Makes a bare question with only its id and state set, the only fields this test relies on.
     */
    private fun question(id: String, state: CytaNoQuestionState) =
        CytaNoQuestion().apply { this.id = id; cytaNoQuestionState = state }

    @Test
    fun filterKeepsOnlyTheQuestionsInTheChosenState() {
        val practice = Practice("p1", 3, "Practice", "Chapter", false, null, listOf("English"))
        val responses = CytaNoResponses(
            PracticeInfoResponse(true, PracticeInfoResponse.Data(practice)),
            CytaNoQuestionsResponse(true, arrayListOf(
                question("q1", CytaNoQuestionState.CORRECT),
                question("q2", CytaNoQuestionState.WRONG),
                question("q3", CytaNoQuestionState.WRONG))),
            CytaNoQuestionsResponses(CytaNoQuestionResponse(null), "", "", true)
        )
        val viewModel = CytaNoSharedViewModel(RuntimeEnvironment.getApplication(), CytaNoRepo())
        // applyFilters works on this value, so it must be set before the call.
        viewModel.requestResult.value = RequestResult.Success(responses)
        // The map is keyed by the state the filter selects, and here holds a single entry.
        viewModel.filterDataMap[CytaNoQuestionState.WRONG] = FilterData(CytaNoQuestionState.WRONG, "Incorrect", true)

        viewModel.applyFilters()

        val filtered = viewModel.resultData.value as CytaNoResponses
        // Two of the three questions are WRONG and stay in their original order.
        assertEquals(listOf("q2", "q3"), filtered.filteredQuestionsResponse.map { it.id })
        // filterCount counts the filters in use, not the matching questions, so one filter gives
        // 1.
        assertEquals(1, filtered.filterCount)
    }
}
