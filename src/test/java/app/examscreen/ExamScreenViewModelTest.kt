/*
 * Robolectric tests of ExamScreenViewModel, built as its fragment builds it through
 * ResourcesViewModelFactory, with no server set up for these tests. awaitSettled polls a LiveData
 * value until it is neither null nor Loading and returns whatever the value is at that point.
 */
package app.examscreen

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamScreenViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as Application

    /** The exam screen's view model as its fragment makes it (ResourcesViewModelFactory). */
    private fun viewModel(): ExamScreenViewModel =
        ResourcesViewModelFactory(app.resources).create(ExamScreenViewModel::class.java)

    /**
     * read is called twice per check, and both calls must see a settled value for the loop to end.
     * After 20 seconds the current value is returned even if it is still null or Loading.
     */
    private fun <T> awaitSettled(read: () -> RequestResult<T>?): RequestResult<T>? {
        val end = System.currentTimeMillis() + 20_000
        while ((read() == null || read() is RequestResult.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun anExamPageTheServerCannotBeReachedForEndsInAnError() {
        val viewModel = viewModel()

        // The failed request must surface as an Error value, not as a thrown exception or a value
        // that stays Loading.
        viewModel.getExamScreenDetailsResponse("ssc-cgl")

        assertTrue(awaitSettled { viewModel.examScreenDetails.value } is RequestResult.Error)
    }

    @Test
    fun theTestsTabLeavesOutEverySectionWhoseRequestFailed() {
        val viewModel = viewModel()

        // Recorded as set: the request may fail before the call returns (withContext(IO) then
        // doesn't suspend), so the value read afterwards may already be the result.
        val shown = mutableListOf<RequestResult<List<Any>?>>()
        // The observer records every value set, including the Loading that a quick failure would
        // overwrite. It stays registered for the rest of the test.
        viewModel.testTabList.observeForever { shown.add(it) }
        viewModel.getTestTabListResponse("ssc-cgl", "SSC CGL")
        // The first value recorded must be Loading, even if the request has already failed by the
        // time the call returns.
        assertTrue(shown.first() is RequestResult.Loading)

        val result = awaitSettled { viewModel.testTabList.value }
        assertTrue(result is RequestResult.Success)
        // The result is a Success with an empty list: each section whose request failed is dropped
        // instead of failing the whole tab.
        assertEquals(emptyList<Any>(), (result as RequestResult.Success).data)
    }
}
