/*
 * Checks that postDownloadCurriculumEvent first emits Loading and, when the download fails in the
 * test environment, ends with an Error value in downloadCurriculumLiveData.
 */
package app.velvira

import android.os.Looper
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VelviRaViewModelTest {

    @Test
    fun aCurriculumDownloadThatCannotBeRecordedEndsInError() {
        val viewModel = VelviRaViewModel()

        // Recorded as set: the request may fail before the call returns, and then the value read
        // afterwards is already the error.
        val shown = mutableListOf<RequestResult<Any>>()
        viewModel.downloadCurriculumLiveData.observeForever { shown.add(it) }
        viewModel.postDownloadCurriculumEvent("course1", "syllabus")
        assertTrue(shown.first() is RequestResult.Loading)
        // Polls for up to 20 seconds. Sleeping lets background work progress and idling the main
        // looper delivers posted values; the loop ends early once the value is an Error.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.downloadCurriculumLiveData.value !is RequestResult.Error && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(viewModel.downloadCurriculumLiveData.value is RequestResult.Error)
    }
}
