package assignment.repository

import assignment.api.AssignmentApi
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentDetailsNecessary
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentProgress
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The assignment screen's requests: the module's details and progress (the course module answer),
 * the student's submission summary, the signed address a file is uploaded to, the upload itself
 * and the submission.
 */
class AssignmentRepository(api: AssignmentApi? = null) : BaseRepository() {

    private val api: AssignmentApi = api ?: retrofit.create(AssignmentApi::class.java)

    suspend fun getAssignmentDetails(courseId: String, assignmentId: String): AssignmentDetailsNecessary =
        withContext(ioDispatcher) {
            val data = api.getCourseModule(courseId, assignmentId).data
            val entity = data.entity
            AssignmentDetailsNecessary(
                entityName = entity?.entityName,
                courseName = data.basicClassInfo?.titles,
                availableFrom = entity?.availableFrom?.takeIf { it.isNotEmpty() },
                deadline = entity?.completeBy?.takeIf { it.isNotEmpty() },
                pdfUrl = entity?.url ?: entity?.downloadUrl
            )
        }

    suspend fun getAssignmentProgress(courseId: String, assignmentId: String): AssignmentProgress =
        withContext(ioDispatcher) {
            val entity = api.getCourseModule(courseId, assignmentId).data.entity
            AssignmentProgress(if (entity?.isCompleted == true) "complete" else "incomplete")
        }

    suspend fun getAssignmentSummary(courseId: String, assignmentId: String): AssignmentSummary =
        withContext(ioDispatcher) { api.getAssignmentSummary(courseId, assignmentId) }

    suspend fun getUploadFile(courseId: String, assignmentId: String): UploadFile =
        withContext(ioDispatcher) { api.getUploadFile(courseId, assignmentId) }

    /**
     * Sends the picked file to the signed address; true when the storage answers with success.
     */
    suspend fun uploadToUrl(url: String, file: MultipartBody.Part): Boolean =
        withContext(ioDispatcher) {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addPart(file).build()
            val request = Request.Builder().url(url).post(body).build()
            uploadClient.newCall(request).execute().use { it.isSuccessful }
        }

    /**
     * The API's submit takes no text field of its own: the student's comment goes in the third
     * value, the file's name and address in the last two.
     */
    suspend fun submitAssignment(
        courseId: String,
        assignmentId: String,
        url: String,
        comment: String,
        fileName: String
    ): SubmitFileModel =
        withContext(ioDispatcher) { api.submitFile(courseId, assignmentId, comment, fileName, url) }

    companion object {
        private val uploadClient by lazy { OkHttpClient() }
    }
}
