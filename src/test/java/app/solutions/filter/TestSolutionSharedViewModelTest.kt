package app.solutions.filter

import appcontext.AppContextHolder
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestSolutionSharedViewModelTest {

    @Test
    fun aQuestionTypeFilterIsPostedOnceAndAllQuestionsGoesToItsOwnState() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val viewModel = TestSolutionSharedViewModel()
        val wrong = QuestionTypeFiltersItem("wrong", "Wrong", true, true, "4", 0)

        viewModel.selectQuestionTypeFilter(wrong)
        viewModel.questionTypeFilterData.value = null
        viewModel.selectQuestionTypeFilter(wrong.copy(displayName = "Incorrect"))
        assertNull(viewModel.questionTypeFilterData.value)

        viewModel.selectQuestionTypeFilter(QuestionTypeFiltersItem("all", "All Questions", true, true, null, 0))
        assertEquals(true, viewModel.allQuestionsSelected.value)
        assertNull(viewModel.questionTypeFilterData.value)
    }
}
