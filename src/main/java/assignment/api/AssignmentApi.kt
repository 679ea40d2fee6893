package assignment.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadCompleteResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary

import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call suspends, so it has to be made from a coroutine; each one returns the parsed response
 * model. The module and the course dashboard are asked where the other services ask them; the
 * upload address, upload, submission and summary paths are chosen in the same form (README).
 */
interface AssignmentApi {
    @GET("api/v1/class/{classId}/entity/{entityId}")
    suspend fun getCourseModule(
        @Path("classId") courseId: String,
        @Path("entityId") moduleId: String
    ): CourseModuleResponse

    @GET("api/v1/courses/{courseId}/assignments/{assignmentId}/upload-url")
    suspend fun getUploadFile(
        @Path("courseId") courseId: String,
        @Path("assignmentId") assignmentId: String
    ): UploadFile

    /**
     * The file goes up as one multipart part, built by the caller.
     */
    @Multipart
    @POST("api/v1/courses/{courseId}/assignments/{assignmentId}/upload")
    suspend fun uploadFile(
        @Path("courseId") courseId: String,
        @Path("assignmentId") assignmentId: String,
        @Part file: MultipartBody.Part
    ): UploadCompleteResponse

    /**
     * submissionId is required, while fileName and fileUrl may be null.
     */
    @POST("api/v1/courses/{courseId}/assignments/{assignmentId}/submit")
    suspend fun submitFile(
        @Path("courseId") courseId: String,
        @Path("assignmentId") assignmentId: String,
        @Query("submissionId") submissionId: String,
        @Query("fileName") fileName: String?,
        @Query("fileUrl") fileUrl: String?
    ): SubmitFileModel

    @GET("api/v1/classes/{productId}/dashboard")
    suspend fun getSelvoLiaDashboard(@Path("productId") assignmentId: String): SelvoLiaDashboardResponse

    @GET("api/v1/courses/{courseId}/assignments/{assignmentId}/summary")
    suspend fun getAssignmentSummary(
        @Path("courseId") courseId: String,
        @Path("assignmentId") assignmentId: String
    ): AssignmentSummary
}
