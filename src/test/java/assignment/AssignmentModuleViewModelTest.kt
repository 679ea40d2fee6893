/*
 * Drives the assignment view model over a real repository whose API is an in-memory object. The
 * test asks for the summary and polls the state flow until it reports loaded, then checks the
 * submitted and upload flags. It then asks for the upload addresses and polls again until the
 * state holds them. Any API call the object does not answer throws, so a path that reaches one
 * fails the test.
 */
package assignment

import android.os.Looper
import assignment.api.AssignmentApi
import assignment.repository.AssignmentRepository
import assignment.viewmodel.AssignmentModuleViewModel
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadCompleteResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFileData
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummaryData
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.Summary
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.AssignmentProgressUseCase
import usecase.AssignmentSubmissionTabUseCase
import usecase.AssignmentSummaryUseCase
import usecase.AssignmentTabUseCase
import usecase.DownloadFileUseCase
import usecase.SendFileToTbServerUseCase
import usecase.UploadFileToGoogleUseCase

@RunWith(RobolectricTestRunner::class)
class AssignmentModuleViewModelTest {

    /**
     * Only getUploadFile and getAssignmentSummary return values. The other four overrides call
     * error, which throws IllegalStateException.
     */
    private val api = object : AssignmentApi {
        override suspend fun getCourseModule(courseId: String, moduleId: String): CourseModuleResponse = error("not asked")
        override suspend fun getUploadFile(courseId: String, assignmentId: String) =
            UploadFile(true, UploadFileData("https://upload.example/$assignmentId", "https://cdn.example/$assignmentId"))
        override suspend fun uploadFile(courseId: String, assignmentId: String, file: MultipartBody.Part): UploadCompleteResponse = error("not asked")
        override suspend fun submitFile(courseId: String, assignmentId: String, submissionId: String, fileName: String?, fileUrl: String?): SubmitFileModel = error("not asked")
        override suspend fun getSelvoLiaDashboard(assignmentId: String): SelvoLiaDashboardResponse = error("not asked")
        // The summary is marked submitted with file name "a.zip". The test expects that to set
        // hasSubmittedFlow and turn uploadEnabledFlow off.
        override suspend fun getAssignmentSummary(courseId: String, assignmentId: String) =
            AssignmentSummary(true, AssignmentSummaryData(Summary(comment = "done", resource = "r", fileName = "a.zip", isSubmitted = true)))
    }

    /**
     * Polls the condition, running queued main-looper work between checks and sleeping so other
     * threads progress. After 20 seconds it returns silently, leaving the next assertion to report
     * the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun submittedSummaryClosesTheUploadAndAttachFetchesTheUploadAddresses() {
        val repository = AssignmentRepository(api)
        // Every use case but DownloadFileUseCase shares the one repository, and so the one fake
        // API.
        val viewModel = AssignmentModuleViewModel(
            AssignmentSubmissionTabUseCase(repository), AssignmentTabUseCase(repository),
            AssignmentSummaryUseCase(repository), AssignmentProgressUseCase(repository),
            UploadFileToGoogleUseCase(repository), SendFileToTbServerUseCase(repository), DownloadFileUseCase()
        )

        viewModel.getAssignmentSummary("c1", "a1")
        // Asserting before isLoaded turns true would read the initial state.
        waitFor { viewModel.assignmentStateFlow.value.isLoaded }
        assertEquals("a.zip", viewModel.assignmentStateFlow.value.assignmentSummary?.data?.summary?.fileName)
        assertTrue(viewModel.hasSubmittedFlow.value)
        assertFalse(viewModel.uploadEnabledFlow.value)

        // The submission page opens the picker once the addresses are in (isUploaded).
        viewModel.getAssignmentUrlContent("a1", "c1")
        // The call above passes the assignment id before the course id, the reverse of
        // getAssignmentSummary. isUploaded turns true once the addresses are in the state.
        waitFor { viewModel.assignmentStateFlow.value.isUploaded }
        assertEquals("https://upload.example/a1", viewModel.assignmentStateFlow.value.uploadFile?.data?.submissionUrl)
    }
}
