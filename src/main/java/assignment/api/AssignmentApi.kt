package assignment.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadCompleteResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary

import okhttp3.MultipartBody

/**
 * Every call suspends, so it has to be made from a coroutine; each one returns the parsed response
 * model.
 */
interface AssignmentApi {
    suspend fun getCourseModule(
        courseId: String,
        moduleId: String
    ): CourseModuleResponse

    suspend fun getUploadFile(
        courseId: String,
        assignmentId: String
    ): UploadFile

    /**
     * The file goes up as one multipart part, built by the caller.
     */
    suspend fun uploadFile(
        courseId: String,
        assignmentId: String,
        file: MultipartBody.Part
    ): UploadCompleteResponse

    /**
     * submissionId is required, while fileName and fileUrl may be null.
     */
    suspend fun submitFile(
        courseId: String,
        assignmentId: String,
        submissionId: String,
        fileName: String?,
        fileUrl: String?
    ): SubmitFileModel

    suspend fun getSelvoLiaDashboard(assignmentId: String): SelvoLiaDashboardResponse

    suspend fun getAssignmentSummary(
        courseId: String,
        assignmentId: String
    ): AssignmentSummary
}
