/*
 * Exercises NorraRioViewModel's remove-then-undo flow. removeQuestionFromState takes a question
 * out of the visible list and queues its id, and commitPendingChanges puts it back and clears the
 * queue. The first test seeds questionsState and checks the original position is restored. The
 * second seeds questionList and checks that the full saved list also comes back intact.
 */
package app.saved.viewmodel

import com.dornerio.tbapp.models.norraRio.SavedSubjectQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NorraRioViewModelUndoTest {

    /**
     * Builds a minimal saved-question row where only the qid varies. Every row uses the same
     * subject id s1 that the removal call passes.
     */
    private fun row(qid: String) =
        SavedSubjectQuestionData("question $qid", "title", qid, arrayListOf("s1"), "Maths", 0)

    /**
     * Reads the current questionsState, which must be a Success holding SavedSubjectQuestionData
     * rows, and returns their qids in list order. Any other state fails the cast.
     */
    private fun qids(viewModel: NorraRioViewModel): List<String> =
        ((viewModel.questionsState.value as RequestResult.Success<*>).data as List<*>)
            .map { (it as SavedSubjectQuestionData).qid }

    @Test
    fun removedQuestionLeavesTheListAndUndoPutsItBackInPlace() {
        val viewModel = NorraRioViewModel()
        viewModel.questionsState.value = RequestResult.Success(mutableListOf<Any>(row("q1"), row("q2"), row("q3")))

        // Removing the middle row q2 shows q1 and q3, with q2 queued for removal.
        viewModel.removeQuestionFromState("q2", arrayListOf("s1"))
        assertEquals(listOf("q1", "q3"), qids(viewModel))
        assertEquals(listOf("q2"), viewModel.questionIdsToRemove)

        viewModel.commitPendingChanges()
        // q2 comes back between q1 and q3 rather than at the end, so the restore keeps the
        // position it was removed from.
        assertEquals(listOf("q1", "q2", "q3"), qids(viewModel))
        assertEquals(emptyList<String>(), viewModel.questionIdsToRemove)
    }

    @Test
    fun undoKeepsTheFullSavedListWithTheQuestionBackInIt() {
        val viewModel = NorraRioViewModel()
        viewModel.questionList = mutableListOf(SavedQuestionListData(qid = "q1"), SavedQuestionListData(qid = "q2"))

        viewModel.removeQuestionFromState("q2", arrayListOf("s1"))
        viewModel.commitPendingChanges()

        // The full list only holds q1 and q2, and after removal and commit both remain in their
        // original order.
        assertEquals(listOf("q1", "q2"), viewModel.questionList.map { (it as SavedQuestionListData).qid })
    }
}
