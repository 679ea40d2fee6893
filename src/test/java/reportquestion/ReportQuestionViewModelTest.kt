/*
 * Tests ReportQuestionViewModel's reason list for test questions, and that a click toggles a
 * single selection on and back off.
 */
package reportquestion

import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportQuestionViewModelTest {

    /**
     * Casts resultState to Success and its data to the reason list; any other state throws and
     * fails the test.
     */
    @Suppress("UNCHECKED_CAST")
    private fun options(viewModel: ReportQuestionViewModel): List<ReportQuestionData> =
        (viewModel.resultState.value as RequestResult.Success<Any>).data as List<ReportQuestionData>

    @Test
    fun pickingAReasonSelectsOnlyItAndPickingItAgainClearsIt() {
        // The reasons come from remote config, which the application hands to the helper at start.
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val viewModel = ReportQuestionViewModel()
        // The options are read right after this call, so the test depends on fetchOptions
        // publishing them synchronously.
        viewModel.fetchOptions(moduleType = "test")
        val reasons = options(viewModel)
        // A test question offers no "No Solution" reason; the last reason closes the list.
        assertFalse(reasons.any { it.englishValue.contains("Solution") })
        assertTrue(reasons.last().isLastOption)

        viewModel.onQuestionClicked(reasons[0])
        val picked = options(viewModel)
        // optionsState holds the English values of the chosen reasons.
        assertEquals(listOf(reasons[0].englishValue), viewModel.optionsState.value)
        assertEquals(listOf(reasons[0].englishValue), picked.filter { it.isClicked }.map { it.englishValue })

        // The clicked item is taken from the republished list, not the original one; clicking it
        // again leaves an empty selection.
        viewModel.onQuestionClicked(picked.first { it.isClicked })
        assertEquals(emptyList<String>(), viewModel.optionsState.value)
    }
}
