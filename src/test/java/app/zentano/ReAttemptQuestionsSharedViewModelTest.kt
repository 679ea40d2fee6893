/*
 * Checks ReAttemptQuestionsSharedViewModel's filters. A toggled status filter stays inactive until
 * applied, reset clears both the applying flag and active filters, and a section filter keeps only
 * that section's questions.
 */
package app.zentano

import appcontext.AppContextHolder
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReAttemptQuestionsSharedViewModelTest {

    /**
     * Builds a question item with a given id and section. Every item is CORRECT, so only the
     * section tells items apart.
     */
    private fun item(id: String, section: String) =
        ZentaNoQuestionItem(id, "1", section, Question(), Answer(), Questions.QuestionState.CORRECT)

    @Test
    fun statusFiltersApplyOnlyWhenAppliedAndASectionFilterKeepsItsQuestions() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val viewModel = ReAttemptQuestionsSharedViewModel()
        val correct = AttemptStatusFilterItem("Correct", 1)

        viewModel.toggleFilter(correct, true)
        // Toggling only stages the filter, so nothing counts as active yet.
        assertFalse(viewModel.hasActiveFilters())
        viewModel.applyFilters()
        assertEquals(true, viewModel.applyingFilters.value)
        viewModel.resetFilters()
        assertEquals(false, viewModel.applyingFilters.value)
        assertFalse(viewModel.hasActiveFilters())

        val data = ZentaNoData(arrayListOf(item("q1", "Maths"), item("q2", "English")))
        viewModel.applyFilter("English", data)
        // Of Maths q1 and English q2, the English filter leaves only q2.
        assertEquals(listOf("q2"), viewModel.filteredQuestions.value!!.questionsList.map { it.questionId })
    }
}
