package usecase

import assignment.repository.AssignmentRepository
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Submits the uploaded file's address, its name and the student's text. */
class SendFileToTbServerUseCase(private val repository: AssignmentRepository) {

    fun sendFile(classId: String, id: String, url: String, comment: String, fileName: String): Flow<RequestResult<SubmitFileModel>> =
        flow<RequestResult<SubmitFileModel>> {
            emit(RequestResult.Success(repository.submitAssignment(classId, id, url, comment, fileName)))
        }.catch { emit(RequestResult.Error(it)) }
}
